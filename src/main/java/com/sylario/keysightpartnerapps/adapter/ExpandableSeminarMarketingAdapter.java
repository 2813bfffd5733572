package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.HashMap;
import java.util.List;

/**
 * Seminar and marketing items grouped by translated name: a group row with an arrow, and child
 * rows showing the description with a disclosure arrow when the item has a URL.
 */
public class ExpandableSeminarMarketingAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groupNames;
    private HashMap<String, List<ApplicationIconSeminar>> children;

    public ExpandableSeminarMarketingAdapter(Context context, List<String> groupNames, HashMap<String, List<ApplicationIconSeminar>> children) {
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
        return children.get(groupNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_tree_application_category_node, parent, false);
        }
        ((KPATextView) convertView.findViewById(R.id.txt_name)).setText(groupNames.get(groupPosition));
        ((ImageView) convertView.findViewById(R.id.iv_disclosure)).setImageResource(isExpanded ? R.drawable.ic_down_arrow : R.drawable.ic_right_arrow);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_application_seminar_marketing, parent, false);
        }
        ApplicationIconSeminar seminar = (ApplicationIconSeminar) getChild(groupPosition, childPosition);
        convertView.findViewById(R.id.txt_name).setVisibility(View.GONE);
        ((KPATextView) convertView.findViewById(R.id.txt_description)).setText(seminar.getAppIconDescription().trim());
        boolean canOpen = !TextUtils.isEmpty(seminar.getAppIconURL());
        convertView.findViewById(R.id.iv_disclosure).setVisibility(canOpen ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
