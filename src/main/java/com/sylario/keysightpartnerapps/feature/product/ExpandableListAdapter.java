package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.HashMap;
import java.util.List;

/**
 * Document library entries grouped by icon name: a group row per name, a child row per document.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mHeaders;
    private HashMap<String, List<ProductIconDocLibrary>> mChildren;

    public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<ProductIconDocLibrary>> children) {
        mContext = context;
        mHeaders = headers;
        mChildren = children;
    }

    @Override
    public int getGroupCount() {
        return mHeaders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildren.get(mHeaders.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mHeaders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildren.get(mHeaders.get(groupPosition)).get(childPosition);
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
        ((KPATextView) convertView.findViewById(R.id.txt_name)).setText(mHeaders.get(groupPosition).trim());
        ((ImageView) convertView.findViewById(R.id.iv_disclosure)).setImageResource(isExpanded ? R.drawable.ic_down_arrow : R.drawable.ic_right_arrow);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_document_library, parent, false);
            convertView.findViewById(R.id.txt_name).setVisibility(View.GONE);
        }
        ProductIconDocLibrary document = (ProductIconDocLibrary) getChild(groupPosition, childPosition);
        ((KPATextView) convertView.findViewById(R.id.txt_description)).setText(document.getProductIconDescription().trim());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
