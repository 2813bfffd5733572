/*
 * Lists ProductIconYouTube entries in item_video rows showing a trimmed title and a description
 * rendered from HTML. getView inflates a new row and tags it with a holder only when no recycled
 * row is passed in, and otherwise reads the holder from the tag. setData then overwrites both
 * texts for the index. The context saved in the constructor is used only to get the inflater.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductIconYouTube;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ProductVideoListAdapter extends BaseAdapter {

    private List<ProductIconYouTube> mVideos;
    /**
     * Static, so every instance shares it; the latest constructor call sets it from its own
     * context.
     */
    static LayoutInflater inflater = null;
    private Context context;

    public ProductVideoListAdapter(Context context, List<ProductIconYouTube> videos) {

        this.context = context;
        mVideos = videos;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mVideos.size();
    }

    @Override
    public Object getItem(int index) {
        return mVideos.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Row ids are the product icon ID parsed as a long, so a null or non-numeric ID throws
        // NumberFormatException here.
        return Long.parseLong(mVideos.get(index).getProductIconID());
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        ProductVideoItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video, parent, false);
            holder = new ProductVideoItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductVideoItemHolder) convertView.getTag();
        }
        holder.setData(mVideos.get(index));
        return convertView;
    }

    private class ProductVideoItemHolder {

        KPATextView txtName;
        KPATextView txtDescription;

        public ProductVideoItemHolder(View view) {
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) view.findViewById(R.id.txt_description);
        }

        public void setData(ProductIconYouTube productIconYouTube) {
            txtName.setText(productIconYouTube.getProductIconTitle().trim());
            // The title and the description must be non-null, since both are trimmed;
            // Html.fromHtml then turns the description's markup into styled text.
            txtDescription.setText(Html.fromHtml(productIconYouTube.getProductIconDescription().trim()));
        }
    }
}
