// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout, not served by any registry):
// the last child (surface) slides left to uncover the first child (bottom view), which sits at the
// right edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides the last child left, by up to the first child's width, to uncover that child at the right
 * edge. This stub reads no attributes, so unlike the library it offers no other drag edge and no
 * show mode.
 */
public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private float downX, downY, startOffset;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildAt(0);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Jumps straight to the open position in this stub, where the library's open() animates there.
     */
    public void open() {
        settle(true);
    }

    public void close() {
        settle(false);
    }

    private void setOffset(float offset) {
        float width = getBottomView().getWidth();
        offset = Math.max(-width, Math.min(0, offset));
        getSurfaceView().setTranslationX(offset);
        getBottomView().setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private void settle(boolean toOpen) {
        if (getChildCount() < 2) {
            return;
        }
        setOffset(toOpen ? -getBottomView().getWidth() : 0);
        if (open != toOpen) {
            open = toOpen;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                if (toOpen) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View bottomView = getBottomView();
            int width = bottomView.getMeasuredWidth();
            bottomView.layout(right - left - width, 0, right - left, bottom - top);
            setOffset(open ? -width : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startOffset = getSurfaceView().getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    onInterceptTouchEvent(ev);
                }
                if (dragging) {
                    setOffset(startOffset + ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(getSurfaceView().getTranslationX() < -getBottomView().getWidth() / 2f);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Only two callbacks here; the library's listener also has start-open, start-close, update and
     * hand-release callbacks.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }
}
