package com.sylario.keysightpartnerapps.feature.product;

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
import com.sylario.keysightpartnerapps.adapter.ProductOptionsListAdapter;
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

/**
 * This class handles the UI of the Filter by option's popup view.
 */
public class ProductOptionsPopupView extends LinearLayout implements View.OnClickListener
{
    // The PopupWindow for this custom view
    PopupWindow wndPopup;

    SwipeMenuListView lvProductOptions;
    ProductOptionsListAdapter productOptionsListAdapter;

    AdapterView.OnItemClickListener mOnItemClickListener;
    SwipeMenuListView.OnMenuItemClickListener mOnMenuItemClickListener;

    Context mContext;
    /**
     * Only the list constructor fills this; the other constructors show an empty list.
     */
    private ArrayList<DetailsOption> mOptionsList = new ArrayList<DetailsOption>();

    SwipeMenuCreator swipeMenuCreator;

    /*View that holds the custom view.*/
    View mContentView;

    /**
     * Constructor
     *
     * @param context The context of calling this view.
     */
    public ProductOptionsPopupView(Context context)
    {
        super(context);
        mContext = context;

        layoutViews();
    }


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     * @param attrs   The attrs sets.
     */
    public ProductOptionsPopupView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;

        layoutViews();
    }


    /**
     * Constructor
     *
     * @param context      The context of calling this view.
     * @param attrs        The attrs sets.
     * @param defStyleAttr The styles of this view.
     */
    public ProductOptionsPopupView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;

        layoutViews();
    }


    /**
     * The caller's list is copied, so dropping its first entry never changes the caller's list.
     * removeFirst on an empty list does nothing.
     */
    public ProductOptionsPopupView(Context context, ArrayList<DetailsOption> list, boolean removeFirst)
    {
        super(context);
        mContext = context;
        mOptionsList = new ArrayList<>(list);
        if(removeFirst && mOptionsList.size() > 0) {
            mOptionsList.remove(0);
        }

        layoutViews();
    }

    /**
     * layout all views.
     */
    private void layoutViews()
    {
        // Builds the popup content. The adapter is bound to mOptionsList here, so the list must be
        // set before this is called.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // the content view for the popup.
        mContentView = inflater.inflate(R.layout.layout_product_options_popup_view, this);

                /*The content view/popup contains a button to close the window*/
        mContentView.findViewById(R.id.btn_close).setOnClickListener(this);

        lvProductOptions =  (SwipeMenuListView) mContentView.findViewById(R.id.lv_product_options_list);

        KPATextView kpaTextView = (KPATextView)mContentView.findViewById(R.id.txt_title);
        Translate.getInstance().translateText(kpaTextView);

        // The swipe item is half the popup width: on tablet or landscape the popup is 3/5 of the
        // screen, so 3/10 (1200px gives 360px); on phones it is screen minus two margins, so half
        // is screen/2 minus one margin.
        swipeMenuCreator = new SwipeMenuCreator()
        {

            @Override
            public void create(SwipeMenu menu) {
                // create "set default view" item
                SwipeMenuItem optionItem = new SwipeMenuItem(
                        mContext.getApplicationContext());
                optionItem.setBackground(new ColorDrawable(UIHelper.getInstance().getColor(R.color.sylario_grey)));
                // set item width
                optionItem.setWidth( GenericHelper.getInstance().isTabletOrLandscape(mContext) ?
                        ResolutionSet.getScreenSize(mContext, false).x*3/10 :
                        ResolutionSet.getScreenSize(mContext, false).x/2 - getResources().getDimensionPixelSize(R.dimen.margin_16));
                // set item title
                optionItem.setTitle(R.string.set_default_view );
                // set item title fontsize
                optionItem.setTitleSize((int)ResolutionSet.getDPSize(mContext, R.dimen.font_size_extra_large));
                // set item title font color
                optionItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(optionItem);

            }
        };

        // set creator
        lvProductOptions.setMenuCreator(swipeMenuCreator);

        productOptionsListAdapter = new ProductOptionsListAdapter(mContext, mOptionsList);
        lvProductOptions.setAdapter(productOptionsListAdapter);
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        lvProductOptions.setOnItemClickListener(mOnItemClickListener);
    }

    public void setOnMenuItemClickListener(SwipeMenuListView.OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
        lvProductOptions.setOnMenuItemClickListener(mOnMenuItemClickListener);
    }

    /**
     * Positions index the list after any first entry was removed in the constructor.
     */
    public long getItemId(int position)
    {
        return productOptionsListAdapter.getItemId(position);
    }

    public String getItemName(int position)
    {
        return productOptionsListAdapter.getItemName(position);
    }

    /**
     * Get the content view height size for positioning the popup.
     * @return the estimated content view height in pixel.
     */
    public int getEstimatedHeight(){
        int viewHeight = 0;

        // The compound assignment truncates the float dimension to whole pixels.
        viewHeight += (mContext.getResources().getDimension(R.dimen.margin_16)); //title

        // one extra item height on top of the options
        viewHeight += (int)(mContext.getResources().getDimension(R.dimen.option_item_height) * (mOptionsList.size() + 1));

        return viewHeight;
    }

    public PopupWindow show(View parentView)
    {

        // A new window is created on every call; dismiss() only reaches the one from the latest
        // show().
        wndPopup = new PopupWindow(mContext);

        int[] pos = new int[2];
        // pos receives the anchor's top-left corner in screen coordinates.
        parentView.getLocationOnScreen(pos);

        /**
         * the width size is estimated according to the device type.
         */
        int width;

        if(GenericHelper.getInstance().isTabletOrLandscape(mContext))
        {
            width = ResolutionSet.getScreenSize(mContext, false).x*3/5; //three fifth of screen size
        }
        else
        {
            // Full screen width less margin_16 on each side; with the x offset below this centres
            // the popup.
            width = ResolutionSet.getScreenSize(mContext, false).x - 2*this.getResources().getDimensionPixelSize(R.dimen.margin_16); //with margin
        }

        int estimatedHeight = getEstimatedHeight();


        /**
         * The height is limited to the space below the anchor view.
         */

        int height = ResolutionSet.getScreenSize(mContext, false).y - parentView.getMeasuredHeight()/2 - pos[1] - getResources().getDimensionPixelSize(R.dimen.margin_16);

        // in case of large size, we need to limit the height
        if(estimatedHeight >= height) {
            // The popup starts at the anchor's vertical centre, so its height is capped at the
            // space from there to the screen bottom less margin_16. For example, a 1920px screen
            // with the anchor top at 400 and 100px tall leaves 1920 - 50 - 400 = 1470px before the
            // margin is taken off.
            estimatedHeight = height;
        }

        // Set content view
        wndPopup.setContentView(this);

        // Set the width and height
        wndPopup.setWidth(width);
        wndPopup.setHeight(estimatedHeight);

        wndPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable lets the popup take key input, so the back key closes it.
        wndPopup.setFocusable(true);

        wndPopup.setAnimationStyle(R.style.PopupStyleFromTopRight);


        if(GenericHelper.getInstance().isTabletOrLandscape(mContext))
        {
            // On tablet or landscape the popup is right-aligned, margin_16 from the right screen
            // edge.
            wndPopup.showAtLocation(this, Gravity.NO_GRAVITY, ResolutionSet.getScreenSize(mContext, false).x - width - getResources().getDimensionPixelSize(R.dimen.margin_16) ,
                    pos[1]+parentView.getMeasuredHeight()/2);
        }
        else
        {
            wndPopup.showAtLocation(this, Gravity.NO_GRAVITY, getResources().getDimensionPixelSize(R.dimen.margin_16) ,
                    pos[1] + parentView.getMeasuredHeight()/2);
        }


        return wndPopup;
    }

    public void dismiss()
    {
        // Does nothing before show() or once the window has already closed.
        if((wndPopup != null) && (wndPopup.isShowing()))
        {
            wndPopup.dismiss();
        }
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The close button inside the content closes the popup opened by show().
            case R.id.btn_close:
                wndPopup.dismiss();
            default:
                break;
        }

    }
}
