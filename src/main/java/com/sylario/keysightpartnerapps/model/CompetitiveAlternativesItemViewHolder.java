/*
 * Builds the tree row for one competitive advantage item, showing its name from getName. Phones in
 * portrait get a row with a disclosure arrow, and tablets or landscape get a plain cell. toggle
 * turns the arrow down when the node expands and right when it collapses.
 */
package com.sylario.keysightpartnerapps.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.unnamed.b.atv.model.TreeNode;

public class CompetitiveAlternativesItemViewHolder extends TreeNode.BaseNodeViewHolder<ProductCompetitiveAdvantage> {
    KPATextView txtName;
    ImageView ivDisclosure;

    public CompetitiveAlternativesItemViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, ProductCompetitiveAdvantage value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if(!GenericHelper.getInstance().isTabletOrLandscape(context)){
            view = inflater.inflate(R.layout.layout_tree_application_category_node, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtName.setText(value.getName());
            // The arrow keeps the visibility set in the layout, since no item data decides it
            // here.
            ivDisclosure = (ImageView) view.findViewById(R.id.iv_disclosure);
        }
        else {
            view = inflater.inflate(R.layout.layout_application_category_cell, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_button_title);
            txtName.setText(value.getName());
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

}
