/*
 * Fills a list view with promotion rows that show only each promotion's trimmed title. getView
 * inflates the row layout once per recycled view and keeps a PromotionListItemHolder in its tag.
 * That holder is rebound on every call, so reused rows always show the current promotion.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class PromotionListAdapter extends BaseAdapter {

    /**
     * Shared by all instances, and overwritten with the latest context's inflater by each
     * constructor call.
     */
    static LayoutInflater inflater;
    private List<Promotion> mPromotions;

    public PromotionListAdapter(Context context, List<Promotion> promos) {
        mPromotions = promos;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return mPromotions.size();
    }

    public Object getItem(int position) {
        return mPromotions.get(position);
    }

    public long getItemId(int position) {
        // The promotion ID string must parse as a long, otherwise NumberFormatException is thrown.
        return Long.parseLong(mPromotions.get(position).getPromotionsID());
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        PromotionListItemHolder viewHolder = null;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_promotion, parent, false);

            viewHolder = new PromotionListItemHolder(convertView);

            convertView.setTag(viewHolder);

        } else viewHolder = (PromotionListItemHolder) convertView.getTag();

        viewHolder.setData(mPromotions.get(position));

        return convertView;
    }

    private class PromotionListItemHolder {

        KPATextView txtName;

        public PromotionListItemHolder(View view) {

            txtName = (KPATextView) view.findViewById(R.id.txt_name);
        }

        public void setData(Promotion promo) {
            // A null title would throw here, because trim is called on it directly.
            txtName.setText(promo.getPromotionsTitle().trim());
        }
    }
}
