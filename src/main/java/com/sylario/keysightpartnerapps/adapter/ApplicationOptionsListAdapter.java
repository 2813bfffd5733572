/*
 * Adapts DetailsOption entries to rows with an icon and a name, reusing inflated rows through a
 * holder kept in each view's tag. Besides the BaseAdapter methods, it exposes getItemName so
 * callers can read an option's label by position.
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

public class ApplicationOptionsListAdapter extends BaseAdapter {

    Context context;
    ArrayList<DetailsOption> detailsOptions;

    /**
     * Shared by all instances; the most recent constructor call decides which context it came
     * from.
     */
    static LayoutInflater inflater;

    public ApplicationOptionsListAdapter(Context context,ArrayList<DetailsOption> options){
        this.context = context;

        this.detailsOptions = options;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return detailsOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return detailsOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item ID comes from the option itself, not from its position in the list.
        return detailsOptions.get(position).getId();
    }

    public String getItemName(int position){
        return detailsOptions.get(position).getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplicationOptionsListItemHolder holder;

        // Inflates only when there is no recycled row; recycled rows already carry their holder in
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_application_option, parent, false);
            holder = new ApplicationOptionsListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplicationOptionsListItemHolder) convertView.getTag();
        }

        holder.setData(detailsOptions.get(position));
        return convertView;
    }

    private class ApplicationOptionsListItemHolder {
        ImageView ivIcon;
        KPATextView txtName;

        public ApplicationOptionsListItemHolder(View rowView){
            ivIcon =  (ImageView) rowView.findViewById(R.id.iv_icon);
            txtName = (KPATextView) rowView.findViewById(R.id.txt_name);
        }

        public void setData(DetailsOption option){
            // getIconId must be a drawable resource ID. The name is trimmed, so it must not be
            // null.
            ivIcon.setImageResource(option.getIconId());
            txtName.setText(option.getName().trim());
        }
    }
}
