/*
 * Lists a product's videos, exposes the first video's URL and forwards a tapped video to the host.
 * The constructors inflate the layout. setProductData stores the videos from KPAProductService in
 * mVideoList, installs an adapter over that list, sizes the list from its children at once and
 * again 200 ms later, and attaches this view as the click listener. getFirstVideoURL and
 * onItemClick both read that stored data, so both reflect only the latest setProductData call.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ProductVideoListAdapter;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductIconYouTube;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handles the Videos view UI.
 */
public class ProductVideosView extends LinearLayout implements AdapterView.OnItemClickListener
{
    KPAExpandableListView lvVideos;
    ProductVideoListAdapter videoListAdapter;
    /**
     * Starts empty, so getFirstVideoURL returns an empty string until setProductData has run.
     */
    List<ProductIconYouTube> mVideoList = new ArrayList<ProductIconYouTube>();
    private Context mContext;

    public interface OnSelectedVideoListener
    {
        public void onSelectedVideo(ProductIconYouTube productVideo);
    }

    /**
     * Null until set; taps are then silently dropped.
     */
    private OnSelectedVideoListener onSelectedVideoListener;


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     */
    public ProductVideosView(Context context)
    {
        super(context);
        mContext = context;
        // Each constructor inflates immediately, so lvVideos exists before setProductData.
        initUI();
    }


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     * @param attrs   The attrs sets.
     */
    public ProductVideosView(Context context, AttributeSet attrs)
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
    public ProductVideosView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }


    private void initUI()
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Related Videos view
        View view = inflater.inflate(R.layout.layout_videos, this);
        lvVideos = (KPAExpandableListView) view.findViewById(R.id.lv_videos);

    }


    public void setProductData(final View parentView, ProductDetails productDetails)
    {
        // The stored list is shared with the adapter below and with getFirstVideoURL.
        mVideoList = KPAProductService.getInstance().getProductVideos(productDetails);
        videoListAdapter = new ProductVideoListAdapter(mContext, mVideoList);
        lvVideos.setAdapter(videoListAdapter);
        // The first height pass runs at once.
        lvVideos.setListViewHeightBasedOnChildren(parentView);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                // A second pass after 200 ms recomputes the height once the rows have been laid
                // out, correcting any first measurement that was taken too early.
                lvVideos.setListViewHeightBasedOnChildren(parentView);
            }
        },200);
        // Attached after the adapter, so taps always resolve against the current video list.
        lvVideos.setOnItemClickListener(this);
    }

    public String getFirstVideoURL()
    {
       // For an empty list this returns an empty string instead of indexing past the end.
       if(mVideoList.size()>0)
        return mVideoList.get(0).getProductIconURL();
        else
            return "";
    }

    public void setOnSelectedVideoListener(OnSelectedVideoListener listener)
    {
        onSelectedVideoListener = listener;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        if (onSelectedVideoListener != null)
        {
            // The adapter's item at the tapped position is cast to the video type and handed to
            // the listener.
            ProductIconYouTube productVideo = (ProductIconYouTube) videoListAdapter.getItem(position);
            onSelectedVideoListener.onSelectedVideo(productVideo);
        }

    }
}
