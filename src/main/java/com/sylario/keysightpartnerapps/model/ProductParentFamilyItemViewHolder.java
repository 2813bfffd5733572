/*
 * Builds the view for one tree node showing a product parent family: a title taken from the
 * constructor's text and, when the family has a thumbnail URL, an image loaded with Picasso over a
 * placeholder. createNodeView picks one of two layouts depending on whether the device counts as
 * tablet or landscape. Only the second layout has a disclosure arrow, which toggle sets to a down
 * arrow when active is true and a right arrow otherwise.
 */
package com.sylario.keysightpartnerapps.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.squareup.picasso.Picasso;
import com.unnamed.b.atv.model.TreeNode;

public class ProductParentFamilyItemViewHolder extends TreeNode.BaseNodeViewHolder<ProductParentFamily> {

    KPATextView txtName;
    ImageView ivItem;
    /**
     * Assigned only in the non-tablet, portrait branch of createNodeView and otherwise left null,
     * which is why toggle checks it first.
     */
    ImageView ivDisclosure;
    /**
     * The label comes from here, not from the ProductParentFamily value passed to createNodeView.
     */
    String text;

    public ProductParentFamilyItemViewHolder(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public View createNodeView(TreeNode node, ProductParentFamily value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (GenericHelper.getInstance().isTabletOrLandscape(context)) {
            // This is the cell layout, which has a title and an icon but no disclosure arrow.
            // Inflating with a null root means the XML root's layout params are not applied at
            // this point.
            view = inflater.inflate(R.layout.layout_product_parent_family_cell, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_button_title);
            txtName.setText(text);
            ivItem = (ImageView) view.findViewById(R.id.iv_icon);
            // With an empty or null URL, no load is started and the icon keeps whatever the layout
            // gives it.
            if(!TextUtils.isEmpty(value.getThumbnailImageUrl()))
                Picasso.with(context).load(value.getThumbnailImageUrl()).placeholder(R.drawable.ic_no_image_available).into(ivItem);
        } else {
            view = inflater.inflate(R.layout.layout_tree_product_family_node, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtName.setText(text);
            ivDisclosure = (ImageView) view.findViewById(R.id.iv_disclosure);
            ivItem = (ImageView) view.findViewById(R.id.iv_item);
            if(!TextUtils.isEmpty(value.getThumbnailImageUrl()))
                Picasso.with(context).load(value.getThumbnailImageUrl()).placeholder(R.drawable.ic_no_image_available).into(ivItem);
        }
        UIHelper.getInstance().configureTreeNode(node, view, 0);
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // The arrow is null in the tablet or landscape layout, and also before createNodeView
        // runs, so there toggling does nothing.
        if(ivDisclosure != null)
            ivDisclosure.setImageDrawable(UIHelper.getInstance().getImageDrawable(
                active ? R.drawable.ic_down_arrow : R.drawable.ic_right_arrow));
    }
}
