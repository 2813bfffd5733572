/*
 * Adapts a list of CampaignToolbox items to rows that show each campaign's name and description.
 * getView inflates a row layout once and keeps its text views in a holder stored as the view tag.
 * On recycled rows it rebinds that holder instead of inflating again.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ApplicationFeaturedToolboxListAdapter extends BaseAdapter {

    private Context context;
    private List<CampaignToolbox> mApplicationFeaturedToolboxes;

    /**
     * Static, so every adapter instance shares it; each constructor replaces it with one built
     * from its own context.
     */
    static LayoutInflater inflater;

    public ApplicationFeaturedToolboxListAdapter(Context context, List<CampaignToolbox> applicationFeaturedToolboxes) {
        this.context = context;
        mApplicationFeaturedToolboxes = applicationFeaturedToolboxes;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mApplicationFeaturedToolboxes.size();
    }

    @Override
    public Object getItem(int position) {
        return mApplicationFeaturedToolboxes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Parses the campaign ID as a long; an ID that is not numeric makes Long.parseLong throw
        // NumberFormatException.
        return Long.parseLong(mApplicationFeaturedToolboxes.get(position).getCampaignID());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplicationFeaturedToolboxListItemHolder holder;

        // A null convertView means no recyclable row exists, so a new one is inflated. Otherwise
        // the holder saved in the tag is reused and the view lookups are not repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_application_featured_toolbox, parent, false);
            holder = new ApplicationFeaturedToolboxListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplicationFeaturedToolboxListItemHolder) convertView.getTag();
        }

        holder.setData(mApplicationFeaturedToolboxes.get(position));
        return convertView;
    }

    private class ApplicationFeaturedToolboxListItemHolder {

        KPATextView txtName;
        KPATextView txtDescription;

        public ApplicationFeaturedToolboxListItemHolder(View rowView) {
            txtName = (KPATextView) rowView.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) rowView.findViewById(R.id.txt_description);
        }

        public void setData(CampaignToolbox campaignToolbox) {
            // Both getters must return non-null strings because trim is called on them;
            // surrounding whitespace is dropped before display.
            txtName.setText(campaignToolbox.getCampaignName().trim());
            txtDescription.setText(campaignToolbox.getCampaignDescription().trim());
        }
    }

}
