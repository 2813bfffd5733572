/*
 * Adapts CampaignDetails items to rows with a name, a description and a disclosure image. Before
 * binding the text, getView shows the disclosure image only for items with a non-empty detail URL.
 * Rows are reused through a holder in the view tag. The holder remembers the layout's original
 * drawable so that a recycled row can get it back.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.other.CampaignDetails;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class FeaturedToolboxDetailsListAdapter extends BaseAdapter {

    private Context context;

    private List<CampaignDetails> mFeaturedToolboxDetailsList;

    static LayoutInflater inflater;


    public FeaturedToolboxDetailsListAdapter(Context context, List<CampaignDetails> featuredToolboxDetailsList) {
        this.context = context;
        mFeaturedToolboxDetailsList = featuredToolboxDetailsList;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return mFeaturedToolboxDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFeaturedToolboxDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The campaign ID must be a numeric string for Long.parseLong, or NumberFormatException is
        // thrown.
        return Long.parseLong(mFeaturedToolboxDetailsList.get(position).getCampaignID());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplicationFeaturedToolboxListItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_application_featured_toolbox, parent, false);
            holder = new ApplicationFeaturedToolboxListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplicationFeaturedToolboxListItemHolder) convertView.getTag();
        }

        // getCampaignDetailURL must not be null because equalsIgnoreCase is called on it. An empty
        // URL clears the image with resource 0.
        if(mFeaturedToolboxDetailsList.get(position).getCampaignDetailURL().equalsIgnoreCase("")){
            holder.ivdisclose.setImageResource(0);
        } else {
            // Restores the saved drawable, for example when a row cleared for an item with an
            // empty URL is recycled for an item that has a URL.
            holder.ivdisclose.setImageDrawable(holder.disclosure);
        }

        holder.setData(mFeaturedToolboxDetailsList.get(position));
        return convertView;
    }

    private class ApplicationFeaturedToolboxListItemHolder {

        KPATextView txtName;
        KPATextView txtDescription;
        ImageView ivdisclose;
        Drawable disclosure;


        public ApplicationFeaturedToolboxListItemHolder(View rowView) {
            txtName = (KPATextView) rowView.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) rowView.findViewById(R.id.txt_description);
            ivdisclose = (ImageView)rowView.findViewById(R.id.iv_disclosure);
            // Captured at inflation, while the image still holds the layout's drawable and before
            // any binding has cleared it.
            disclosure = ivdisclose.getDrawable();
        }

        public void setData(CampaignDetails campaignDetails) {
            // The name and description are trimmed, so both must be non-null.
            txtName.setText(campaignDetails.getCampaignDetailName().trim());
            txtDescription.setText(campaignDetails.getCampaignDetailDescription().trim());
        }
    }

}
