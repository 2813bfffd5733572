/*
 * An EditText that hides the soft keyboard whenever it loses focus and loads a custom font from
 * the fonts assets. The font name comes from the KPAEditText styleable, with the light font as the
 * fallback. The one-argument constructor installs the focus listener but sets no custom font.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sylario.keysightpartnerapps.R;

public class KPAEditText extends EditText {
	private static final String TAG = "EditText";
	
	Context mContext;

    public KPAEditText(Context context) {
        super(context);
        mContext = context;
        layoutViews();
    }

    public KPAEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        layoutViews();
        setCustomFont(context, attrs);
    }

    public KPAEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        layoutViews();
        setCustomFont(context, attrs);
    }
    
    private void layoutViews() {
    	setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only focus changes of this field are handled.
				if (v != KPAEditText.this) {
					return;
				}
				if (hasFocus) {
					// When focus is obtained, do nothing.
				} else {
					// Losing focus for any reason, including KPABottomSearchBar's clearFocus on a
					// search action, hides the soft keyboard for this view's window.
					InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
    	});
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KPAEditText);
        // The font name is read from styleable index 1, and the font_sylario_sans_light string is
        // used when the attribute is absent.
        String customFont = a.getString(1);
        if (customFont == null) {
        	customFont = context.getString(R.string.font_sylario_sans_light);
        }
        setCustomFont(context, customFont);
        a.recycle();
    }

    /**
     * Any exception while loading fonts/ plus the asset name is logged and gives false with the
     * typeface unchanged.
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
