/*
 * A RadioButton whose typeface is loaded from a file under the app's assets "fonts" folder, named
 * by the font XML attribute. Only the two XML constructors read that attribute, so the plain
 * constructor keeps the default typeface.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;

import com.sylario.keysightpartnerapps.R;

public class KPARadioButton extends RadioButton {
	private static final String TAG = "RadioButton";

	public KPARadioButton(Context context) {
		super(context);
	}
	
    public KPARadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }
    
	public KPARadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setCustomFont(context, attrs);
	}
    
    private void setCustomFont(Context context, AttributeSet attrs) {
    	// extracts the font text information from widget's xml attributes
    	TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.KPARadioButton);
    	String customFont = attributes.getString(R.styleable.KPARadioButton_font);
    	setCustomFont(context, customFont);
    	attributes.recycle();    	
    }

    /**
     * Logs the reason and returns false when the asset cannot be loaded, leaving the current
     * typeface in place. It returns true after applying the new one. Because it is public, code
     * can change the font after inflation.
     */
    public boolean setCustomFont(Context context, String asset) {
        // apply custom font
        Typeface tf = null;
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
