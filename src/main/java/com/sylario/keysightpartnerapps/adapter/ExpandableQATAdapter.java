/*
 * Shows QAT items in an expandable list, grouped under icon names, with counts, lookups and group
 * rows coming from GroupedListAdapter. Each child row hides its name field and shows the trimmed
 * description. Its disclosure arrow appears only when the item's URL or attachment passes
 * URLUtil's validity check.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconQAT;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.HashMap;
import java.util.List;

/**
 * QAT items grouped by icon name: a group row with an arrow, and child rows showing the
 * description with a disclosure arrow when the link or attachment can be opened.
 */
public class ExpandableQATAdapter extends GroupedListAdapter<ApplicationIconQAT> {

    public ExpandableQATAdapter(Context context, List<String> groupNames, HashMap<String, List<ApplicationIconQAT>> children) {
        super(context, groupNames, children);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groupView(R.layout.layout_tree_application_category_node, groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.item_application_qat, convertView, parent);
        ApplicationIconQAT qat = getChild(groupPosition, childPosition);
        // This runs on every bind, so a recycled row also keeps its name hidden and only the
        // description is visible.
        convertView.findViewById(R.id.txt_name).setVisibility(View.GONE);
        ((KPATextView) convertView.findViewById(R.id.txt_description)).setText(qat.getAppIconDescription().trim());
        // Either field passing URLUtil.isValidUrl is enough, and a null or malformed value in both
        // fields leaves the arrow hidden.
        boolean canOpen = URLUtil.isValidUrl(qat.getAppIconURL()) || URLUtil.isValidUrl(qat.getAppIconAttachment());
        // INVISIBLE rather than GONE keeps the arrow's space, so descriptions line up whether or
        // not a row can be opened.
        convertView.findViewById(R.id.iv_disclosure).setVisibility(canOpen ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
