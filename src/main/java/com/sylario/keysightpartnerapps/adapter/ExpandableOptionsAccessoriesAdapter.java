package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductOption;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.HashMap;
import java.util.List;

/**
 * Options and accessories grouped by title; each child shows an option's detail text as HTML.
 */
public class ExpandableOptionsAccessoriesAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mTitles;
    private HashMap<String, List<ProductOption>> mOptions;

    public ExpandableOptionsAccessoriesAdapter(Context context, List<String> titles, HashMap<String, List<ProductOption>> options) {
        mContext = context;
        mTitles = titles;
        mOptions = options;
    }

    @Override
    public int getGroupCount() {
        return mTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mOptions.get(mTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mOptions.get(mTitles.get(groupPosition)).get(childPosition);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expandable_product_group, parent, false);
        }
        ((KPATextView) convertView.findViewById(R.id.txt_name)).setText(mTitles.get(groupPosition).trim());
        ((ImageView) convertView.findViewById(R.id.iv_disclosure)).setImageResource(isExpanded ? R.drawable.ic_down_arrow : R.drawable.ic_right_arrow);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_option_accessory, parent, false);
        }
        ProductOption option = (ProductOption) getChild(groupPosition, childPosition);
        ((KPATextView) convertView.findViewById(R.id.txt_description)).setText(Html.fromHtml(option.getOptionsDetailText().trim()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
