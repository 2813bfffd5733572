/*
 * Adapts ApplicationIconYouTube items to rows with a name and an optional HTML description.
 * getView recycles rows through a holder in the view tag. setData hides the description view when
 * the item has no description.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconYouTube;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ApplicationVideoListAdapter extends BaseAdapter {

    private Context context;
    private List<ApplicationIconYouTube> mVideos;

    /**
     * Shared across instances; each constructor replaces it using its own context.
     */
    static LayoutInflater inflater;

    public ApplicationVideoListAdapter(Context context, List<ApplicationIconYouTube> videos) {
        this.context = context;
        mVideos = videos;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mVideos.size();
    }

    @Override
    public Object getItem(int position) {
        return mVideos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The app icon ID must parse as a long; otherwise NumberFormatException is thrown.
        return Long.parseLong(mVideos.get(position).getAppIconID());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplicationVideoItemHolder holder;

        // A new row is inflated only when no recycled view is passed in; the holder in the tag
        // saves repeated view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video, parent, false);
            holder = new ApplicationVideoItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplicationVideoItemHolder) convertView.getTag();
        }

        holder.setData(mVideos.get(position));
        return convertView;
    }

    private class ApplicationVideoItemHolder {

        KPATextView txtName;
        KPATextView txtDescription;

        public ApplicationVideoItemHolder(View rowView) {
            txtName = (KPATextView) rowView.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) rowView.findViewById(R.id.txt_description);
        }

        public void setData(ApplicationIconYouTube applicationIconYouTube) {
            txtName.setText(applicationIconYouTube.getAppIconName().trim());
            // A null or empty description hides the view with INVISIBLE, which keeps its space and
            // leaves the old text in place but unseen.
            if (TextUtils.isEmpty(applicationIconYouTube.getAppIconDescription())) {
                txtDescription.setVisibility(View.INVISIBLE);
            }
            else {
                // Visibility is restored here because a recycled row may have been hidden for an
                // earlier item without a description.
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(Html.fromHtml(applicationIconYouTube.getAppIconDescription().trim()));
            }
        }
    }

}
