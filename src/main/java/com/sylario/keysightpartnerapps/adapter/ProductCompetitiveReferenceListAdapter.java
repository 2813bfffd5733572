/*
 * Shows ProductCompetitiveAdvantage entries as item_competitive_reference rows with a trimmed name
 * and description, using the same layout and binding as the competitive alternatives adapter. When
 * the list view passes no recycled row, getView inflates one and stores a
 * ProductOptionsAccessoriesItemHolder in its tag. A passed-in row yields that holder back instead,
 * and in both cases setData rebinds the holder to the entry at the index.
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

/**
 * This class serves as Adapter class for the Competitive Reference List
 */

public class ProductCompetitiveReferenceListAdapter extends BaseAdapter {

    private List<ProductCompetitiveAdvantage> mProductCompetitiveReferences;
    /**
     * Static, so every instance shares it; the latest constructor call sets it from its own
     * context.
     */
    static LayoutInflater inflater = null;

    public ProductCompetitiveReferenceListAdapter(Context context, List<ProductCompetitiveAdvantage> competitiveReferences) {

        mProductCompetitiveReferences = competitiveReferences;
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
        // Row ids are the advantage ID parsed as a long, so a null or non-numeric ID throws
        // NumberFormatException here.
        return Long.parseLong(mProductCompetitiveReferences.get(index).getAdvantageID());
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ProductOptionsAccessoriesItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_competitive_reference, parent, false);
            holder = new ProductOptionsAccessoriesItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductOptionsAccessoriesItemHolder) convertView.getTag();

        }
        holder.setData(mProductCompetitiveReferences.get(index));
        return convertView;
    }

    /**
     * The holder caches the two text views found once at inflation, so rebinding a recycled row
     * needs no further findViewById calls.
     */
    private class ProductOptionsAccessoriesItemHolder {

        KPATextView txtName;
        KPATextView txtDescription;

        public ProductOptionsAccessoriesItemHolder(View view) {
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) view.findViewById(R.id.txt_description);
        }

        public void setData(ProductCompetitiveAdvantage advantage) {

            // Name and description must be non-null, since each is trimmed directly.
            txtName.setText(advantage.getName().trim());
            txtDescription.setText(advantage.getDescription().trim());
        }
    }
}
