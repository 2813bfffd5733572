/*
 * Shows the applications related to a product as a list inside a scrolling page, and reports taps
 * to a caller-supplied listener. The constructors inflate the layout and find the list.
 * setProductData asks KPAProductService for the related applications, wraps them in an adapter,
 * resizes the list against the parent view and registers this view as the item click listener. A
 * tap looks up the ApplicationDetails at that position and hands it to the listener. The listener
 * is read only when a tap happens, so it may be set before or after the data.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ProductRelatedApplicationListAdapter;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

import java.util.List;

/**
 * This class handles the Related Applications view UI.
 */
public class ProductRelatedApplicationsView extends LinearLayout implements AdapterView.OnItemClickListener
{
    KPAExpandableListView lvRelatedApplication;
    ProductRelatedApplicationListAdapter relatedApplicationListAdapter;
    private Context mContext;

    /**
     * Callback through which the hosting screen learns which related application was tapped.
     */
    public interface OnSelectedRelatedApplicationListener
    {
        public void onSelectedRelatedApplication(ApplicationDetails application);
    }

    /**
     * Stays null until a listener is set; taps made before then are ignored.
     */
    private OnSelectedRelatedApplicationListener onSelectedRelatedApplication;


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     */
    public ProductRelatedApplicationsView(Context context)
    {
        super(context);
        mContext = context;
        // The list must exist before setProductData runs, so each constructor inflates at once.
        initUI();
    }


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     * @param attrs   The attrs sets.
     */
    public ProductRelatedApplicationsView(Context context, AttributeSet attrs)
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
    public ProductRelatedApplicationsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }


    private void initUI()
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Related Applications view
        View view = inflater.inflate(R.layout.layout_related_applications, this);
        lvRelatedApplication = (KPAExpandableListView) view.findViewById(R.id.lv_related_applications);

    }


    /**
     * Each call builds a new adapter and so replaces whatever list was shown before.
     */
    public void setProductData(View parentView, ProductDetails productDetails)
    {
        List<ApplicationDetails> relatedApplicationList = KPAProductService.getInstance().getRelatedApplications(productDetails);
        relatedApplicationListAdapter = new ProductRelatedApplicationListAdapter(mContext, relatedApplicationList);
        lvRelatedApplication.setAdapter(relatedApplicationListAdapter);
        // Sets the list height from its rows, using the parent view, so the whole list shows
        // inside the enclosing page.
        lvRelatedApplication.setListViewHeightBasedOnChildren(parentView);

        // Click handling is wired only here, so the list ignores taps until data has been set.
        lvRelatedApplication.setOnItemClickListener(this);
    }


    public void setOnSelectedRelatedApplicationListener(OnSelectedRelatedApplicationListener listener)
    {
        onSelectedRelatedApplication = listener;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        if (onSelectedRelatedApplication != null)
        {
            // The position is looked up in the current adapter, so it matches the list handed to
            // the latest setProductData call.
            ApplicationDetails applicationDetails = (ApplicationDetails) relatedApplicationListAdapter.getItem(position);
            onSelectedRelatedApplication.onSelectedRelatedApplication(applicationDetails);
        }

    }
}
