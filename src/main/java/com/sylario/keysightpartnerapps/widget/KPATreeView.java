package com.sylario.keysightpartnerapps.widget;

import android.content.Context;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

/**
 * Tree of expandable rows for phones in portrait: tapping a row opens or closes its children.
 */
public class KPATreeView extends AndroidTreeView {

    public KPATreeView(Context context, TreeNode root) {
        super(context, root);
    }
}
