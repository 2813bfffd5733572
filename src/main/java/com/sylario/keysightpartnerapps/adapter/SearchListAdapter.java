/*
 * Shows search results and narrows them by a typed query. Two lists feed it. The main list is
 * matched through each item's containsKeyword, and a list of replaced-name items is matched by
 * lowercased name substring. Matching replaced items are sorted and appended after the main
 * matches. The filter runs performFiltering and then publishResults, which swaps
 * displayedSearchItemModelList and redraws. getCount, getItem and getView all read that displayed
 * list. An empty or null query shows the whole main list with no replaced items. setSearchList
 * points both the source and the displayed list at a new list.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.SearchItemModel;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchListAdapter  extends BaseAdapter implements Filterable {

    static LayoutInflater inflater;
    Context context;

    /**
     * Source list for filtering, which the displayed list refers to until a non-empty query runs.
     */
    List<SearchItemModel> searchItemModelList;
    /**
     * Extra items searched by name only and shown after the main matches; they never appear for an
     * empty query.
     */
    List<SearchItemModel> replacedItemModelList;

    /**
     * What the list view currently shows, replaced as a whole by publishResults.
     */
    List<SearchItemModel> displayedSearchItemModelList;

    /**
     * Names are compared with String.compareTo, so ordering is case-sensitive: "Zeta" sorts before
     * "alpha".
     */
    public static Comparator<SearchItemModel> searchItemNameComparator = new Comparator<SearchItemModel>()
    {
        @Override
        public int compare(SearchItemModel lhs, SearchItemModel rhs) {

            // A null name on either side throws here.
            return lhs.getName().compareTo(rhs.getName());
        }

    };

    public static Comparator<SearchItemModel> searchItemDescComparator = new Comparator<SearchItemModel>()
    {
        @Override
        public int compare(SearchItemModel lhs, SearchItemModel rhs) {

            return lhs.getDescription().compareTo(rhs.getDescription());
        }

    };

    public SearchListAdapter(Context context, List<SearchItemModel> searchItemModels, List<SearchItemModel> replacedNameItemModels) {
        this.context = context;
        this.searchItemModelList = searchItemModels;
        this.replacedItemModelList = replacedNameItemModels;

        // The same list object as the source, so everything is shown until a filter publishes.
        displayedSearchItemModelList = searchItemModels;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Does not call notifyDataSetChanged and drops any filtered result, so the caller must refresh
     * the view and reapply the query.
     */
    public void setSearchList(List<SearchItemModel> searchItemModels) {
        this.searchItemModelList = searchItemModels;
        displayedSearchItemModelList = searchItemModels;
    }

    @Override
    public int getCount() {
        return displayedSearchItemModelList.size();
    }

    @Override
    public SearchItemModel getItem(int position) {
        return displayedSearchItemModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an item's id changes whenever filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchListItemHolder viewHolder = null;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_search, parent,
                    false);

            viewHolder = new SearchListItemHolder(convertView);

            convertView.setTag(viewHolder);

        } else
            viewHolder = (SearchListItemHolder) convertView.getTag();

        viewHolder.setData(displayedSearchItemModelList.get(position));

        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the UI thread after performFiltering, and the result reference becomes
                // the displayed list without copying.
                displayedSearchItemModelList = (ArrayList<SearchItemModel>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                ArrayList<SearchItemModel> FilteredArrayNames = new ArrayList<SearchItemModel>();
                ArrayList<SearchItemModel> FilteredReplacedArrayNames = new ArrayList<SearchItemModel>();

                // An empty query returns the source list object itself, not a copy.
                if(constraint == null || constraint.length() == 0) {

                    results.count = searchItemModelList.size();
                    results.values = searchItemModelList;

                } else{

                    // The query is lowercased once for both loops. Replaced names are lowercased
                    // too, as the main list's match does.
                    constraint = constraint.toString().toLowerCase();

                    for(int i=0;i<searchItemModelList.size();i++)
                    {
                        SearchItemModel searchItemModel = searchItemModelList.get(i);

                        // The query passed in is already lowercased; any case handling of the
                        // item's own text is left to containsKeyword.
                        if(searchItemModel.containsKeyword(constraint.toString()))  {

                            FilteredArrayNames.add(searchItemModel);
                        }
                    }

                    for(SearchItemModel replacedSearchItemModel : replacedItemModelList)
                    {
                        // The name is lowercased so that, for example, "Scope" matches the query
                        // "sco".
                        if(replacedSearchItemModel.getName().toLowerCase().contains(constraint))  {

                            FilteredReplacedArrayNames.add(replacedSearchItemModel);
                        }
                    }

                    // Sort alphabetically by item name.
                    Collections.sort(FilteredReplacedArrayNames, searchItemDescComparator);

                    // Collections.sort is stable, so sorting by description first and then by name
                    // orders by name and keeps equal names in description order: (B,x),(A,z),(A,y)
                    // becomes (A,y),(A,z),(B,x).
                    Collections.sort(FilteredReplacedArrayNames, searchItemNameComparator);

                    // Main matches keep their source order and come first, and replaced matches
                    // follow.
                    FilteredArrayNames.addAll(FilteredReplacedArrayNames);

                    // set the Filtered result to return
                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                }
                return results;
            }
        };
        return filter;
    }


    private class SearchListItemHolder {

        KPATextView txtName;
        KPATextView txtDescription;

        public SearchListItemHolder(View view) {

            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) view.findViewById(R.id.txt_description);

        }

        public void setData(SearchItemModel searchItemModel) {

            // Type 2 items and items without a description show only the bold name followed by a
            // non-breaking space.
            if(TextUtils.isEmpty(searchItemModel.getDescription()) || searchItemModel.getType() == 2) {

                txtName.setText(Html.fromHtml("<b>"+searchItemModel.getName().trim()+"</b>&nbsp;"));

            } else if (!TextUtils.isEmpty(searchItemModel.getDescription()) && searchItemModel.getType() != 2) {

                // Otherwise the description follows the bold name on the same line, and it goes
                // through Html.fromHtml, so any markup in it is rendered.
                txtName.setText(Html.fromHtml("<b>"+searchItemModel.getName().trim()+"</b>&nbsp;"+searchItemModel.getDescription().trim()));

            }

        }
    }



}
