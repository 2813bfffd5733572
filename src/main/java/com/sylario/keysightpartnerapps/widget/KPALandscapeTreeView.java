package com.sylario.keysightpartnerapps.widget;

import android.content.Context;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

/**
 * Tree for tablets: its node view holders build cells (layout_item) instead of phone rows
 * (node_header), and UIHelper.configureTreeNode styles them as cells.
 */
public class KPALandscapeTreeView extends AndroidTreeView {

    public KPALandscapeTreeView(Context context, TreeNode root) {
        super(context, root);
    }
}
