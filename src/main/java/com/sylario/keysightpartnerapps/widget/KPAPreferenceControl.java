package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.sylario.keysightpartnerapps.R;
import com.rey.material.widget.LinearLayout;
import com.rey.material.widget.Switch;

/**
 * A row with a name label and a switch, inflated from widget_preference. The label's text, font,
 * color and size come from XML attributes.
 */
public class KPAPreferenceControl extends LinearLayout {
	private static final String TAG = "KPAPreferenceControl";
	
	Context context;
	String name;
	String font;
	int textSize, textColor;
	
	View contentView;
	KPATextView txtName;
	Switch swPreference;

	/**
	 * No attributes are read here. When initUI runs, the name is null and the font, text color
	 * and size take the same defaults as the XML constructors.
	 */
	public KPAPreferenceControl(Context context) {
		super(context);
		this.context = context;
		font = context.getString(R.string.font_sylario_sans);
		textColor = Color.BLACK;
		textSize = (int)(context.getResources().getDimension(R.dimen.font_size_medium) / context.getResources().getDisplayMetrics().scaledDensity);
		initUI();
	}

	public KPAPreferenceControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		// extracts the name, font, text color and size from widget's xml attributes
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.KPAPreferenceControl);
		name = attributes.getString(R.styleable.KPAPreferenceControl_name_text);
		font = attributes.getString(R.styleable.KPAPreferenceControl_font);
		if ( font == null ) 
			font = context.getString(R.string.font_sylario_sans);
		textColor = attributes.getColor(R.styleable.KPAPreferenceControl_name_text_color, Color.BLACK);
		// getDimension returns pixels, and setTextSize(float) treats its value as sp, so the
		// pixels are divided by scaled density. For example, 24px at scaled density 1.5 gives a
		// size of 16.
		textSize = (int)(attributes.getDimension(R.styleable.KPAPreferenceControl_name_text_size, context.getResources().getDimension(R.dimen.font_size_medium)) / context.getResources().getDisplayMetrics().scaledDensity);
		attributes.recycle();

		initUI();
	}

	public KPAPreferenceControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		// extracts the name, font, text color and size from widget's xml attributes
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.KPAPreferenceControl);
		name = attributes.getString(R.styleable.KPAPreferenceControl_name_text);
		font = attributes.getString(R.styleable.KPAPreferenceControl_font);
		if ( font == null ) 
			font = context.getString(R.string.font_sylario_sans);
		textColor = attributes.getColor(R.styleable.KPAPreferenceControl_name_text_color, Color.BLACK);
		textSize = (int)(attributes.getDimension(R.styleable.KPAPreferenceControl_name_text_size, context.getResources().getDimension(R.dimen.font_size_medium)) / context.getResources().getDisplayMetrics().scaledDensity);
		attributes.recycle();

		initUI();
	}
	
	/**
	 * Copies the fields into the label once. This must run after they are set, and later changes
	 * to the fields do not reach the view.
	 */
	private void initUI() {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.widget_preference, this);
		
		txtName = (KPATextView) contentView.findViewById(R.id.txt_name);
		swPreference = (Switch) contentView.findViewById(R.id.switch_preference);
		
		txtName.setText(name);
		txtName.setTextColor(textColor);
		txtName.setTextSize(textSize);
		
		setCustomFont(context, font);
	}
	
	/**
	 * The asset is looked up under "fonts/". If loading fails, the error is only logged, the label
	 * keeps its current typeface and the method returns false.
	 */
	private boolean setCustomFont(Context context, String asset) {
		// apply custom font
		Typeface tf = null;
		try {
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + asset);
		} catch (Exception e) {
			Log.e(TAG, "Could not get typeface: " + e.getMessage());
			return false;
		}

		txtName.setTypeface(tf);
		return true;
	}
	
	public boolean isChecked() {
		return swPreference.isChecked();
	}
	
	public void setChecked(boolean checked) {
		swPreference.setChecked(checked);
	}
	
	/**
	 * Goes straight to the inner switch and replaces any listener set before.
	 */
	public void setOnCheckedChangeListener(Switch.OnCheckedChangeListener listener) {
		swPreference.setOnCheckedChangeListener(listener);
	}
}
