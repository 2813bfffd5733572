/*
 * Binds ApplicationDetails entries to item_related_application rows, each showing only the trimmed
 * application detail name. getView inflates a row and stores a RelatedApplicationItemHolder in its
 * tag when the list passes no recycled row. Otherwise it takes the holder from the tag, and in
 * both cases setData rebinds it to the entry at the current index.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

/**
 * This class serves as Adapter for the Related Application List in product details
 */

public class ProductRelatedApplicationListAdapter extends BaseAdapter {

    private List<ApplicationDetails> mRelatedApplications;
    /**
     * Static, so every instance shares it; the most recent constructor call sets it from its own
     * context.
     */
    static LayoutInflater inflater = null;

    public ProductRelatedApplicationListAdapter(Context context, List<ApplicationDetails> relatedApplications) {

        mRelatedApplications = relatedApplications;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mRelatedApplications.size();
    }

    @Override
    public Object getItem(int index) {
        return mRelatedApplications.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Row ids are the app detail ID parsed as a long, so a null or non-numeric ID throws
        // NumberFormatException here.
        return Long.parseLong(mRelatedApplications.get(index).getAppDetailID());
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        RelatedApplicationItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_related_application, parent, false);
            holder = new RelatedApplicationItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RelatedApplicationItemHolder) convertView.getTag();
        }
        holder.setData(mRelatedApplications.get(index));
        return convertView;
    }

    private class RelatedApplicationItemHolder {

        KPATextView txtApplicationName;

        public RelatedApplicationItemHolder(View view) {
            txtApplicationName = (KPATextView) view.findViewById(R.id.txt_application_name);
        }

        public void setData(ApplicationDetails application) {
            // The name must be non-null, as it is trimmed without a check.
            txtApplicationName.setText(application.getAppDetailName().trim());
        }
    }
}
