/*
 * Shows ProductDetails entries as item_related_product rows with a thumbnail, a trimmed product
 * name and a short description rendered from HTML. getView reuses a recycled row's holder from its
 * tag or inflates and tags a new row, and setData then rebinds every field for the index.
 * Thumbnails load asynchronously through Picasso using the context kept at construction. A
 * placeholder drawable shows while an image loads or when the product has no URL.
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

public class ProductRelatedProductListAdapter extends BaseAdapter {

    private List<ProductDetails> mRelatedProducts;
    /**
     * Static, so every instance shares it; each constructor call replaces it with an inflater from
     * that call's context.
     */
    static LayoutInflater inflater = null;
    private Context context;

    public ProductRelatedProductListAdapter(Context context, List<ProductDetails> relatedProducts) {
        this.context = context;
        mRelatedProducts = relatedProducts;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mRelatedProducts.size();
    }

    @Override
    public Object getItem(int index) {
        return mRelatedProducts.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id is the product detail ID parsed as a long; a null or non-numeric ID makes
        // Long.parseLong throw NumberFormatException.
        return Long.parseLong(mRelatedProducts.get(index).getProductDetailID());
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        RelatedProductItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_related_product, parent, false);
            holder = new RelatedProductItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RelatedProductItemHolder) convertView.getTag();
        }
        holder.setData(mRelatedProducts.get(index));
        return convertView;
    }

    private class RelatedProductItemHolder {

        ImageView ivProductImage;
        KPATextView txtProductName;
        KPATextView txtShortDescription;

        public RelatedProductItemHolder(View view) {
            ivProductImage = (ImageView) view.findViewById(R.id.iv_product_image);
            txtProductName = (KPATextView) view.findViewById(R.id.txt_product_name);
            txtShortDescription = (KPATextView) view.findViewById(R.id.txt_product_short_description);
        }

        public void setData(ProductDetails product) {

            // A null or empty URL skips loading and shows the placeholder instead.
            if (!TextUtils.isEmpty(product.getThumbnailImageUrl())) {
                // Picasso shows the placeholder until the download finishes, and loading into the
                // view replaces any earlier request on it, so a recycled row ends up with only
                // this product's image.
                Picasso.with(context).load(product.getThumbnailImageUrl())
                        .placeholder(R.drawable.ic_no_image_available).into(ivProductImage);
            } else {
                // Cancelling first stops a pending load, started for this recycled row's previous
                // product, from later overwriting the placeholder.
                Picasso.with(context).cancelRequest(ivProductImage);
                ivProductImage.setImageResource(R.drawable.ic_no_image_available);
            }
            txtProductName.setText(product.getProductName().trim());
            // The name and the short description must be non-null, since both are trimmed
            // directly.
            txtShortDescription.setText(Html.fromHtml(product.getProductShortDescription().trim()));
        }
    }
}
