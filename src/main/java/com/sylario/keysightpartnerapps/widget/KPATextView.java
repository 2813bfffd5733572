/*
 * Both attribute-taking constructors read the "font" attribute and pass the file name to the
 * public setCustomFont, which can also be called later to switch fonts. A font that cannot be
 * loaded is logged, and the view keeps its current typeface.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.sylario.keysightpartnerapps.R;

/**
 * TextView whose typeface is loaded from assets/fonts/ using the file name given in its "font"
 * attribute, or the regular app font when none is given.
 */
public class KPATextView extends TextView {
    private static final String TAG = "TextView";

    /**
     * Built in code, so no attribute is read and the view keeps the platform typeface until
     * setCustomFont(Context, String) is called.
     */
    public KPATextView(Context context) {
        super(context);
    }

    public KPATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public KPATextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KPATextView);
        String customFont = a.getString(R.styleable.KPATextView_font);
        if (customFont == null) {
            customFont = context.getString(R.string.font_sylario_sans);
        }
        setCustomFont(context, customFont);
        a.recycle();
    }

    /**
     * The name is relative to the assets fonts folder, so "X.ttf" loads fonts/X.ttf; on failure it
     * returns false and leaves the typeface unchanged.
     */
    public boolean setCustomFont(Context context, String asset) {
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + asset);
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(tf);
        return true;
    }
}
