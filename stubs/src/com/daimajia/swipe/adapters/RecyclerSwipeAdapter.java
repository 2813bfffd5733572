// Stand-in for com.daimajia.swipe.adapters.RecyclerSwipeAdapter (AndroidSwipeLayout, not served by
// any registry), on androidx RecyclerView. mItemManger remembers which row is swiped open (one at a
// time) so that recycled rows show the right state.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps at most one row swiped open across recycling: bindView reapplies each row's saved state,
 * and opening a row closes the others. Unlike the library, this stub has no mode that lets several
 * rows stay open.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected ItemManger mItemManger = new ItemManger();

    public abstract int getSwipeLayoutResourceId(int position);

    public class ItemManger {

        private final Map<SwipeLayout, Integer> shownLayouts = new HashMap<>();
        private final Set<Integer> openPositions = new HashSet<>();

        public void bindView(View view, int position) {
            SwipeLayout layout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
            if (!shownLayouts.containsKey(layout)) {
                layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout opened) {
                        for (SwipeLayout other : shownLayouts.keySet()) {
                            if (other != opened) {
                                other.close();
                            }
                        }
                        openPositions.clear();
                        openPositions.add(shownLayouts.get(opened));
                    }

                    @Override
                    public void onClose(SwipeLayout closed) {
                        openPositions.remove(shownLayouts.get(closed));
                    }
                });
            }
            shownLayouts.put(layout, position);
            if (openPositions.contains(position)) {
                layout.open();
            } else {
                layout.close();
            }
        }

        public void removeShownLayouts(SwipeLayout layout) {
            shownLayouts.remove(layout);
        }

        public void closeAllItems() {
            openPositions.clear();
            for (SwipeLayout layout : shownLayouts.keySet()) {
                layout.close();
            }
        }
    }
}
