/*
 * Lists an application's featured toolboxes in an expandable list view and forwards a tapped
 * toolbox to a listener. The constructors inflate the layout and find the list. setApplicationData
 * then fetches the toolboxes from KPAApplicationService, builds a fresh adapter around them, sizes
 * the list to its rows and registers this view as the item click handler. onItemClick reads the
 * tapped row back from that adapter, so clicks are only handled after setApplicationData has run.
 */
package com.sylario.keysightpartnerapps.feature.industry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ApplicationFeaturedToolboxListAdapter;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

import java.util.List;

public class ApplicationFeaturedToolboxView extends LinearLayout implements AdapterView.OnItemClickListener {

    private Context mContext;
    /**
     * Recreated on every setApplicationData call; onItemClick always reads from the adapter built
     * by the latest call.
     */
    ApplicationFeaturedToolboxListAdapter featuredToolboxListAdapter;
    KPAExpandableListView lvApplicationFeaturedToolbox;

    public ApplicationFeaturedToolboxView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public ApplicationFeaturedToolboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public ApplicationFeaturedToolboxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initUI();
    }

    private void initUI() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.layout_featured_toolbox, this);
        lvApplicationFeaturedToolbox = v.findViewById(R.id.lv_application_featured_toolbox);
    }

    /**
     * view is only handed on to setListViewHeightBasedOnChildren. The adapter is attached first so
     * the list holds the new rows when the height call runs.
     */
    public void setApplicationData(View view, ApplicationDetails applicationDetails) {
        List<CampaignToolbox> campaignToolboxArrayList = KPAApplicationService.getInstance().getApplicationFeaturedToolboxes(applicationDetails);

        featuredToolboxListAdapter = new ApplicationFeaturedToolboxListAdapter(mContext, campaignToolboxArrayList);
        lvApplicationFeaturedToolbox.setAdapter(featuredToolboxListAdapter);
        lvApplicationFeaturedToolbox.setListViewHeightBasedOnChildren(view);
        lvApplicationFeaturedToolbox.setOnItemClickListener(this);
    }

    /**
     * Optional; while it is null, taps on toolboxes are read but nothing is forwarded.
     */
    private OnSelectedApplicationFeaturedToolboxListener onSelectedApplicationFeaturedToolboxListener;

    public void setOnSelectedApplicationFeaturedToolboxListener(OnSelectedApplicationFeaturedToolboxListener onSelectedApplicationFeaturedToolboxListener) {
        this.onSelectedApplicationFeaturedToolboxListener = onSelectedApplicationFeaturedToolboxListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because the adapter was built from the CampaignToolbox list returned by
        // getApplicationFeaturedToolboxes.
        CampaignToolbox campaignToolbox = (CampaignToolbox) featuredToolboxListAdapter.getItem(position);
        if (onSelectedApplicationFeaturedToolboxListener != null)
            onSelectedApplicationFeaturedToolboxListener.onSelectedApplicationFeaturedToolbox(campaignToolbox);
    }

    /**
     * Implemented by the host screen to react to a chosen toolbox; it receives the object the
     * adapter returned for the tapped row.
     */
    public interface OnSelectedApplicationFeaturedToolboxListener {
        void onSelectedApplicationFeaturedToolbox(CampaignToolbox campaignToolbox);
    }

}
