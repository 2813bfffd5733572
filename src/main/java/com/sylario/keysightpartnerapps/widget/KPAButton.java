/*
 * A Button that loads its typeface from the app's fonts asset folder, using the name held in the
 * first KPAButton styleable attribute; the one-argument constructor applies no custom font.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.sylario.keysightpartnerapps.R;

public class KPAButton extends Button {
    private static final String TAG = "Button";

	public KPAButton(Context context) {
		super(context);
	}

    public KPAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public KPAButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KPAButton);
        String customFont = a.getString(0);
        setCustomFont(context, customFont);
        a.recycle();
    }

    /**
     * Loads fonts/ plus the asset name. Any exception is logged and gives false with the current
     * typeface left in place; true means the new typeface was applied.
     */
    public boolean setCustomFont(Context context, String asset) {
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + asset);
        } catch (Exception e) {
        	Log.e(TAG, "Could not get typeface: "+e.getMessage());
            return false;
        }
        setTypeface(tf);
        return true;
    }
}
