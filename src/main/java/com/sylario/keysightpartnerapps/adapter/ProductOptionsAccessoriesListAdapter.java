/*
 * Adapts ProductOption entries to item_option_accessory rows that hold a single text view. getView
 * recycles rows by keeping a holder in the row's tag and inflates a new row only when none is
 * passed in. setData then renders the option's detail text as HTML into that one view.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductOption;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ProductOptionsAccessoriesListAdapter extends BaseAdapter {

    private List<ProductOption> mProductOptionsAccessories;
    /**
     * Static, so every instance shares it; the latest constructor call sets it from its own
     * context.
     */
    static LayoutInflater inflater = null;

    public ProductOptionsAccessoriesListAdapter(Context context, List<ProductOption> productOptionsAccessories) {

        mProductOptionsAccessories = productOptionsAccessories;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mProductOptionsAccessories.size();
    }

    @Override
    public Object getItem(int index) {
        return mProductOptionsAccessories.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id is the options ID parsed as a long; a null or non-numeric ID makes Long.parseLong
        // throw NumberFormatException.
        return Long.parseLong(mProductOptionsAccessories.get(index).getOptionsID());
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ProductOptionsAccessoriesItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_option_accessory, parent, false);
            holder = new ProductOptionsAccessoriesItemHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ProductOptionsAccessoriesItemHolder) convertView.getTag();
        }
        holder.setData(mProductOptionsAccessories.get(index));
        return convertView;
    }

    private class ProductOptionsAccessoriesItemHolder {

        KPATextView txtDescription;

        public ProductOptionsAccessoriesItemHolder(View view) {
            txtDescription = (KPATextView) view.findViewById(R.id.txt_description);
        }

        public void setData(ProductOption productOption) {
            // The detail text is trimmed before Html.fromHtml turns its markup into styled text,
            // so it must be non-null, and whitespace at either end of the markup is dropped.
            txtDescription.setText(Html.fromHtml(productOption.getOptionsDetailText().trim()));
        }
    }
}
