/*
 * Lists CampaignToolbox items as rows of the item_featured_toolbox layout, each showing a trimmed
 * name and description. getView reuses a recycled row when one is passed in, reading its view
 * holder from the row's tag, and otherwise inflates a new row and tags it with a fresh holder;
 * either way setData then rebinds the row to the item at that index. The isNewFeaturedToolbox
 * flag, fixed at construction, decides whether a description may show or whether the name gets a
 * custom font instead.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class FeaturedToolboxListAdapter extends BaseAdapter {
    private List<CampaignToolbox> mApplicationFeaturedToolboxes;
    /**
     * Static, so every instance of this adapter shares it; each constructor call replaces it with
     * an inflater from that call's context.
     */
    static LayoutInflater inflater = null;
    Context context;
    boolean isNewFeaturedToolbox = false;

    public FeaturedToolboxListAdapter(Context context, List<CampaignToolbox> applicationFeaturedToolboxes,
                                      boolean isNewFeaturedToolbox) {

        mApplicationFeaturedToolboxes = applicationFeaturedToolboxes;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isNewFeaturedToolbox = isNewFeaturedToolbox;
    }

    @Override
    public int getCount() {
        return mApplicationFeaturedToolboxes.size();
    }

    @Override
    public Object getItem(int index) {
        return mApplicationFeaturedToolboxes.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Row ids come from parsing the campaign ID string, so it must hold a decimal long; a null
        // or non-numeric ID makes Long.parseLong throw NumberFormatException.
        return Long.parseLong(mApplicationFeaturedToolboxes.get(index).getCampaignID());
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ApplicationFeaturedToolboxListItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_featured_toolbox, parent, false);
            holder = new ApplicationFeaturedToolboxListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplicationFeaturedToolboxListItemHolder) convertView.getTag();
        }
        holder.setData(mApplicationFeaturedToolboxes.get(index));
        return convertView;
    }

    private class ApplicationFeaturedToolboxListItemHolder {
        KPATextView txtName;
        KPATextView txtDescription;

        public ApplicationFeaturedToolboxListItemHolder(View view) {
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) view.findViewById(R.id.txt_description);
        }

        public void setData(CampaignToolbox toolbox) {
            // Name and description must be non-null, since trim is called on both without a check.
            txtName.setText(toolbox.getCampaignName().trim());
            txtDescription.setText(toolbox.getCampaignDescription().trim());
            // The emptiness check uses the untrimmed description, so a description of only spaces
            // still makes the view visible even though it shows blank.
            if (isNewFeaturedToolbox && !TextUtils.isEmpty(toolbox.getCampaignDescription())) {
                txtDescription.setVisibility(View.VISIBLE);
            } else {
                // With the flag off, every row gets the custom font and a hidden description; with
                // it on, only the description's visibility changes from row to row.
                if (!isNewFeaturedToolbox) {
                    txtName.setCustomFont(context, context.getString(R.string.font_sylario_sans));
                }
                txtDescription.setVisibility(View.GONE);
            }
        }
    }
}
