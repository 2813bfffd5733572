/*
 * Backs an expandable list with an ordered list of group names and a map from each name to its
 * items. A group position indexes the name list, and a child position indexes the item list stored
 * under that name. Both counts and lookups therefore go through the same name. Subclasses build
 * their headers with groupView and their child rows with inflate, and both reuse recycled views.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.HashMap;
import java.util.List;

/**
 * Items grouped by name for an expandable list: the group names in order, and each name's items.
 * A group row shows the name with an arrow; subclasses make the child rows.
 */
public abstract class GroupedListAdapter<T> extends BaseExpandableListAdapter {

    /**
     * Protected so subclasses can reach it, and used here to obtain the LayoutInflater.
     */
    protected Context context;
    /**
     * Gives the order of the groups. The constructor keeps the caller's list by reference.
     */
    private List<String> groupNames;
    /**
     * Every name in groupNames needs a key here. A missing name makes children.get return null,
     * and getChildrenCount and getChild then throw a NullPointerException.
     */
    private HashMap<String, List<T>> children;

    public GroupedListAdapter(Context context, List<String> groupNames, HashMap<String, List<T>> children) {
        this.context = context;
        this.groupNames = groupNames;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, with names ["A","B"] and "B" mapped to [x,y,z], getChildrenCount(1) looks
        // up "B" and returns 3.
        return children.get(groupNames.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return children.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids and shift when the data changes, which is why hasStableIds
        // reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so children at the same index in different groups share
        // an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list delivers child clicks for all rows.
        return true;
    }

    /** The group row from the layout: the trimmed name and an arrow that shows whether it is open. */
    protected View groupView(int layout, int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without attaching the view, and the list attaches it itself.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((KPATextView) convertView.findViewById(R.id.txt_name)).setText(getGroup(groupPosition).trim());
        ((ImageView) convertView.findViewById(R.id.iv_disclosure)).setImageResource(isExpanded ? R.drawable.ic_down_arrow : R.drawable.ic_right_arrow);
        return convertView;
    }

    protected View inflate(int layout, View convertView, ViewGroup parent) {
        // A recycled view is returned unchanged, so callers must reset every field they set.
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
    }
}
