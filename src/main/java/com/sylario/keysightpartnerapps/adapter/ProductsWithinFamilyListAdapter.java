/*
 * Fills a list view with product rows, each showing a thumbnail, a trimmed name and an
 * HTML-rendered short description from a ProductDetails entry. getView inflates a row layout only
 * when no recycled view is offered. It stores a holder in that view's tag and reuses the holder on
 * later calls, and the holder's setData then fills the row. The adapter reads the list it was
 * given directly, so changes to that list appear on the next redraw.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductsWithinFamilyListAdapter extends BaseAdapter {

    /**
     * The inflater is static, so all instances share it, and each constructor call replaces it
     * with one from the latest context.
     */
    static LayoutInflater inflater;
    private Context context;
    private List<ProductDetails> mProductsWithinFamily;

    public ProductsWithinFamilyListAdapter(Context context, List<ProductDetails> objectList) {

        this.context = context;
        mProductsWithinFamily = objectList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return mProductsWithinFamily.size();
    }

    public Object getItem(int position) {
        return mProductsWithinFamily.get(position);
    }

    public long getItemId(int position) {
        // Product detail IDs must be numeric strings, because a value such as "12a" or a null
        // makes parseLong throw NumberFormatException.
        return Long.parseLong(mProductsWithinFamily.get(position).getProductDetailID());
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ProductsWithinFamilyItemHolder viewHolder = null;

        if (convertView == null) {

            convertView = inflater.inflate(
                    R.layout.item_products_within_family, parent, false);

            viewHolder = new ProductsWithinFamilyItemHolder(convertView);

            convertView.setTag(viewHolder);

        } else viewHolder = (ProductsWithinFamilyItemHolder) convertView.getTag();

        // Binding runs on every call, for new and recycled rows alike, so a reused row never keeps
        // its previous product.
        viewHolder.setData(mProductsWithinFamily.get(position));

        return convertView;
    }

    private class ProductsWithinFamilyItemHolder {

        KPATextView txtProductName;

        KPATextView txtShortDescription;

        ImageView ivProductImage;

        public ProductsWithinFamilyItemHolder(View view) {

            ivProductImage = (ImageView) view.findViewById(R.id.iv_product_image);

            txtProductName = (KPATextView) view.findViewById(R.id.txt_product_name);

            txtShortDescription = (KPATextView) view.findViewById(R.id.txt_product_short_description);
        }

        public void setData(ProductDetails productDetail) {

            // Picasso shows the placeholder until the image arrives, and into() on a reused
            // ImageView replaces any earlier request made for it.
            if (!TextUtils.isEmpty(productDetail.getThumbnailImageUrl())) {

                Picasso.with(context)
                        .load(productDetail.getThumbnailImageUrl())
                        .placeholder(R.drawable.ic_no_image_available)
                        .into(ivProductImage);
            } else {
                // Cancelling first stops a pending load for an earlier product from landing on
                // this recycled row after the placeholder is set.
                Picasso.with(context).cancelRequest(ivProductImage);
                ivProductImage.setImageResource(R.drawable.ic_no_image_available);
            }

            // getProductName and getProductShortDescription must not return null, since trim is
            // called on both.
            txtProductName.setText(productDetail.getProductName().trim());
            txtShortDescription.setText(Html.fromHtml(productDetail.getProductShortDescription().trim()));
        }
    }
}
