/*
 * Resolves drawables and colors against the application context, using the call that fits the API
 * level, and styles tree-view rows by depth. configureTreeNode shades levels 0 to 3 through
 * getColor and setBackgroundDrawable. Per layout mode, it either colors the whole row or puts a
 * stroked drawable on the row's header. In phone mode it also indents rows that have no header.
 */
package com.sylario.keysightpartnerapps.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Helper that handles the UI operations (ex. setting drawables, colors and tree node backgrounds)
 */
public class UIHelper {
    public static int t = 0;
    private static UIHelper ourInstance = new UIHelper();

    public static UIHelper getInstance() {
        return ourInstance;
    }

    /**
     * From Lollipop on, the drawable is resolved against the application theme so its theme
     * attributes apply; earlier versions use the call without a theme.
     */
    public Drawable getImageDrawable(int drawableName) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) { //when it's lollipop up
            return KPAApplication.getAppContext().getResources().getDrawable(drawableName, KPAApplication.getAppContext().getTheme());
        } else {
            return KPAApplication.getAppContext().getResources().getDrawable(drawableName);
        }
    }

    /**
     * Below Jelly Bean, View.setBackground does not exist, so the older setter is used.
     */
    public void setBackgroundDrawable(View view, int drawableResourceID) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(getImageDrawable(drawableResourceID));
        } else {
            view.setBackground(getImageDrawable(drawableResourceID));
        }
    }

    public void setBackgroundDrawable(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * Method that gets the color specified from color res folder.
     * @param resColorId the color resource id
     * @return the color value
     */
    public int getColor(int resColorId) {
        // From Marshmallow on, Context.getColor resolves the color against the context's theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return KPAApplication.getAppContext().getResources().getColor(resColorId);
        } else {
            return KPAApplication.getAppContext().getColor(resColorId);
        }
    }

    /**
     * Uses the node's own depth as the shading level.
     */
    public void configureTreeNode(TreeNode node, View v) {
        configureTreeNode(node, v, node.getLevel());
    }

    public void configureTreeNode(TreeNode node, View v, int level) {
        View nodeHeader = null;

        // Phone-mode rows are looked up by node_header, and tablet or landscape rows by
        // layout_item. If the view is not found, shading is skipped.
        if (!GenericHelper.getInstance().isTabletOrLandscape(v.getContext())) {
            nodeHeader = v.findViewById(R.id.node_header);
        } else {
            nodeHeader = v.findViewById(R.id.layout_item);
        }

        if (nodeHeader != null) {
            if (!GenericHelper.getInstance().isTabletOrLandscape(v.getContext())) {
                // Phone mode colors the whole row view v rather than the header; levels above 3
                // keep their existing background.
                switch (level) {
                    case 0:
                        v.setBackgroundColor(getColor(R.color.sylario_white));
                        break;
                    case 1:
                        v.setBackgroundColor(getColor(R.color.sylario_light_grey_2));
                        break;
                    case 2:
                        v.setBackgroundColor(getColor(R.color.sylario_light_grey));
                        break;
                    case 3:
                        v.setBackgroundColor(getColor(R.color.sylario_light_grey_5));
                        break;
                }
            } else {
                // Tablet or landscape mode puts a light-grey stroked drawable on the header only.
                switch (level) {
                    case 0:
                        setBackgroundDrawable(nodeHeader, R.drawable.bg_white_stroke_light_grey);
                        break;
                    case 1:
                        setBackgroundDrawable(nodeHeader, R.drawable.bg_light_grey_2_stroke_light_grey);
                        break;
                    case 2:
                        setBackgroundDrawable(nodeHeader, R.drawable.bg_light_grey_3_stroke_light_grey);
                        break;
                    case 3:
                        setBackgroundDrawable(nodeHeader, R.drawable.bg_light_grey_4_stroke_light_grey);
                        break;
                }
            }
        }

        if (!GenericHelper.getInstance().isTabletOrLandscape(v.getContext())) {
            if (nodeHeader == null) {
                // The indent uses node.getLevel(), not the level argument. At level 3, with
                // margin_16 resolving to 32px, the left padding is 64px; level 1 gives 0. The
                // other padding sides are kept.
                float paddingLeftDp = (node.getLevel() - 1) * KPAApplication.getAppContext().getResources().getDimension(R.dimen.margin_16);
                v.setPadding((int) paddingLeftDp,
                        v.getPaddingTop(),
                        v.getPaddingRight(),
                        v.getPaddingBottom());
            }
        }
    }
}
