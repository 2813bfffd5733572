/*
 * Builds the tree row for a product child family, showing the constructor's text, a thumbnail
 * loaded through Picasso and, on phones in portrait, a disclosure arrow. Whether the arrow shows
 * depends on strType, childsize and the disclosable flag, so setDisclosable must be called before
 * createNodeView to take effect. The holder also carries a list of competitive advantages for
 * callers through its getter and setter; the view code never reads it.
 */
package com.sylario.keysightpartnerapps.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.squareup.picasso.Picasso;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class ProductChildFamilyItemViewHolder extends TreeNode.BaseNodeViewHolder<ProductChildFamily> {
    KPATextView txtName;
    ImageView ivItem, ivDisclosure;
    /**
     * Defaults to true, so the arrow shows on non-"PRO" rows unless setDisclosable(false) is
     * called first.
     */
    boolean disclosable = true;
    /**
     * Starts as an empty list, so the getter never returns null unless the setter is given null.
     */
    List<ProductCompetitiveAdvantage> competitiveAdvantageList = new ArrayList<>();
    String text;

    String strType;
    int childsize;

    /**
     * stringType must be non-null for the phone layout, where equalsIgnoreCase is called on it.
     */
    public ProductChildFamilyItemViewHolder(Context context, String text,String stringType,int childSize) {
        super(context);
        this.text = text;
        this.strType = stringType;
        this.childsize = childSize;
    }

    @Override
    public View createNodeView(final TreeNode node, ProductChildFamily value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if(!GenericHelper.getInstance().isTabletOrLandscape(context)){
            view = inflater.inflate(R.layout.layout_tree_product_family_node, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            ivItem = (ImageView) view.findViewById(R.id.iv_item);
            ivDisclosure = (ImageView) view.findViewById(R.id.iv_disclosure);
            txtName.setText(text);


            // The image is requested only for a non-empty URL; otherwise the image view keeps
            // whatever the layout gives it, and while loading the placeholder is shown.
            if(!TextUtils.isEmpty(value.getThumbnailImageUrl()))
                Picasso.with(context).load(value.getThumbnailImageUrl()).placeholder(R.drawable.ic_no_image_available).into(ivItem);


            // For type "PRO" (any case) the arrow depends only on childSize: 0 hides it and any
            // other value, 3 for example, shows it; every other type uses disclosable instead.
            if (strType.equalsIgnoreCase("PRO")){
                if(childsize ==0)
                {
                    ivDisclosure.setVisibility(View.INVISIBLE);
                }
                else
                {
                    ivDisclosure.setVisibility(View.VISIBLE);
                }
            }
            else
            if(disclosable)
                ivDisclosure.setVisibility(View.VISIBLE);
            else
                ivDisclosure.setVisibility(View.INVISIBLE);
        }
        else {
            // The tablet or landscape cell has no disclosure arrow, so strType, childsize and
            // disclosable are ignored there.
            view = inflater.inflate(R.layout.layout_product_child_family_cell, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_button_title);
            ivItem = (ImageView) view.findViewById(R.id.iv_icon);
            txtName.setText(text);

            if(!TextUtils.isEmpty(value.getThumbnailImageUrl()))
                Picasso.with(context).load(value.getThumbnailImageUrl()).placeholder(R.drawable.ic_no_image_available).into(ivItem);
        }

        UIHelper.getInstance().configureTreeNode(node, view, 0);

        return view;
    }

    @Override
    public void toggle(boolean active) {
        if(ivDisclosure != null) {
            ivDisclosure.setImageDrawable(UIHelper.getInstance().getImageDrawable(active ? R.drawable.ic_down_arrow: R.drawable.ic_right_arrow));
        }
    }

    public void setDisclosable(boolean disclosable) {
        this.disclosable = disclosable;
    }


    public List<ProductCompetitiveAdvantage> getCompetitiveAdvantages() {
        return competitiveAdvantageList;
    }

    public void setCompetitiveAdvantages(List<ProductCompetitiveAdvantage> competitiveAdvantageList) {
        this.competitiveAdvantageList = competitiveAdvantageList;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
