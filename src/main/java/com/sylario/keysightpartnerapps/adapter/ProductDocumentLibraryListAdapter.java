/*
 * Lists ProductIconDocLibrary entries in item_document_library rows, each showing the entry's
 * trimmed icon name and icon description. getView inflates a row and attaches a holder through
 * setTag only when it receives no recycled row. Otherwise it reads the holder back from the tag,
 * and in both cases setData writes the current entry's texts into the holder's views.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ProductDocumentLibraryListAdapter extends BaseAdapter {

    private List<ProductIconDocLibrary> mProductIconDocLibraries;
    /**
     * Static, so every instance shares it; each constructor call replaces it with an inflater from
     * that call's context.
     */
    static LayoutInflater inflater = null;

    public ProductDocumentLibraryListAdapter(Context context, List<ProductIconDocLibrary> productIconDocLibraries) {

        mProductIconDocLibraries = productIconDocLibraries;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mProductIconDocLibraries.size();
    }

    @Override
    public Object getItem(int index) {
        return mProductIconDocLibraries.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Row ids are the doc library ID parsed as a long, which throws NumberFormatException if
        // that ID is null or not numeric.
        return Long.parseLong(mProductIconDocLibraries.get(index).getProductIconDocLibraryID());
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ProductDocumentLibraryListItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_document_library, parent, false);
            holder = new ProductDocumentLibraryListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductDocumentLibraryListItemHolder) convertView.getTag();

        }
        holder.setData(mProductIconDocLibraries.get(index));
        return convertView;
    }

    private class ProductDocumentLibraryListItemHolder {

        KPATextView txtName;
        KPATextView txtDescription;

        public ProductDocumentLibraryListItemHolder(View view) {
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtDescription = (KPATextView) view.findViewById(R.id.txt_description);
        }

        public void setData(ProductIconDocLibrary productIconDocLibrary) {

            // The icon name and the icon description must both be non-null, since each is trimmed
            // without a check.
            txtName.setText(productIconDocLibrary.getProductIconName().trim());
            txtDescription.setText(productIconDocLibrary.getProductIconDescription().trim());
        }
    }
}
