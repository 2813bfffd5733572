/*
 * A vertical button that shows an icon above a text label, inflated from widget_icon_text_button.
 * The constructors read the icon, label, font, color, text size and icon padding from the
 * KPAIconTextButton styleable. layoutViews then applies them once. After that, changes go through
 * the setters, which touch the child views directly and do not update the stored fields. A null
 * drawable hides the icon, and a non-null one shows it again.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylario.keysightpartnerapps.R;

/**
 * Widget with Image icon on top of text defined button.
 * 
 * <pre>
 * Use {@link #setVisibility(int)} to hide/show the button.
 * Use {@link View#setOnClickListener(android.view.View.OnClickListener)} to handle tap event.
 * Use {@link #setCustomIcon(int)} or {@link #setCustomIcon(Drawable)} to assign icon.
 * Use {@link #setText(String)} or {@link #setText(CharSequence)} to assign text.
 * </pre>
 */
public class KPAIconTextButton extends LinearLayout {
    private static final String TAG = "KPAIconTextButton";
    String customFont = "";
    /**
     * Read once by layoutViews; assigning it later does not change the shown label.
     */
    public String customLabel = "";
    /**
     * Applied as the icon's bottom padding, which sets the gap between the icon and the label
     * below it.
     */
    int customIconPadding = 0;
    int customTextSize = 0;
    
    private Context parentContext;
	private View contentView;
	private ImageView ivItem;
	private TextView txtLabel;
	private int customTextColor;
	/**
	 * Drawable resource id from styleable index 1, or 0 when the attribute is absent.
	 */
	private int customImageResource;
    
    /**
     * A button built in code starts with no icon, an empty label, white text at font_size_medium and font "".
     */
    public KPAIconTextButton(Context context) {
        super(context);
        customTextColor = Color.WHITE;
        customTextSize = (int) (context.getResources().getDimension(R.dimen.font_size_medium) /
        							context.getResources().getDisplayMetrics().scaledDensity);
        this.parentContext = context;
        layoutViews();
    }
    public KPAIconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KPAIconTextButton);
        // With no padding attribute, this constructor uses the font_size_medium dimension, while
        // the three-argument one uses margin_16.
        customIconPadding = (int) a.getDimension(0, context.getResources().getDimension(R.dimen.font_size_medium));
        customLabel = a.getString(3);
        customFont = a.getString(2);
        if (customFont == null) {
        	customFont = context.getString(R.string.font_sylario_sans);
        }
        customImageResource = a.getResourceId(1, 0);
        customTextColor = a.getColor(4, Color.WHITE);
        // px divided by scaled density gives sp for setTextSize. For example, 48 px at scaled
        // density 3.0 gives 16.
        customTextSize = (int) (a.getDimension(5, context.getResources().getDimension(R.dimen.font_size_medium)) /
        							context.getResources().getDisplayMetrics().scaledDensity);
        a.recycle();
        
        this.parentContext = context;
        layoutViews();
    }
    public KPAIconTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KPAIconTextButton);
        customIconPadding = (int) a.getDimension(0, context.getResources().getDimension(R.dimen.margin_16));
        customLabel = a.getString(3);
        customFont = a.getString(2);
        if (customFont == null) {
            customFont = context.getString(R.string.font_sylario_sans);
        }
        customImageResource = a.getResourceId(1, 0);
        customTextColor = a.getColor(4, Color.WHITE);
        customTextSize = (int) (a.getDimension(5, context.getResources().getDimension(R.dimen.font_size_medium)) /
        							context.getResources().getDisplayMetrics().scaledDensity);
        a.recycle();
        
        this.parentContext = context;
        layoutViews();
    }
    
    public void layoutViews() {
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        contentView = inflater.inflate(R.layout.widget_icon_text_button, this);
        
        ivItem = (ImageView) contentView.findViewById(R.id.iv_icon);
        txtLabel = (TextView) contentView.findViewById(R.id.txt_button_title);
        
        // Only the bottom padding is replaced; the icon keeps its left, top and right padding from
        // the layout.
        ivItem.setPadding(ivItem.getPaddingLeft(), ivItem.getPaddingTop(), ivItem.getPaddingRight(), customIconPadding);
        ivItem.setImageResource(customImageResource);
        
        txtLabel.setText(customLabel);
		txtLabel.setTextColor(customTextColor);
		txtLabel.setTextSize(customTextSize);
        // If the font cannot be loaded, the label keeps its default typeface and the failure is
        // only logged.
        setCustomFont(parentContext, this.customFont);
    }
    
    public boolean setCustomFont(Context context, String asset) {
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + asset);
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: "+e.getMessage());
            return false;
        }
        txtLabel.setTypeface(tf);
        return true;
    }
    
	/**
	 * The null checks make these setters do nothing if they are called before layoutViews has
	 * found the label.
	 */
	public void setText(String text) {
		if (txtLabel != null)
			txtLabel.setText(text);
	}
	
	public void setText(CharSequence text) {
		if (txtLabel != null)
			txtLabel.setText(text);
	}
	
	public void setTextColor(int color) {
		if (txtLabel != null)
			txtLabel.setTextColor(color);
	}
	
	/**
	 * Visibility is not changed here, so an icon hidden by setCustomIcon(null) stays hidden until
	 * a non-null drawable is set.
	 */
	public void setCustomIcon(int resource) {
		ivItem.setImageResource(resource);
	}
	
	/**
	 * A null drawable hides the icon with GONE, so it takes no space and the label moves up; a
	 * non-null drawable makes it visible again.
	 */
	public void setCustomIcon(Drawable drawable) {
		if (drawable == null) {
			ivItem.setVisibility(View.GONE);
		} else {
			ivItem.setVisibility(View.VISIBLE);
		}
		ivItem.setImageDrawable(drawable);
	}
}
