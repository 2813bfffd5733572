/*
 * Builds the row view for a child category node in a tree-view list. Phones in portrait get a tree
 * row with a disclosure arrow, while tablets or landscape get a plain cell without one. The label
 * always shows the text passed to the constructor, and toggle swaps the arrow between down and
 * right as the node expands and collapses.
 */
package com.sylario.keysightpartnerapps.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.unnamed.b.atv.model.TreeNode;

public class ApplicationChildCategoryItemViewHolder extends TreeNode.BaseNodeViewHolder<ApplicationChildCategory> {
    KPATextView txtName;
    ImageView ivDisclosure;
    String text;
    String stringtest,strfix;
    /**
     * stringtest and strfix must be non-null for the phone layout, where equalsIgnoreCase is
     * called on them.
     */
    public ApplicationChildCategoryItemViewHolder(Context context, String text, String stringtest ,String strfix) {
        super(context);
        this.text = text;
        this.stringtest =stringtest;
        this.strfix = strfix;
    }

    @Override
    public View createNodeView(final TreeNode node, ApplicationChildCategory value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if(!GenericHelper.getInstance().isTabletOrLandscape(context)){
            view = inflater.inflate(R.layout.layout_tree_application_category_node, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            txtName.setText(value.getChildCategoryName());
            // The constructor text replaces the category name set on the line before, so the name
            // never remains visible.
            txtName.setText(text);
            ivDisclosure = (ImageView) view.findViewById(R.id.iv_disclosure);
            // The arrow is hidden when strfix is "###" or, failing that, when stringtest is "000",
            // both compared ignoring case; for example strfix "abc" with stringtest "000" hides
            // it, and any other pair shows it.
            if(strfix.equalsIgnoreCase("###")){
                ivDisclosure.setVisibility(View.INVISIBLE);
            }
            else if(stringtest.equalsIgnoreCase("000")){
                ivDisclosure.setVisibility(View.INVISIBLE);
            }
            else
            ivDisclosure.setVisibility(View.VISIBLE);
        }
        else {
            view = inflater.inflate(R.layout.layout_application_category_cell, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_button_title);
            txtName.setText(value.getChildCategoryName());
            txtName.setText(text);
        }

        // Both layouts pass through the same helper call with 0 as the last argument before being
        // returned to the tree.
        UIHelper.getInstance().configureTreeNode(node, view, 0);

        return view;
    }

    @Override
    public void toggle(boolean active) {
        if(ivDisclosure != null) {
            ivDisclosure.setImageDrawable(UIHelper.getInstance().getImageDrawable(active ? R.drawable.ic_down_arrow: R.drawable.ic_right_arrow));
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
