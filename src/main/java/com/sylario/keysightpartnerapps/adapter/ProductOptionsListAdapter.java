/*
 * Shows DetailsOption entries as item_product_option rows with an icon and a trimmed name. getView
 * reuses a recycled row's holder from its tag or inflates and tags a new row, then setData sets
 * the icon resource and the name for that index. Unlike the other adapters here, ids come straight
 * from the option's own id rather than being parsed from a string, and getItemName exposes an
 * option's name by position.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.DetailsOption;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.ArrayList;

public class ProductOptionsListAdapter extends BaseAdapter {

    Context context;
    ArrayList<DetailsOption> detailsOptions;
    /**
     * Static, so every instance shares it; each constructor call replaces it with an inflater from
     * its own context.
     */
    static LayoutInflater inflater = null;

    public ProductOptionsListAdapter(Context context, ArrayList<DetailsOption> detailsOptions) {

        this.context = context;
        this.detailsOptions = detailsOptions;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return detailsOptions.size();
    }

    @Override
    public Object getItem(int index) {
        return detailsOptions.get(index);
    }

    @Override
    public long getItemId(int index) {
        return detailsOptions.get(index).getId();
    }

    public String getItemName(int index) {
        // Returns the name untrimmed, while the rows display the trimmed form.
        return detailsOptions.get(index).getName();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        ProductOptionsListItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_option, parent, false);
            holder = new ProductOptionsListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductOptionsListItemHolder) convertView.getTag();
        }
        holder.setData(detailsOptions.get(index));
        return convertView;
    }

    private class ProductOptionsListItemHolder {

        ImageView ivIcon;
        KPATextView txtName;

        public ProductOptionsListItemHolder(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
        }

        public void setData(DetailsOption option) {
            // getIconId must return a drawable resource id, since setImageResource loads it
            // directly.
            ivIcon.setImageResource(option.getIconId());
            txtName.setText(option.getName().trim());
        }
    }
}
