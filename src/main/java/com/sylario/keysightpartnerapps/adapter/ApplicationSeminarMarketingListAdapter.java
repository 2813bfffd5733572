/*
 * Adapts ApplicationIconSeminar items to rows with a name, a description and a disclosure arrow.
 * getView reuses rows through a holder kept in the view tag. setData shows the arrow only when the
 * item has a non-empty URL.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ApplicationSeminarMarketingListAdapter extends BaseAdapter {

    private Context context;
    private List<ApplicationIconSeminar> mApplicationIconSeminarMarketings;

    /**
     * Static and shared by every instance; each constructor overwrites it with an inflater from
     * its own context.
     */
    static LayoutInflater inflater;

    public ApplicationSeminarMarketingListAdapter(Context context, List<ApplicationIconSeminar> applicationIconSeminarMarketings) {
        this.context = context;
        mApplicationIconSeminarMarketings = applicationIconSeminarMarketings;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mApplicationIconSeminarMarketings.size();
    }

    @Override
    public Object getItem(int position) {
        return mApplicationIconSeminarMarketings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Requires a numeric app icon ID; any other string makes Long.parseLong throw
        // NumberFormatException.
        return Long.parseLong(mApplicationIconSeminarMarketings.get(position).getAppIconID());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplicationSeminarMarketingListItemHolder holder;

        // Only a missing convertView leads to inflation; a recycled view already holds its holder
        // in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_application_seminar_marketing, parent, false);
            holder = new ApplicationSeminarMarketingListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplicationSeminarMarketingListItemHolder) convertView.getTag();
        }

        holder.setData(mApplicationIconSeminarMarketings.get(position));
        return convertView;
    }

    private class ApplicationSeminarMarketingListItemHolder {

        KPATextView txtName;
        KPATextView txtDescription;
        ImageView ivDisclosure;

        public ApplicationSeminarMarketingListItemHolder(View rowView) {
            txtName = (KPATextView) rowView.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) rowView.findViewById(R.id.txt_description);
            ivDisclosure = (ImageView) rowView.findViewById(R.id.iv_disclosure);
        }

        public void setData(ApplicationIconSeminar applicationIconSeminar) {
            // trim needs a non-null name and description; leading and trailing spaces are removed
            // before display.
            txtName.setText(applicationIconSeminar.getAppIconName().trim());
            txtDescription.setText(applicationIconSeminar.getAppIconDescription().trim());
            // TextUtils.isEmpty is true for both null and "", so either one hides the arrow. A URL
            // of "" gives INVISIBLE, while any non-empty text, even a single space, gives VISIBLE.
            if (TextUtils.isEmpty(applicationIconSeminar.getAppIconURL())) {
                ivDisclosure.setVisibility(View.INVISIBLE);
            } else {
                // Both branches set visibility because a recycled row may still carry the previous
                // item's state.
                ivDisclosure.setVisibility(View.VISIBLE);
            }
        }
    }
}
