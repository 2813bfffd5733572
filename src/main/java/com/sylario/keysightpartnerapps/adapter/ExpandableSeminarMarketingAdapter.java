/*
 * Shows seminar and marketing items in an expandable list, grouped under names, with counts,
 * lookups and group rows coming from GroupedListAdapter. Each child row hides its name field and
 * shows the trimmed description. Its disclosure arrow depends only on whether the item carries a
 * non-empty URL.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.HashMap;
import java.util.List;

/**
 * Seminar and marketing items grouped by translated name: a group row with an arrow, and child
 * rows showing the description with a disclosure arrow when the item has a URL.
 */
public class ExpandableSeminarMarketingAdapter extends GroupedListAdapter<ApplicationIconSeminar> {

    public ExpandableSeminarMarketingAdapter(Context context, List<String> groupNames, HashMap<String, List<ApplicationIconSeminar>> children) {
        super(context, groupNames, children);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groupView(R.layout.layout_tree_application_category_node, groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.item_application_seminar_marketing, convertView, parent);
        ApplicationIconSeminar seminar = getChild(groupPosition, childPosition);
        // This runs on every bind, so a recycled row also keeps its name hidden.
        convertView.findViewById(R.id.txt_name).setVisibility(View.GONE);
        ((KPATextView) convertView.findViewById(R.id.txt_description)).setText(seminar.getAppIconDescription().trim());
        // Only emptiness is tested. A null or empty URL hides the arrow, while any other string
        // shows it, even one that is not a well-formed URL.
        boolean canOpen = !TextUtils.isEmpty(seminar.getAppIconURL());
        // INVISIBLE rather than GONE keeps the arrow's space, so descriptions stay aligned across
        // rows.
        convertView.findViewById(R.id.iv_disclosure).setVisibility(canOpen ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
