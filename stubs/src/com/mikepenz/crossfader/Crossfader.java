/*
 * Stand-in for com.mikepenz:crossfader 1.6.0 (Crossfader), which no repository serves here.
 * Only the members the app calls, written from the app's calls: the content view is moved into
 * an androidx SlidingPaneLayout whose left pane holds the first (full) and the second (mini)
 * view. Closed, the content leaves the second view's width free and the second view shows;
 * crossFade() slides the content over to the first view's width and fades the first view in.
 */
package com.mikepenz.crossfader;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class Crossfader<T> {
    private static final String BUNDLE_CROSS_FADED = "bundle_crossfader_cross_faded";

    private View content;
    private View first;
    private int firstWidth;
    private View second;
    private int secondWidth;
    private boolean canSlide = true;
    /**
     * The state asked for last (by crossFade, a drag or the saved state); the slide may still run.
     */
    private boolean crossFaded;
    private SlidingPaneLayout.PanelSlideListener panelSlideListener;
    private CrossFadeSlidingPaneLayout slidingPaneLayout;

    public Crossfader<T> withContent(View content) {
        this.content = content;
        return this;
    }

    public Crossfader<T> withFirst(View first, int width) {
        this.first = first;
        this.firstWidth = width;
        return this;
    }

    public Crossfader<T> withSecond(View second, int width) {
        this.second = second;
        this.secondWidth = width;
        return this;
    }

    public Crossfader<T> withSavedInstance(Bundle savedInstance) {
        crossFaded = savedInstance != null && savedInstance.getBoolean(BUNDLE_CROSS_FADED, false);
        return this;
    }

    public Crossfader<T> withPanelSlideListener(SlidingPaneLayout.PanelSlideListener listener) {
        this.panelSlideListener = listener;
        return this;
    }

    /**
     * false: only crossFade() switches, the user can't drag the content.
     */
    public Crossfader<T> withCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
        return this;
    }

    /**
     * Puts the sliding pane layout where the content was, with the content's layout params.
     */
    public Crossfader<T> build() {
        Context context = content.getContext();
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        parent.removeView(content);

        slidingPaneLayout = new CrossFadeSlidingPaneLayout(context);
        slidingPaneLayout.setSliderFadeColor(Color.TRANSPARENT);
        slidingPaneLayout.setCoveredFadeColor(Color.TRANSPARENT);

        FrameLayout panes = new FrameLayout(context);
        detach(first);
        detach(second);
        panes.addView(first, new FrameLayout.LayoutParams(firstWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        panes.addView(second, new FrameLayout.LayoutParams(secondWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(panes, new SlidingPaneLayout.LayoutParams(firstWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        SlidingPaneLayout.LayoutParams params = new SlidingPaneLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = secondWidth;
        slidingPaneLayout.addView(content, params);
        parent.addView(slidingPaneLayout, index, contentParams);

        slidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                fade(slideOffset);
                if (panelSlideListener != null) panelSlideListener.onPanelSlide(panel, slideOffset);
            }

            @Override
            public void onPanelOpened(View panel) {
                crossFaded = true;
                fade(1);
                if (panelSlideListener != null) panelSlideListener.onPanelOpened(panel);
            }

            @Override
            public void onPanelClosed(View panel) {
                crossFaded = false;
                fade(0);
                if (panelSlideListener != null) panelSlideListener.onPanelClosed(panel);
            }
        });
        if (crossFaded) {
            slidingPaneLayout.openPane();
            fade(1);
        } else {
            fade(0);
        }
        return this;
    }

    private static void detach(View view) {
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * 0 shows only the second view, 1 only the first; the hidden one takes no touches.
     */
    private void fade(float offset) {
        first.setAlpha(offset);
        second.setAlpha(1 - offset);
        first.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        second.setVisibility(offset < 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void crossFade() {
        crossFaded = !crossFaded;
        if (crossFaded)
            slidingPaneLayout.openPane();
        else
            slidingPaneLayout.closePane();
    }

    public boolean isCrossFaded() {
        return crossFaded;
    }

    public SlidingPaneLayout getCrossFadeSlidingPaneLayout() {
        return slidingPaneLayout;
    }

    public Bundle saveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            savedInstanceState = new Bundle();
        savedInstanceState.putBoolean(BUNDLE_CROSS_FADED, crossFaded);
        return savedInstanceState;
    }

    /**
     * Ignores the user's drags while sliding is switched off.
     */
    private class CrossFadeSlidingPaneLayout extends SlidingPaneLayout {
        CrossFadeSlidingPaneLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canSlide && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canSlide && super.onTouchEvent(ev);
        }
    }
}
