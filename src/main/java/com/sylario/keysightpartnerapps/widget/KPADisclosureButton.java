/*
 * A disclosure-style row that shows a text label beside a disclosure icon, inflated from
 * widget_disclosure_button. Its text, font, color and size are read from the KPADisclosureButton
 * styleable at indexes 1, 0, 2 and 3 and then applied in layoutViews. The setters keep each field
 * and the label view in step, so the getters return what is shown. setEnabled swaps the background
 * and the icon's visibility to mark the disabled state.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.util.UIHelper;

public class KPADisclosureButton extends RelativeLayout {
    private static final String TAG = "KPADisclosureButton";
    
    private Context parentContext;
    private View contentView;
    private TextView txtText;
    private ImageView ivDisclosure;
    /**
     * These fields mirror the label's text, color, size in sp and font asset name; the setters
     * below write both the field and the view.
     */
    private String text;
    private int textColor;
    int textSize = 0;
    String font = "";
    
    /**
     * When the button is built in code no attributes are read, so text, color, size and font keep
     * their field defaults until the setters change them.
     */
    public KPADisclosureButton(Context context) {
        super(context);
        this.parentContext = context;
        layoutViews();
    }
    public KPADisclosureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KPADisclosureButton);
        text = a.getString(1);
        font = a.getString(0);
        // A missing font attribute falls back to the font_sylario_sans string.
        if (font == null) {
            font = context.getString(R.string.font_sylario_sans);
        }
        // Without the attribute the color defaults to black here, but to white in the
        // three-argument constructor.
        textColor = a.getColor(2, Color.BLACK);
        // The pixel dimension is divided by scaled density because TextView.setTextSize(float) takes sp.
        // For example, 32 px at scaled density 2.0 gives 16. The int cast drops any fraction.
        textSize = (int) (a.getDimension(3, context.getResources().getDimension(R.dimen.font_size_medium)) /
        							context.getResources().getDisplayMetrics().scaledDensity);
        a.recycle();
        
        this.parentContext = context;
        layoutViews();
    }
    public KPADisclosureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KPADisclosureButton);
        text = a.getString(1);
        font = a.getString(0);
        if (font == null) {
        	font = context.getString(R.string.font_sylario_sans);
        }
        textColor = a.getColor(2, Color.WHITE);
        textSize = (int) (a.getDimension(3, context.getResources().getDimension(R.dimen.font_size_medium)) /
        							context.getResources().getDisplayMetrics().scaledDensity);
        a.recycle();
        
        this.parentContext = context;
        layoutViews();
    }
    
    public void layoutViews() {
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        // Inflating with this as the root attaches the layout and returns this view, so
        // contentView is the button itself and the lookups below search its children.
        contentView = inflater.inflate(R.layout.widget_disclosure_button, this);
        
        txtText = (TextView) contentView.findViewById(R.id.txt_title);
        ivDisclosure = (ImageView) contentView.findViewById(R.id.iv_disclosure);
          
        txtText.setText(text);
		txtText.setTextColor(textColor);
		// setTextSize treats the value as sp, which matches how textSize was derived from the
		// dimension in the constructors.
		txtText.setTextSize(textSize);
        setCustomFont(parentContext, font);
    }
    
    /**
     * On failure it logs and returns false, leaving the label's typeface unchanged; layoutViews
     * and setFont ignore the result.
     */
    private boolean setCustomFont(Context context, String asset) {
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + asset);
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: "+e.getMessage());
            return false;
        }
        txtText.setTypeface(tf);
        return true;
    }
    
    //<editor-fold desc="#### Getter/Setter Methods" defaultstate="collapsed">
	public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
        txtText.setText(text);
    }
    public int getTextSize() {
        return textSize;
    }
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        txtText.setTextSize(textSize);
    }
    public int getTextColor() {
        return textColor;
    }
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        txtText.setTextColor(textColor);
    }
    public String getFont() {
        return font;
    }
    public void setFont(String font) {
        this.font = font;
        setCustomFont(this.parentContext, font);
    }
    
    /**
     * When enabled, it shows the disclosure icon and puts the general background on
     * layout_content. When disabled, it removes the icon from the layout with GONE and uses the
     * disabled background. layoutViews must have run first, so that ivDisclosure and contentView
     * are set.
     */
    @Override
    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
    	if (enabled) {
    		ivDisclosure.setVisibility(View.VISIBLE);
    		contentView.findViewById(R.id.layout_content).setBackground(
    				UIHelper.getInstance().getImageDrawable(R.drawable.disclosure_button_general_background));
    	} else {
    		ivDisclosure.setVisibility(View.GONE);
    		contentView.findViewById(R.id.layout_content).setBackground(
    				UIHelper.getInstance().getImageDrawable(R.drawable.disclosure_button_disabled_background));
    	}
    }
    
    //</editor-fold>
}
