/*
 * Builds the row view for a parent category node in a tree-view list, picking a tree row with a
 * disclosure arrow on phones in portrait and a plain cell on tablets or in landscape. The label
 * always shows the constructor's text, and toggle keeps the arrow in step with the node's expanded
 * state.
 */
package com.sylario.keysightpartnerapps.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.unnamed.b.atv.model.TreeNode;

public class ApplicationParentCategoryItemViewHolder extends TreeNode.BaseNodeViewHolder<ApplicationParentCategory> {
    KPATextView txtName;
    ImageView ivDisclosure;
    String text;

    public ApplicationParentCategoryItemViewHolder(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public View createNodeView(final TreeNode node, ApplicationParentCategory value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if(!GenericHelper.getInstance().isTabletOrLandscape(context)){
            view = inflater.inflate(R.layout.layout_tree_application_category_node, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtName.setText(value.getParentCategoryName());
            // The constructor text replaces the parent category name set just before, so only that
            // text is displayed.
            txtName.setText(text);
            // The arrow keeps its visibility from the layout; unlike the child holder, no
            // condition hides it here.
            ivDisclosure = (ImageView) view.findViewById(R.id.iv_disclosure);
        }
        else {
            view = inflater.inflate(R.layout.layout_application_category_cell, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_button_title);
            txtName.setText(value.getParentCategoryName());
            txtName.setText(text);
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
