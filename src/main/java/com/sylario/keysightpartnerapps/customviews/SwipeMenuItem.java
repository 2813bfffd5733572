/*
 * Describes one swipe-menu button. SwipeMenuListView reads its background, title, text size, text
 * colour and width when it builds a row. Until a setter is called, the text is 16 sp and white and
 * the width is 0.
 */
package com.sylario.keysightpartnerapps.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.sylario.keysightpartnerapps.util.Translate;

/**
 * One button of a SwipeMenu: background, width in pixels and a title.
 */
public class SwipeMenuItem {

    private Context mContext;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize = 16;
    private int titleColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        // The width is in pixels and is also added to the row's menu width. A width of 0 therefore
        // gives an invisible button that adds nothing to how far the row slides.
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(int resId) {
        // The title can only come from a string resource, whose text is passed through Translate
        // before it is stored.
        this.title = Translate.getInstance().translate(mContext.getString(resId));
    }

    /**
     * Size in sp.
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
