/*
 * Groups a product's options and accessories by their title into an expandable list, and sizes
 * that list by hand to fit its rows. The constructors inflate the layout. setProductData fetches
 * the options from KPAProductService, builds one group per distinct title, installs a new adapter
 * and posts a height pass. setListViewHeight measures each group header and the children of the
 * groups that will be open, then writes the sum into the list's layout params. The group click
 * listener reruns that pass before each toggle, and the expand listener moves the shared static
 * UIHelper.t, which the height pass reads to decide on extra padding.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ExpandableOptionsAccessoriesAdapter;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductOption;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class handles the Options view UI.
 */
public class ProductOptionsAccessoriesView extends LinearLayout
{
    KPATextView txtHeader;
    /**
     * Its height is never left to wrap content; setListViewHeight sets it explicitly each time.
     */
    ExpandableListView lvOptionsAccessories;
    /**
     * Replaced by a fresh instance on every setProductData call.
     */
    ExpandableOptionsAccessoriesAdapter expandableOptionsAccessoriesAdapter;
    private Context mContext;


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     */
    public ProductOptionsAccessoriesView(Context context)
    {
        super(context);
        mContext = context;
        // Every constructor inflates at once, so the list view exists before setProductData or
        // setListViewHeight touches it.
        initUI();
    }


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     * @param attrs   The attrs sets.
     */
    public ProductOptionsAccessoriesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initUI();
    }


    /**
     * Constructor
     *
     * @param context      The context of calling this view.
     * @param attrs        The attrs sets.
     * @param defStyleAttr The styles of this view.
     */
    public ProductOptionsAccessoriesView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }


    private void initUI()
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Related Options view
        View view = inflater.inflate(R.layout.layout_options_accessories, this);
        txtHeader = (KPATextView) view.findViewById(R.id.txt_header);
        lvOptionsAccessories = (ExpandableListView) view.findViewById(R.id.lv_options_accessories);
    }


    public void setProductData(final View parentView, ProductDetails productDetails)
    {
        // The returned order is kept within each group, but the groups themselves are ordered as
        // described below.
        List<ProductOption> optionAccessoryList = KPAProductService.getInstance().getProductOptionsAccessories(productDetails);
        List<String> headerTitleList = new ArrayList<String>();
        for (int i=0;i<optionAccessoryList.size();i++)
        {
            headerTitleList.add(optionAccessoryList.get(i).getOptionsTitle());
        }
        // The HashSet drops duplicate titles, so the group order follows hash iteration rather
        // than the order of the input list.
        Set<String> uniqueOptionAccessoryTitle = new HashSet<String>(headerTitleList);
        List<String> uniqueOptionAccessoryTitles = new ArrayList<String>(uniqueOptionAccessoryTitle);

        // A null indicator hides the default expand arrow on the group rows.
        lvOptionsAccessories.setGroupIndicator(null);
        List<String> headers = new ArrayList<String>();
        HashMap<String,List<ProductOption>> childList = new HashMap<String,List<ProductOption>>();
        // For titles [A, B, A], the group for A gets entries 0 and 2 and the group for B gets
        // entry 1, each copied into a new ProductOption holding id, title and detail text.
        for (int itrHead=0;itrHead<uniqueOptionAccessoryTitles.size();itrHead++)
        {
            List<ProductOption> options = new ArrayList<ProductOption>();
            for (int itrOption=0;itrOption<headerTitleList.size();itrOption++)
            {
                if(headerTitleList.get(itrOption).equals(uniqueOptionAccessoryTitles.get(itrHead)))
                {
                   options.add(new ProductOption(optionAccessoryList.get(itrOption).getOptionsID(),optionAccessoryList.get(itrOption).getOptionsTitle(),
                           optionAccessoryList.get(itrOption).getOptionsDetailText()));
                   // The same list object is stored again on each match, so the map ends up with
                   // one complete list per title.
                   childList.put(uniqueOptionAccessoryTitles.get(itrHead),options);
                }
            }
        }


        expandableOptionsAccessoriesAdapter = new ExpandableOptionsAccessoriesAdapter(mContext, uniqueOptionAccessoryTitles, childList);
        lvOptionsAccessories.setAdapter(expandableOptionsAccessoriesAdapter);
        // Deferring the first height pass by 100 ms lets the list be laid out first, so getWidth
        // no longer returns zero. The group argument -1 matches no group, so the current expanded
        // states are used as they are.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                setListViewHeight(lvOptionsAccessories,-1);
            }
        },100);
        // Listview Group click listener
        lvOptionsAccessories.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id)
            {
                // This runs before the list toggles the group, so the clicked group's next state
                // is passed in. Returning false lets the default expand or collapse go ahead.
                setListViewHeight(parent,groupPosition);
                return false;
            }
        });

        // Listview Group expand listener
        lvOptionsAccessories.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {
            // Kept per listener instance, so it restarts at -1 on each setProductData call.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition)
            {

                if(groupPosition != previousGroup)
                {
                    previousGroup = groupPosition;
                    // Expanding a group other than the last one expanded raises the shared static
                    // counter; re-expanding the same group lowers it.
                    UIHelper.t = UIHelper.t + 1;
                }
                else
                {
                    UIHelper.t = UIHelper.t - 1;
                }
            }
        });
    }
    /**** Method for Setting the Height of the ListView dynamically. ********/
    private void setListViewHeight(ExpandableListView listView,
                                   int group) {
        // Must run after setProductData has installed an ExpandableOptionsAccessoriesAdapter, or
        // the cast and getGroupCount fail.
        ExpandableOptionsAccessoriesAdapter listAdapter = (ExpandableOptionsAccessoriesAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Rows are measured at exactly the list's width with unbounded height, so wrapped text
        // yields its full height.
        int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // Counts the children of a group as it will be after the pending toggle. If group 1 is
            // open and group 1 was clicked, it is about to collapse and its children are skipped.
            // If group 1 is closed and was clicked, they are added.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group)))
            {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, true, null,
                            listView);
                    listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();
                    // Each child row adds one divider height on top of its measured height.
                    totalHeight += listView.getDividerHeight();

                }
                if(UIHelper.t <= 2)
                {
                    // Six dp is converted to pixels with rounding; at density 2.0 that is 6*2+0.5
                    // = 12.5, which truncates to 12 px.
                    int dividerPadding=(int) (6 * getContext().getResources().getDisplayMetrics().density + 0.5f);
                    totalHeight+=dividerPadding;
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers between groups: 4 groups with 2px dividers add 6px. Child row dividers are
        // counted in the loop above.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // A computed height under 10 px is replaced by a fixed 200 px.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        // Applying the new params and requesting layout makes the parent reflow around the changed
        // height.
        listView.requestLayout();

    }
}
