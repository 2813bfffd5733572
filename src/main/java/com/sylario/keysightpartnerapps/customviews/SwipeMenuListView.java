/*
 * A ListView that wraps each row of the caller's adapter in a SwipeMenuLayout, where the content
 * view covers menu buttons anchored at the right edge. dispatchTouchEvent tracks the row under the
 * finger. A mostly horizontal drag past the touch slop is taken away from the list and moves the
 * content through translationX. On release, the row snaps open or closed at half the menu width.
 * Only the row in mOpenView is left open: touching another row, tapping the open row's content, or
 * rebinding that row closes it.
 */
package com.sylario.keysightpartnerapps.customviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left to reveal the menu built by the SwipeMenuCreator. Tapping a
 * menu button calls the OnMenuItemClickListener; a false result closes the row again.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private ListAdapter mAdapter;

    /**
     * Horizontal movement must exceed this scaled slop before a swipe starts, so small jitter
     * during taps and scrolls stays with the list.
     */
    private final int mTouchSlop;
    /**
     * mStartOffset is the touched row's offset at the down event, so a drag on a row that is
     * already open continues from its open position.
     */
    private float mDownX, mDownY, mStartOffset;
    private boolean mSwiping;
    /**
     * mTouchView is the swipeable row under the current gesture, or null; mOpenView is the row
     * left open by an earlier gesture, or null.
     */
    private SwipeMenuLayout mTouchView, mOpenView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // The list itself only sees a MenuAdapter wrapping the caller's adapter, and a null
        // adapter clears the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter());
    }

    private boolean isSwipeEnabled(int position) {
        // Adapters that do not extend BaseSwipListAdapter allow swiping on every row.
        return !(mAdapter instanceof BaseSwipListAdapter) || ((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                // pointToPosition gives an adapter position, and subtracting the first visible
                // position turns it into a child index. A touch below the last row gives -1, so
                // getChildAt returns null and mTouchView stays null.
                View row = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
                mTouchView = row instanceof SwipeMenuLayout && isSwipeEnabled(((SwipeMenuLayout) row).position) ? (SwipeMenuLayout) row : null;
                // Touching a different row, or empty space, closes the open row at once.
                if (mOpenView != null && mOpenView != mTouchView) {
                    mOpenView.setOffset(0);
                    mOpenView = null;
                }
                mStartOffset = mTouchView == null ? 0 : mTouchView.getOffset();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A swipe needs horizontal travel beyond the slop that also exceeds the vertical
                // travel. With a slop of 8, dx 12 and dy 5 start a swipe, while dx 12 and dy 20
                // are left to list scrolling.
                if (!mSwiping && mTouchView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    // The cancel makes the list drop its pressed state and pending click, and the
                    // parent is asked not to intercept the rest of the gesture.
                    cancelListTouch(ev);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mSwiping) {
                    // For example, on an open row with a 200 px menu, the start offset is -200 and
                    // dx +50 gives -150. setOffset clamps the result.
                    mTouchView.setOffset(mStartOffset + dx);
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // With a 200 px menu, an offset of -120 is past -100 and opens the row to
                    // -200, while -80 closes it to 0.
                    boolean open = mTouchView.getOffset() < -mTouchView.menuWidth / 2f;
                    mTouchView.setOffset(open ? -mTouchView.menuWidth : 0);
                    mOpenView = open ? mTouchView : null;
                    return true;
                }
                // A tap on the content of the open row closes it instead of selecting it.
                if (mTouchView != null && mTouchView == mOpenView && ev.getX() < mTouchView.getWidth() + mTouchView.getOffset()) {
                    cancelListTouch(ev);
                    mOpenView.setOffset(0);
                    mOpenView = null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void cancelListTouch(MotionEvent ev) {
        // A copy is dispatched so the original event is left untouched. It goes to super,
        // bypassing this class's own tracking, and is recycled afterwards.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Wraps every row of the caller's adapter into a SwipeMenuLayout. The list's observers are
     * registered on the caller's adapter, so its notifyDataSetChanged reaches the list.
     */
    private class MenuAdapter extends BaseAdapter {

        /**
         * Captured when setAdapter creates this wrapper. Each later setAdapter call builds a new
         * wrapper, so this stays equal to mAdapter.
         */
        private final ListAdapter wrapped = mAdapter;

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Nothing ever notifies MenuAdapter's own observers, so forwarding is the only way the
            // list learns of changes.
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // View types pass straight through, so the list offers a recycled SwipeMenuLayout only
            // to rows of the same type, whose menu was built for that type.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // The inner content view is offered to the caller's adapter for reuse. The offset
                // is reset so a recycled row never appears already open.
                layout.setContentView(mAdapter.getView(position, layout.contentView, parent));
                layout.setOffset(0);
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                // The view type is set before the creator runs, so the creator can tailor the menu
                // to the row type.
                menu.setViewType(mAdapter.getItemViewType(position));
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(menu);
                // A new wrapper gets null as convertView, so the caller's adapter inflates fresh
                // content.
                layout.setContentView(mAdapter.getView(position, null, parent));
            }
            // Updated on every bind, so swipe checks and click callbacks use the row's current
            // adapter position.
            layout.position = position;
            // The offset was reset above, so the rebound row no longer counts as open.
            if (layout == mOpenView) {
                mOpenView = null;
            }
            return layout;
        }
    }

    /**
     * A row: the menu buttons at the right edge, covered by the content view until swiped.
     */
    private class SwipeMenuLayout extends FrameLayout {

        final LinearLayout menuView;
        View contentView;
        int menuWidth;
        int position;

        SwipeMenuLayout(final SwipeMenu menu) {
            super(menu.getContext());
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView button = new TextView(getContext());
                button.setBackground(item.getBackground());
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setGravity(Gravity.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing listener, or a false result, closes the row; a true result
                        // leaves it open.
                        if (mOnMenuItemClickListener == null || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            setOffset(0);
                            mOpenView = null;
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                // The widths add up to the furthest the row can slide; two 180 px buttons give
                // 360.
                menuWidth += item.getWidth();
            }
            // Hidden while the row is closed. Invisible views receive no touches, so the buttons
            // cannot be tapped through the content.
            menuView.setVisibility(INVISIBLE);
            // Added before the content view, so the content, which is added later, draws on top of
            // it.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContentView(View view) {
            // When the adapter returns the same view, the row is left as it is rather than removed
            // and added again.
            if (view != contentView) {
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = view;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The width is forced to fill the row so translation slides the whole content. The
                // height follows the view's own params, or WRAP_CONTENT when it has none.
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, params == null ? LayoutParams.WRAP_CONTENT : params.height));
            }
        }

        float getOffset() {
            // 0 means closed, and -menuWidth means fully open.
            return contentView.getTranslationX();
        }

        void setOffset(float offset) {
            // With a 360 px menu, -500 clamps to -360 and +40 clamps to 0, so content never moves
            // right of its resting place.
            offset = Math.max(-menuWidth, Math.min(0, offset));
            contentView.setTranslationX(offset);
            menuView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * @param position the adapter row
         * @param index    the menu button
         * @return false to close the menu
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
