package com.sylario.keysightpartnerapps.customviews;

/**
 * Fills the swipe menu of a list row; called once for every new row view.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
