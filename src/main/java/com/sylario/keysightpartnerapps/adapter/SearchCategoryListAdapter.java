/*
 * Lists search categories with an icon and a name. It marks one selected category with its
 * selected icon and a red name, while the others keep the normal icon and black text. The
 * selection lives in selectedCategory, which setSelectedCategory sets and setData reads at bind
 * time. After changing it, callers must trigger a redraw, such as notifyDataSetChanged, for rows
 * already on screen to update. Rows are inflated once and reused through a holder kept in each
 * view's tag.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.SearchCategory;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.ArrayList;

public class SearchCategoryListAdapter extends BaseAdapter {

    static LayoutInflater inflater;
    Context context;

    ArrayList<SearchCategory> searchCategories;

    /**
     * Null means no category is highlighted.
     */
    SearchCategory selectedCategory;

    public SearchCategoryListAdapter(Context context, ArrayList<SearchCategory> searchCategories) {
        this.context = context;
        this.searchCategories = searchCategories;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return searchCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return searchCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item IDs come straight from the category, so they match the ids compared against the
        // selection in setData.
        return searchCategories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductOptionsListItemHolder viewHolder = null;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_search_category, parent,
                    false);

            viewHolder = new ProductOptionsListItemHolder(convertView);

            convertView.setTag(viewHolder);

        } else
            viewHolder = (ProductOptionsListItemHolder) convertView.getTag();

        viewHolder.setData(searchCategories.get(position));

        return convertView;
    }


    private class ProductOptionsListItemHolder {

        ImageView ivIcon;

        KPATextView txtName;

        public ProductOptionsListItemHolder(View view) {

            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
        }

        public void setData(SearchCategory category) {

            txtName.setText(category.getCategoryName());

            // Matching is by id, not by object, so another SearchCategory instance with the same
            // id still counts as selected; for example, a selection with id 3 highlights the row
            // whose getId() is 3.
            if (selectedCategory != null && category.getId() == selectedCategory.getId()) {

                ivIcon.setImageResource(category.getSelectedCategoryIconRes());

                txtName.setTextColor(UIHelper.getInstance().getColor(R.color.sylario_red));

            } else {

                // Both branches set the icon and the color, so a recycled row that was highlighted
                // is reset here.
                ivIcon.setImageResource(category.getCategoryIconRes());

                txtName.setTextColor(UIHelper.getInstance().getColor(R.color.sylario_black));

            }

        }

    }

    /**
     * Only stores the selection, and does not refresh the list.
     */
    public void setSelectedCategory(SearchCategory selectedCategory) {
        this.selectedCategory = selectedCategory;
    }
}
