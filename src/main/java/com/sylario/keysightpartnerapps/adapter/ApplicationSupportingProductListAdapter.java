/*
 * Adapts ProductDetails entries to rows with a thumbnail, a product name and a short description
 * rendered from HTML. Rows are recycled through a holder in each view's tag. setData loads the
 * thumbnail with Picasso when a URL is present and otherwise shows a fixed no-image drawable.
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

public class ApplicationSupportingProductListAdapter extends BaseAdapter {

    private Context context;
    private List<ProductDetails> mSupportingProducts;

    static LayoutInflater inflater;

    public ApplicationSupportingProductListAdapter(Context context, List<ProductDetails> supportingProducts) {
        this.context = context;
        mSupportingProducts = supportingProducts;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mSupportingProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mSupportingProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The product detail ID must be a numeric string, or Long.parseLong throws
        // NumberFormatException.
        return Long.parseLong(mSupportingProducts.get(position).getProductDetailID());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupportingProductItemHolder holder;

        // Inflation happens only when there is no recycled row; otherwise the tagged holder is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_supporting_product, parent, false);
            holder = new SupportingProductItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SupportingProductItemHolder) convertView.getTag();
        }

        holder.setData(mSupportingProducts.get(position));
        return convertView;
    }

    private class SupportingProductItemHolder {
        ImageView ivProductImage;
        KPATextView txtProductName;
        KPATextView txtShortDescription;

        public SupportingProductItemHolder(View rowView){
            ivProductImage = (ImageView)rowView.findViewById(R.id.iv_product_image);
            txtProductName = (KPATextView)rowView.findViewById(R.id.txt_product_name);
            txtShortDescription = (KPATextView)rowView.findViewById(R.id.txt_product_short_description);
        }

        public void setData(ProductDetails productDetails){
            if (!TextUtils.isEmpty(productDetails.getThumbnailImageUrl())) {
                // The placeholder is shown while the thumbnail loads. Picasso ties the request to
                // this ImageView, so a new load replaces any earlier one for the same view.
                Picasso.with(context)
                        .load(productDetails.getThumbnailImageUrl())
                        .placeholder(R.drawable.ic_no_image_available)
                        .into(ivProductImage);
            } else {
                // Cancelling first stops a pending load, started for the row's previous item, from
                // later overwriting the no-image drawable set on the next line.
                Picasso.with(context).cancelRequest(ivProductImage);
                ivProductImage.setImageResource(R.drawable.ic_no_image_available);
            }
            txtProductName.setText(productDetails.getProductName().trim());
            // Html.fromHtml turns markup such as b tags in the description into styled text. The
            // name and description must be non-null because both are trimmed.
            txtShortDescription.setText(Html.fromHtml(productDetails.getProductShortDescription().trim()));
        }
    }
}
