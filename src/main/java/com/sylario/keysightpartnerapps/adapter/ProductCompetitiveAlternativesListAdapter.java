/*
 * Adapts a list of ProductCompetitiveAdvantage entries to item_competitive_reference rows, each
 * showing the entry's trimmed name and description. getView inflates a new row and tags it with a
 * ViewHolder only when no recycled row is supplied, and otherwise reuses the holder from the tag.
 * setData then overwrites both texts for the current index, so nothing from a row's earlier entry
 * stays visible.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ProductCompetitiveAlternativesListAdapter extends BaseAdapter {

    private List<ProductCompetitiveAdvantage> mProductCompetitiveReferences;
    /**
     * Static, so every instance shares it; each constructor call replaces it with an inflater from
     * its own context.
     */
    static LayoutInflater inflater = null;

    public ProductCompetitiveAlternativesListAdapter(Context context, List<ProductCompetitiveAdvantage> competitiveAdvantages) {

        mProductCompetitiveReferences = competitiveAdvantages;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mProductCompetitiveReferences.size();
    }

    @Override
    public Object getItem(int index) {
        return mProductCompetitiveReferences.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id is the advantage ID parsed as a long; a null or non-numeric ID makes
        // Long.parseLong throw NumberFormatException.
        return Long.parseLong(mProductCompetitiveReferences.get(index).getAdvantageID());
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_competitive_reference, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(mProductCompetitiveReferences.get(index));
        return convertView;
    }

    private class ViewHolder {

        KPATextView txtName;
        KPATextView txtDescription;

        public ViewHolder(View view) {
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) view.findViewById(R.id.txt_description);
        }

        public void setData(ProductCompetitiveAdvantage advantage) {
            // Name and description must be non-null, because trim is called on both without a
            // check.
            txtName.setText(advantage.getName().trim());
            txtDescription.setText(advantage.getDescription().trim());
        }
    }
}
