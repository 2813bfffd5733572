/*
 * An ImageView that, once it has a drawable, takes the full measured width and sets its height to
 * keep the drawable's aspect ratio. Without a drawable it measures like a plain ImageView.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KPAResizableImageView extends ImageView {

	public KPAResizableImageView(Context context) {
		super(context);
	}

	public KPAResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public KPAResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    Drawable d = getDrawable();

	    if (d != null) {
	        // keep the drawable's aspect ratio at the measured width
	        int width = MeasureSpec.getSize(widthMeasureSpec);	        
	        // For example, a width of 300 with a 400x200 drawable gives ceil(300 * 200 / 400) =
	        // 150. Rounding up means the height never falls short by a fraction of a pixel.
	        int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
	        
	        setMeasuredDimension(width, height);
	    } else {            
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    }
	}
}
