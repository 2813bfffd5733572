package com.sylario.keysightpartnerapps.customviews;

import android.widget.BaseAdapter;

/**
 * Adapter for a SwipeMenuListView that can turn the swipe off for single rows.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
