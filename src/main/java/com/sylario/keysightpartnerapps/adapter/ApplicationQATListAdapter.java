/*
 * Adapts ApplicationIconQAT items to rows with a name, a description and a disclosure arrow. Rows
 * are recycled through a holder stored in the view tag. setData decides for each item whether the
 * arrow appears, based on whether the item links to a URL or an attachment.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconQAT;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ApplicationQATListAdapter extends BaseAdapter {

    private Context context;
    private List<ApplicationIconQAT> mApplicationIconQATs;

    static LayoutInflater inflater;

    public ApplicationQATListAdapter(Context context, List<ApplicationIconQAT> applicationIconQATs) {
        this.context = context;
        mApplicationIconQATs = applicationIconQATs;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mApplicationIconQATs.size();
    }

    @Override
    public Object getItem(int position) {
        return mApplicationIconQATs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The app icon ID string is parsed as a long and throws NumberFormatException if it is not
        // numeric.
        return Long.parseLong(mApplicationIconQATs.get(position).getAppIconID());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplicationQATListItemHolder holder;

        // New rows are inflated only when convertView is null; otherwise the tagged holder is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_application_qat, parent, false);
            holder = new ApplicationQATListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplicationQATListItemHolder) convertView.getTag();
        }

        holder.setData(mApplicationIconQATs.get(position));
        return convertView;
    }

    private class ApplicationQATListItemHolder {

        KPATextView txtName;
        KPATextView txtDescription;
        ImageView ivDisclosure;

        public ApplicationQATListItemHolder(View rowView) {
            txtName = (KPATextView) rowView.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) rowView.findViewById(R.id.txt_description);
            ivDisclosure = (ImageView) rowView.findViewById(R.id.iv_disclosure);
        }

        public void setData(ApplicationIconQAT applicationIconQAT){
            txtName.setText(applicationIconQAT.getAppIconName().trim());
            txtDescription.setText(applicationIconQAT.getAppIconDescription().trim());
            if (URLUtil.isValidUrl(applicationIconQAT.getAppIconURL()) || URLUtil.isValidUrl(applicationIconQAT.getAppIconAttachment())){
                ivDisclosure.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the arrow's space, so the row text stays aligned. Setting
                // visibility in both branches resets a recycled row that showed the arrow before.
                ivDisclosure.setVisibility(View.INVISIBLE);
            }
        }
    }

}
