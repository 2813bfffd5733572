/*
 * Supplies an expandable list with product options grouped under titles. Counts, lookups and the
 * group row come from GroupedListAdapter. Each child row renders the option's detail text as HTML,
 * so markup in that text shows as formatting rather than as literal tags.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductOption;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.HashMap;
import java.util.List;

/**
 * Options and accessories grouped by title; each child shows an option's detail text as HTML.
 */
public class ExpandableOptionsAccessoriesAdapter extends GroupedListAdapter<ProductOption> {

    public ExpandableOptionsAccessoriesAdapter(Context context, List<String> titles, HashMap<String, List<ProductOption>> options) {
        super(context, titles, options);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groupView(R.layout.item_expandable_product_group, groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null convertView inflates the option
        // layout, so every field set below must be set again on each bind.
        convertView = inflate(R.layout.item_option_accessory, convertView, parent);
        // The option is found through its group's title, so every title in the list needs a
        // matching key in the options map.
        ProductOption option = getChild(groupPosition, childPosition);
        ((KPATextView) convertView.findViewById(R.id.txt_description)).setText(Html.fromHtml(option.getOptionsDetailText().trim()));
        return convertView;
    }
}
