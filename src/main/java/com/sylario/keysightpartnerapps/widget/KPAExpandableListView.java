/*
 * A ListView that can size its own height to fit all of its adapter's rows, so that it can sit
 * inside another scrolling layout. Callers pass either a width in pixels or a parent view. For the
 * parent view, the width is the parent's measured width when it has one. Otherwise it is worked
 * out from the screen width, the parent's margins and, on a tablet or in landscape, the mini
 * drawer width.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.ResolutionSet;

public class KPAExpandableListView extends ListView {
	
	Context mContext;

	public KPAExpandableListView(Context context) {
		super(context);
		this.mContext = context;
		initUI();
	}
	
    public KPAExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
		initUI();
    }

    public KPAExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
		initUI();
    }
    
    /**
     * Makes the list itself not focusable.
     */
    private void initUI() {
    	setFocusable(false);
    }
    
	/**
	 * Measures every row at the given width and sets this view's layout height to the sum plus the
	 * dividers. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. An empty
	 * adapter gives 0, and no adapter leaves the height unchanged. The view needs layout params,
	 * because they are read and changed here.
	 */
	public void setListViewHeightBasedOnChildren(int width) {
	    ListAdapter listAdapter = getAdapter();
	    if (listAdapter == null) { 
	        return;
	    }
	    
	    int totalHeight = 0;  
	    int givenwidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
	    View listItem = null;
	    for (int i=0; i < listAdapter.getCount(); i++) {
	        // The previous row view is passed back as the convert view, so the adapter may reuse
	        // one view for every row.
	        listItem = listAdapter.getView(i, listItem, this);
	        if (i == 0) listItem.setLayoutParams(new ViewGroup.LayoutParams(givenwidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	        // The width is exact, and a height spec of 0 is UNSPECIFIED mode, so each row reports
	        // the full height it wants.
	        listItem.measure(givenwidth, 0);
	        totalHeight += listItem.getMeasuredHeight();  
	    }
	    ViewGroup.LayoutParams params = getLayoutParams();
	    params.height = totalHeight + (getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));  
	    setLayoutParams(params);
	}
	
	/**
	 * <pre>
	 * <b><span style="color:red">IMPORTANT</span>: The view must have return correct width when calling getWidth(). 
	 * Otherwise the width will be assume as device's width.</b>
	 * </pre>
	 * @param parentView
	 */
	public void setListViewHeightBasedOnChildren(View parentView) {
		if (parentView.getWidth() > 0) {
			setListViewHeightBasedOnChildren(parentView.getWidth());
		} else {
			// The parent's layout params must be RelativeLayout.LayoutParams here, or the casts
			// below throw.
			if (GenericHelper.getInstance().isTabletOrLandscape(mContext)) {
				// When the grandparent's width param is 0, the parent gets half of the screen left
				// after the drawer. For example, a 1280 px screen with a 16 px right margin and a
				// 64 px drawer gives (1280 − 16 − 64) / 2 − 16 = 584.
				if (parentView.getParent() != null && ((View) parentView.getParent()).getLayoutParams().width == 0) {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
					setListViewHeightBasedOnChildren(
							(ResolutionSet.getScreenSize(mContext, false).x - layoutParams.rightMargin - 
								getResources().getDimensionPixelSize(R.dimen.mini_drawer_width)) / 2 - layoutParams.rightMargin);
				} else {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
					setListViewHeightBasedOnChildren(
							ResolutionSet.getScreenSize(mContext, false).x - layoutParams.leftMargin - layoutParams.rightMargin - 
								getResources().getDimensionPixelSize(R.dimen.mini_drawer_width));
				}
			} else {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
				setListViewHeightBasedOnChildren(ResolutionSet.getScreenSize(mContext, false).x - layoutParams.leftMargin - layoutParams.rightMargin);
			}
		}
	}
}
