/*
 * Shows an application's videos in a KPAExpandableListView and reports which video was tapped.
 * setApplicationData fetches the videos from KPAApplicationService and stores them in mVideoList.
 * It then builds the adapter and sizes the list twice: once at once and again after a 200 ms
 * delay. Item clicks look up the ApplicationIconYouTube at the clicked position and pass it to the
 * listener from setOnSelectedVideoListener. getFirstVideoURL reads the stored list, so it only
 * returns a URL after setApplicationData has filled it.
 */
package com.sylario.keysightpartnerapps.feature.industry;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ApplicationVideoListAdapter;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconYouTube;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ApplicationVideosView extends LinearLayout implements AdapterView.OnItemClickListener {

    KPAExpandableListView lvVideos;

    ApplicationVideoListAdapter videoListAdapter;
    /**
     * Starts as an empty list, so getFirstVideoURL returns "" before any data is set.
     */
    List<ApplicationIconYouTube> mVideoList = new ArrayList<>();

    /**
     * OnSelectedVideoListener
     */
    private OnSelectedVideoListener onSelectedVideoListener;

    private Context mContext;

    /**
     * Constructor
     */
    public ApplicationVideosView(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    /**
     * Constructor
     */
    public ApplicationVideosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initUI();
    }

    /**
     * Constructor
     */
    public ApplicationVideosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initUI();
    }

    /**
     * initialize UI
     */
    private void initUI() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_videos, this);
        lvVideos = (KPAExpandableListView)view.findViewById(R.id.lv_videos);
    }

    /**
     * Set data to the list
     * @param emptyView
     * @param applicationDetails
     */
    public void setApplicationData(final View emptyView, ApplicationDetails applicationDetails) {
         // Replaces the field with the collection the service returns, which both the adapter and
         // getFirstVideoURL then use.
         mVideoList = KPAApplicationService.getInstance().getApplicationVideos(applicationDetails);
        videoListAdapter = new ApplicationVideoListAdapter(mContext, mVideoList);
        lvVideos.setAdapter(videoListAdapter);
        // Sized at once, then again 200 ms later on a handler for the current thread. emptyView is
        // final because the delayed Runnable captures it.
        lvVideos.setListViewHeightBasedOnChildren(emptyView);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                lvVideos.setListViewHeightBasedOnChildren(emptyView);
            }
        }, 200);
        lvVideos.setOnItemClickListener(this);
    }

    /**
     * onItem click listener
     *
     * @param listener
     */
    public void setOnSelectedVideoListener(OnSelectedVideoListener listener) {
        onSelectedVideoListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no listener set, the click is ignored.
        if (null != onSelectedVideoListener) {
            // The cast relies on the adapter built from mVideoList returning
            // ApplicationIconYouTube items at each position.
            ApplicationIconYouTube applicationIconYouTube = (ApplicationIconYouTube) videoListAdapter.getItem(position);
            onSelectedVideoListener.onSelectedVideo(applicationIconYouTube);
        }
    }

    /**
     * get first video URL
     *
     * @return
     */
    public String getFirstVideoURL() {
        // An empty list gives "". Otherwise the first item's URL is returned; for example, with
        // three videos, index 0 gives the URL.
        String url = "";
        if (mVideoList.size() > 0) {
            url = mVideoList.get(0).getAppIconURL();
        }
        return url;
    }

    /**
     * on selected video listener interface
     */
    public interface OnSelectedVideoListener {
        /**
         * on selected video
         *
         * @param applicationIconYouTube
         */
        public void onSelectedVideo(ApplicationIconYouTube applicationIconYouTube);
    }
}
