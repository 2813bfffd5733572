package com.sylario.keysightpartnerapps.widget.drawer;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.MiniDrawer;

/**
 * The mini drawer of tablets and landscape: the icons of the full drawer's items, with the
 * selected item's background shown as in the full drawer.
 */
public class KPAMiniDrawer extends MiniDrawer {

    public KPAMiniDrawer() {
        super();
        withEnableSelectedMiniDrawerItemBackground(true);
    }

    @Override
    public KPAMiniDrawer withDrawer(Drawer drawer) {
        super.withDrawer(drawer);
        return this;
    }
}
