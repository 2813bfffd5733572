/*
 * Adapts a list of company name strings to rows and filters them by typed text. The adapter keeps
 * two lists: the full list passed in, and the displayed list that getCount, getItem and getView
 * read. Both start as the same list. The Filter from getFilter builds the matching names in
 * performFiltering, then publishResults swaps them in as the displayed list and refreshes the
 * view. usePrefixFilter chooses between prefix matching and substring matching.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.ArrayList;
import java.util.List;

public class CompanyNameListAdapter extends BaseAdapter implements Filterable {

    static LayoutInflater inflater;
    private List<String> mDisplayedCompanyNameList;
    private Context context;
    private List<String> mCompanyNameList;
    /**
     * When true, names match if they start with the typed text; when false, they match if they
     * contain it anywhere.
     */
    public Boolean usePrefixFilter  = true;
    public CompanyNameListAdapter(Context context, ArrayList<String> companyNamesList) {
        this.context = context;
        mCompanyNameList = companyNamesList;
        mDisplayedCompanyNameList = companyNamesList;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDisplayedCompanyNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDisplayedCompanyNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Names carry no ID, so the position in the displayed list serves as the ID and changes
        // after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyNameListItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_company_name, parent, false);
            holder = new CompanyNameListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompanyNameListItemHolder) convertView.getTag();
        }
        holder.setData(mDisplayedCompanyNameList.get(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android calls this on the UI thread after performFiltering finishes on a worker
                // thread. Replacing the displayed list and then notifying makes the list redraw
                // with the matches.
                mDisplayedCompanyNameList = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<String> filteredLandmarkList = new ArrayList<String>();
                // A null or empty constraint restores the full list, so clearing the text shows
                // every name again.
                if (constraint == null || constraint.length() == 0) {
                    results.count =  mCompanyNameList.size();
                    results.values = mCompanyNameList;
                } else {
                    // Both sides are lowercased so matching ignores case. For "ac", prefix mode
                    // keeps "Acme" but drops "Pacific", while contains mode keeps both.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i <  mCompanyNameList.size(); i++) {
                        String companyName = mCompanyNameList.get(i);
                        if (usePrefixFilter) {
                            if ( companyName.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                filteredLandmarkList.add(companyName);
                            }
                        }
                        else {
                            if ( companyName.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                filteredLandmarkList.add(companyName);
                            }
                        }
                    }
                    // An empty match list is allowed and leaves zero rows displayed.
                    results.count = filteredLandmarkList.size();
                    results.values = filteredLandmarkList;
                }
                return results;
            }
        };
        return filter;
    }

    private class CompanyNameListItemHolder {

        KPATextView txtName;

        public CompanyNameListItemHolder(View rowView) {
            txtName = (KPATextView) rowView.findViewById(R.id.txt_name);
        }

        public void setData(String companyName){
            txtName.setText(companyName);
        }
    }

}
