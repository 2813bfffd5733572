/*
 * A LinearLayout that inflates a titled list of search categories, with one category passed on to
 * the adapter as selected. It shows itself in a PopupWindow either below or above an anchor view,
 * with a triangle pointer on the matching edge. showBelow and showAbove take their height from
 * getEstimatedHeight, cap it by the screen space left, pick the width by tablet or landscape mode,
 * and keep the window in wndPopup so that dismiss can close it. Callers attach row clicks with
 * setOnItemClickListener and map positions through getItemId.
 */
package com.sylario.keysightpartnerapps.feature.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.SearchCategoryListAdapter;
import com.sylario.keysightpartnerapps.model.SearchCategory;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.ResolutionSet;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.ArrayList;

public class SearchCategoryPopupView extends LinearLayout {
    View mContentView;
    /**
     * Defaults to an empty list, so the constructors without categories build an adapter with no
     * rows and an estimated height of just the margin.
     */
    ArrayList<SearchCategory> mSearchCategories = new ArrayList<>();
    SearchCategory selectedCategory;
    ListView lvSearchCategories;
    ImageView ivTopTriangle;
    ImageView ivBottomTriangle;

    Context mContext;

    public SearchCategoryPopupView(Context context) {
        super(context);

        mContext = context;
        layoutViews();
    }

    public SearchCategoryPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        layoutViews();
    }

    public SearchCategoryPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        layoutViews();
    }

    public SearchCategoryPopupView(Context context, ArrayList<SearchCategory> searchCategories) {
        super(context);

        mContext = context;
        // Keeps the caller's list reference; the adapter is built from this same list in
        // layoutViews.
        mSearchCategories = searchCategories;

        layoutViews();
    }

    public SearchCategoryPopupView(Context context, ArrayList<SearchCategory> searchCategories, SearchCategory selectedCategory) {
        super(context);

        mContext = context;
        mSearchCategories = searchCategories;
        // Must be set before layoutViews, which passes the selection to the adapter once; no later
        // call updates it.
        this.selectedCategory = selectedCategory;

        layoutViews();
    }

    SearchCategoryListAdapter searchCategoryListAdapter;
    PopupWindow wndPopup;

    //Layout the views
    private void layoutViews() {
        // With this view as the root, inflate attaches the layout's children to this view and
        // returns this view, so mContentView refers to this instance.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_category_popup_view, this);
        lvSearchCategories = (ListView) mContentView.findViewById(R.id.lv_search_categories);
        ivTopTriangle = (ImageView) mContentView.findViewById(R.id.iv_top_triangle);
        ivBottomTriangle = (ImageView) mContentView.findViewById(R.id.iv_bottom_triangle);

        KPATextView txtTitle = (KPATextView) mContentView.findViewById(R.id.txt_title);
        Translate.getInstance().translateText(txtTitle);

        // Both triangles get the same tint, so whichever one is visible matches the other.
        ivTopTriangle.setColorFilter(UIHelper.getInstance().getColor(R.color.sylario_grey_semi_transparent));
        ivBottomTriangle.setColorFilter(UIHelper.getInstance().getColor(R.color.sylario_grey_semi_transparent));

        searchCategoryListAdapter = new SearchCategoryListAdapter(mContext, mSearchCategories);
        searchCategoryListAdapter.setSelectedCategory(selectedCategory);
        lvSearchCategories.setAdapter(searchCategoryListAdapter);
    }

    //Set the listener for category item clicks
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        lvSearchCategories.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Delegates to the adapter, so position means an adapter row, as in the click listener's
     * callback.
     */
    public long getItemId(int position) {
        return searchCategoryListAdapter.getItemId(position);
    }

    //Get the estimated height of this instance of the view
    public int getEstimatedHeight() {
        //Popup margin + options (option_height * num. of options)
        int estimatedHeight = 0;

        // The margin is truncated to int first, and the float product is narrowed when added. For
        // example, 32 + 96.5 × 3 = 321.5, which gives 321.
        estimatedHeight += (int) mContext.getResources().getDimension(R.dimen.margin_16);
        estimatedHeight += mContext.getResources().getDimension(R.dimen.option_item_height) * mSearchCategories.size();

        return estimatedHeight;
    }

    /**
     * Opens the popup under the anchor, overlapping the anchor's lower quarter, with the top
     * triangle shown, and returns the new window.
     */
    public PopupWindow showBelow(View anchor) {

        ivTopTriangle.setVisibility(VISIBLE);
        ivBottomTriangle.setVisibility(GONE);

        // Each call creates a new window and replaces wndPopup, so dismiss can close only the most
        // recent one.
        wndPopup = new PopupWindow(mContext);

        //Position & size adjustments
        int[] location = new int[2];
        // location[1] is the anchor's top edge in screen pixels, and it sets the popup's top
        // below.
        anchor.getLocationOnScreen(location);

        //Get the popup's width
        int popupWidth = GenericHelper.getInstance().isTabletOrLandscape(mContext) ? ResolutionSet.getScreenSize(mContext, false).x / 2: ResolutionSet.getScreenSize(mContext, false).x - (getResources().getDimensionPixelSize(R.dimen.margin_40) * 2);

        //Get the popup's height
        int popupHeight = getEstimatedHeight();

        //Compare with available height (based on current anchor's location)
        int maxPopupHeight = ResolutionSet.getScreenSize(mContext, false).y -  anchor.getMeasuredHeight()*3/4 - location[1] - getResources().getDimensionPixelSize(R.dimen.margin_16);

        //Keep the popup within the bottom of the screen
        if (popupHeight >= maxPopupHeight) popupHeight = maxPopupHeight;

        wndPopup.setContentView(this);
        wndPopup.setWidth(popupWidth);
        // Height is the estimate capped by the space below. For example, with a 1920 px screen,
        // anchor top 300, anchor height 160 and a 48 px margin: 1920 − 120 − 300 − 48 = 1452. The
        // width is half the screen in tablet or landscape mode; otherwise a 1080 px screen minus 2
        // × 120 gives 840.
        wndPopup.setHeight(popupHeight);
        // A transparent background, so only the inflated layout with its triangle is visible.
        wndPopup.setBackgroundDrawable(new ColorDrawable(0));
        // Focusable, so the popup takes key input while it is shown.
        wndPopup.setFocusable(true);
        wndPopup.setAnimationStyle(R.style.PopupStyleFromTopLeft);

        if (GenericHelper.getInstance().isTabletOrLandscape(mContext))
            wndPopup.showAtLocation(this, Gravity.NO_GRAVITY, getResources().getDimensionPixelSize(R.dimen.margin_40) + getResources().getDimensionPixelSize(R.dimen.mini_drawer_width), location[1] + anchor.getMeasuredHeight()*3/4);
        else
            wndPopup.showAtLocation(this, Gravity.NO_GRAVITY, getResources().getDimensionPixelSize(R.dimen.margin_40), location[1] + anchor.getMeasuredHeight()*3/4);

        // The top is the anchor's top plus three quarters of its height; with the numbers above,
        // 300 + 120 = 420. In tablet or landscape mode the x offset also adds the mini drawer
        // width.
        return wndPopup;
    }

    /**
     * Opens the popup above the anchor with the bottom triangle shown, and returns the new window.
     */
    public PopupWindow showAbove(View anchor) {

        ivTopTriangle.setVisibility(GONE);
        ivBottomTriangle.setVisibility(VISIBLE);

        wndPopup = new PopupWindow(mContext);

        //Position & size adjustments
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        //Get the popup's width
        int popupWidth = GenericHelper.getInstance().isTabletOrLandscape(mContext) ? ResolutionSet.getScreenSize(mContext, false).x / 2: ResolutionSet.getScreenSize(mContext, false).x - (getResources().getDimensionPixelSize(R.dimen.margin_16) * 2);

        //Get the popup's height
        int popupHeight = getEstimatedHeight();

        //Compare with available height
        int maxPopupHeight = ResolutionSet.getScreenSize(mContext, false).y - getResources().getDimensionPixelSize(R.dimen.margin_72);//Approximately

        //Keep the popup away from the top of the screen
        if (popupHeight >= maxPopupHeight) popupHeight = maxPopupHeight;

        wndPopup.setContentView(this);
        wndPopup.setWidth(popupWidth);
        // The phone width uses the 16 margin on each side, unlike showBelow, which uses the 40
        // margin.
        wndPopup.setHeight(popupHeight);
        wndPopup.setBackgroundDrawable(new ColorDrawable(0));
        wndPopup.setFocusable(true);
        wndPopup.setAnimationStyle(R.style.PopupStyleFromBottomLeft);

        if (GenericHelper.getInstance().isTabletOrLandscape(mContext))
            wndPopup.showAtLocation(this, Gravity.NO_GRAVITY, getResources().getDimensionPixelSize(R.dimen.margin_16) + getResources().getDimensionPixelSize(R.dimen.mini_drawer_width), location[1] - popupHeight + anchor.getMeasuredHeight()/4);
        else
            wndPopup.showAtLocation(this, Gravity.NO_GRAVITY, getResources().getDimensionPixelSize(R.dimen.margin_16), location[1] - popupHeight + anchor.getMeasuredHeight()/4);

        // The top is the anchor's top minus the popup height plus a quarter of the anchor, so the
        // bottom sits inside the anchor. For example, 1500 − 600 + 40 = 940, which puts the bottom
        // edge at 1540.
        return wndPopup;
    }

    /**
     * Does nothing if no popup was shown yet or the latest one is already closed.
     */
    public void dismiss() {
        if (wndPopup != null && wndPopup.isShowing()) {
            wndPopup.dismiss();
        }
    }
}
