/*
 * Builds a popup listing an application's display options, with a swipe action on each row to set
 * it as the default view, and places it below a tapped view. The constructors copy the options
 * (optionally without the first one) and run layoutViews, which inflates the layout, translates
 * the title, installs the swipe menu creator and attaches the adapter. Callers then register item
 * and swipe-menu listeners, which go straight to the list, and call show with the tapped view.
 * show creates the PopupWindow, sizes it from the screen width and the space below the view, and
 * keeps it in wndPopup so that dismiss and the close button can hide it.
 */
package com.sylario.keysightpartnerapps.feature.industry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ApplicationOptionsListAdapter;
import com.sylario.keysightpartnerapps.customviews.SwipeMenu;
import com.sylario.keysightpartnerapps.customviews.SwipeMenuCreator;
import com.sylario.keysightpartnerapps.customviews.SwipeMenuItem;
import com.sylario.keysightpartnerapps.customviews.SwipeMenuListView;
import com.sylario.keysightpartnerapps.model.DetailsOption;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.ResolutionSet;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.ArrayList;

public class ApplicationOptionsPopupView extends LinearLayout implements View.OnClickListener {

    Context mContext;

    View mContentView;
    SwipeMenuListView lvApplicationOptions;
    ApplicationOptionsListAdapter applicationOptionsListAdapter;
    SwipeMenuCreator swipeMenuCreator;
    PopupWindow wndPopup;

    /**
     * Stays empty for the three plain view constructors; only the options constructor fills it.
     */
    private ArrayList<DetailsOption> mOptionsList = new ArrayList<>();

    public ApplicationOptionsPopupView(Context context) {
        super(context);
        mContext = context;
        layoutViews();
    }

    public ApplicationOptionsPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        layoutViews();
    }

    public ApplicationOptionsPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        layoutViews();
    }

    public ApplicationOptionsPopupView(Context context, ArrayList<DetailsOption> optionsList, boolean excludeDefaultOrFirstOption) {
        super(context);
        mContext = context;
        // Copying means that removing the first entry below leaves the caller's list unchanged.
        mOptionsList = new ArrayList<>(optionsList);

        // The size check keeps an empty list from throwing on remove(0). For example, options [A,
        // B, C] with the flag set show [B, C].
        if (excludeDefaultOrFirstOption && mOptionsList.size() > 0)
            mOptionsList.remove(0);     // Exclude the default view or First Option

        layoutViews();
    }

    private void layoutViews() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The root is this, so the layout is attached to this view and mContentView is this view
        // itself.
        mContentView = inflater.inflate(R.layout.layout_application_options_popup_view, this);

        mContentView.findViewById(R.id.btn_close).setOnClickListener(this);
        lvApplicationOptions = mContentView.findViewById(R.id.lv_application_options_list);
        KPATextView txtTitle = mContentView.findViewById(R.id.txt_title);
        Translate.getInstance().translateText(txtTitle);

        /** Swipe menu creator to display "set default view" btton for each application */
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Swipe button width: on tablets or in landscape it is 3/10 of the screen width,
                // so 1200 px gives 360. On a phone in portrait it is half the width minus
                // margin_16, so 1080 px with a 48 px margin gives 540 - 48 = 492.
                SwipeMenuItem clearSwipe = new SwipeMenuItem(mContext.getApplicationContext());
                clearSwipe.setBackground(new ColorDrawable(UIHelper.getInstance().getColor(R.color.sylario_grey)));
                int maxWeight;
                if (GenericHelper.getInstance().isTabletOrLandscape(mContext))
                    maxWeight = ResolutionSet.getScreenSize(mContext, false).x * 3 / 10;
                else
                    maxWeight = ResolutionSet.getScreenSize(mContext, false).x / 2 - getResources().getDimensionPixelSize(R.dimen.margin_16);

                clearSwipe.setWidth(maxWeight);
                clearSwipe.setTitle(R.string.set_default_view);
                clearSwipe.setTitleSize((int) ResolutionSet.getDPSize(mContext, R.dimen.font_size_extra_large));
                clearSwipe.setTitleColor(Color.WHITE);
                menu.addMenuItem(clearSwipe);
            }
        };
        lvApplicationOptions.setMenuCreator(swipeMenuCreator);

        applicationOptionsListAdapter = new ApplicationOptionsListAdapter(mContext, mOptionsList);
        lvApplicationOptions.setAdapter(applicationOptionsListAdapter);
    }

    AdapterView.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        // The listener is stored and handed to the list at once, so it takes effect whether it is
        // set before or after show.
        lvApplicationOptions.setOnItemClickListener(this.mOnItemClickListener);
    }


    SwipeMenuListView.OnMenuItemClickListener mOnMenuItemClickListener;

    public void setOnMenuItemClickListener(SwipeMenuListView.OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
        lvApplicationOptions.setOnMenuItemClickListener(this.mOnMenuItemClickListener);
    }


    /**
     * Both look-ups delegate to the adapter, so a position refers to the trimmed list when the
     * first option was excluded.
     */
    public long getItemId(int position) {
        return applicationOptionsListAdapter.getItemId(position);
    }

    public String getItemName(int position) {
        return applicationOptionsListAdapter.getItemName(position);
    }

    /**
     * One margin_16 plus option_item_height for each option and one extra row. For example, 3
     * options with 48 px rows and a 16 px margin give 16 + 48 * 4 = 208. The float product is
     * truncated to int by +=.
     */
    public int getEstimatedHeight() {
        int estimatedHeight = 0;
        estimatedHeight += (int) mContext.getResources().getDimension(R.dimen.margin_16);
        estimatedHeight += mContext.getResources().getDimension(R.dimen.option_item_height) * (mOptionsList.size() + 1);
        return estimatedHeight;
    }

    public PopupWindow show(View clickedView) {
        wndPopup = new PopupWindow(mContext);
        // get y position of clicked view on screen
        int[] clickedViewLocation = new int[2];
        // Only index 1, the top edge on screen, is used, both for the height limit and for the
        // vertical placement.
        clickedView.getLocationOnScreen(clickedViewLocation);

        /** on tablets or in landscape the popup is 3/5 of the screen width, otherwise full width minus side margins */
        int nPopupWindowWidth;
        if (GenericHelper.getInstance().isTabletOrLandscape(mContext))
            nPopupWindowWidth = ResolutionSet.getScreenSize(mContext, false).x * 3 / 5;
        else
            nPopupWindowWidth = ResolutionSet.getScreenSize(mContext, false).x - getResources().getDimensionPixelSize(R.dimen.margin_16) * 2;

        int nEstimatedHeight = getEstimatedHeight();

        // Space from the clicked view's vertical middle to the screen bottom, less one margin.
        // With screen height 1920, view top 200, view height 100 and margin 16, this is 1920 - 50
        // - 200 - 16 = 1654. The estimated height replaces it when smaller, so a short list gets a
        // popup that fits its rows.
        int nPopupWindowHeight = ResolutionSet.getScreenSize(mContext, false).y - clickedView.getMeasuredHeight() / 2 - clickedViewLocation[1] - getResources().getDimensionPixelSize(R.dimen.margin_16);
        if (nEstimatedHeight < nPopupWindowHeight)
            nPopupWindowHeight = nEstimatedHeight;

        /** Layout the options in popup window **/
        wndPopup.setContentView(this);
        wndPopup.setWidth(nPopupWindowWidth);
        wndPopup.setHeight(nPopupWindowHeight);
        wndPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));       // make popup able to dismiss when the user touches the area outside the drop-down window
        // A focusable popup takes touch and key input from the window below, so list rows receive
        // taps and the back key closes it.
        wndPopup.setFocusable(true);
        wndPopup.setAnimationStyle(R.style.PopupStyleFromTopRight);

        // Both branches put the popup's top at the clicked view's vertical middle, the same point
        // the height limit was measured from.
        if (GenericHelper.getInstance().isTabletOrLandscape(mContext))  // tablet or landscape: align to the right edge
            wndPopup.showAtLocation(this, Gravity.NO_GRAVITY, ResolutionSet.getScreenSize(mContext, false).x - nPopupWindowWidth - getResources().getDimensionPixelSize(R.dimen.margin_16), clickedViewLocation[1] + clickedView.getMeasuredHeight() / 2);
        else    // phone in portrait: start at the left margin
            wndPopup.showAtLocation(this, Gravity.NO_GRAVITY, getResources().getDimensionPixelSize(R.dimen.margin_16), clickedViewLocation[1] + clickedView.getMeasuredHeight() / 2);
        // Each call to show creates a new window and overwrites wndPopup, so dismiss and the close
        // button only reach the latest one.
        return wndPopup;
    }

    public void dismiss() {
        // Does nothing if show was never called or if the window has already closed.
        if (wndPopup != null && wndPopup.isShowing())
            wndPopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                // The close button sits inside the popup's content, so this runs only while a
                // window created by show exists.
                wndPopup.dismiss();
                break;
        }
    }
}
