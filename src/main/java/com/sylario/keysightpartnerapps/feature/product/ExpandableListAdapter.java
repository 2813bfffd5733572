/*
 * Shows document library entries in an expandable list, grouped under icon names, with counts,
 * lookups and group rows coming from GroupedListAdapter. Each child row shows only the document's
 * trimmed description.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.GroupedListAdapter;
import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.HashMap;
import java.util.List;

/**
 * Document library entries grouped by icon name: a group row per name, a child row per document.
 */
public class ExpandableListAdapter extends GroupedListAdapter<ProductIconDocLibrary> {

    public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<ProductIconDocLibrary>> children) {
        super(context, headers, children);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groupView(R.layout.item_expandable_product_group, groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so the name field must be hidden again and the
        // description set again on every bind.
        convertView = inflate(R.layout.item_document_library, convertView, parent);
        convertView.findViewById(R.id.txt_name).setVisibility(View.GONE);
        // The entry is found through its group's name, so every header needs a matching key in the
        // children map.
        ProductIconDocLibrary document = getChild(groupPosition, childPosition);
        ((KPATextView) convertView.findViewById(R.id.txt_description)).setText(document.getProductIconDescription().trim());
        return convertView;
    }
}
