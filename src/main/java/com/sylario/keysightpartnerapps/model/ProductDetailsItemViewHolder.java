/*
 * Builds the tree row for a single product: its name, thumbnail and, on phones in portrait, a
 * short description rendered from HTML plus a disclosure arrow. The constructor's string controls
 * only whether that arrow is hidden. Tablets and landscape get a cell with just the name and
 * thumbnail.
 */
package com.sylario.keysightpartnerapps.model;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.squareup.picasso.Picasso;
import com.unnamed.b.atv.model.TreeNode;

public class ProductDetailsItemViewHolder extends TreeNode.BaseNodeViewHolder<ProductDetails> {
    KPATextView txtName, txtShortDescription;
    ImageView ivItem, ivDisclosure;
    String strNodisplay;

    /**
     * strNo must be non-null for the phone layout, where equalsIgnoreCase is called on it.
     */
    public ProductDetailsItemViewHolder(Context context,String strNo) {
        super(context);
        this.strNodisplay = strNo;
    }

    @Override
    public View createNodeView(final TreeNode node, ProductDetails value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if(!GenericHelper.getInstance().isTabletOrLandscape(context)){
            view = inflater.inflate(R.layout.layout_tree_product_node, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            ivItem = (ImageView) view.findViewById(R.id.iv_item);
            ivDisclosure = (ImageView) view.findViewById(R.id.iv_disclosure);
            txtName.setText(value.getProductName());

            txtShortDescription = (KPATextView) view.findViewById(R.id.txt_fine_print);
            // The short description is parsed as HTML so its markup shows as styled text instead
            // of raw tags.
            txtShortDescription.setText(Html.fromHtml(value.getProductShortDescription()));

            // Only "NO" in any case, such as "no", hides the arrow; any other value leaves the
            // visibility the layout defines.
            if (strNodisplay.equalsIgnoreCase("NO") )
                ivDisclosure.setVisibility(View.INVISIBLE);

            // A thumbnail is loaded only for a non-empty URL, with the placeholder image shown
            // until it arrives.
            if(!TextUtils.isEmpty(value.getThumbnailImageUrl()))
                Picasso.with(context).load(value.getThumbnailImageUrl()).placeholder(R.drawable.ic_no_image_available).into(ivItem);
        }
        else {
            // This cell shows no short description and no disclosure arrow.
            view = inflater.inflate(R.layout.layout_product_details_cell, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_button_title);
            ivItem = (ImageView) view.findViewById(R.id.iv_icon);
            txtName.setText(value.getProductName());
            if(!TextUtils.isEmpty(value.getThumbnailImageUrl()))
                Picasso.with(context).load(value.getThumbnailImageUrl()).placeholder(R.drawable.ic_no_image_available).into(ivItem);
        }

        UIHelper.getInstance().configureTreeNode(node, view, 0);


        return view;
    }
}
