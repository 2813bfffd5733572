/*
 * Builds the view for one ApplicationDetails node in a tree from the AndroidTreeView library, and
 * picks the layout by screen type. On phones in portrait it inflates a tree-row layout that has a
 * name text and a disclosure image. On tablets or in landscape it inflates a cell layout with only
 * a title text. In both cases it shows the detail's name and then passes the node and view to
 * UIHelper.configureTreeNode.
 */
package com.sylario.keysightpartnerapps.model.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.unnamed.b.atv.model.TreeNode;

public class ApplicationDetailItemViewholder extends TreeNode.BaseNodeViewHolder<ApplicationDetails> {
    /**
     * Reassigned on each createNodeView call, so it points at the text view of the most recently
     * built node.
     */
    KPATextView txtName;
    /**
     * Only looked up on the phone layout path; the tablet and landscape path leaves it as it was.
     */
    ImageView ivDisclosure;

    public ApplicationDetailItemViewholder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, ApplicationDetails value) {
        // Uses the context held by BaseNodeViewHolder, which this class's constructor passes up.
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        if (!GenericHelper.getInstance().isTabletOrLandscape(context)) {
            // Inflated with no parent and without attaching, so the tree library is left to add
            // the returned view itself.
            view = inflater.inflate(R.layout.layout_tree_application_category_node, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_name);
            ivDisclosure = (ImageView) view.findViewById(R.id.iv_disclosure);
        } else {
            view = inflater.inflate(R.layout.layout_application_category_cell, null, false);
            txtName = (KPATextView) view.findViewById(R.id.txt_button_title);
        }
        txtName.setText(value.getAppDetailName());

        // Runs after the text is set and before the view is returned, so the finished view is what
        // gets configured.
        UIHelper.getInstance().configureTreeNode(node, view, 0);
        return view;
    }
}
