/*
 * A LinearLayout that inflates one expandable list and fills it with either the new or the active
 * featured toolboxes, depending on the type given at construction. Callers create it, register a
 * listener and call setData. setData is the only place that loads data and builds the adapter, so
 * onItemClick relies on it having run. A tapped row is handed to the listener as the
 * CampaignToolbox at that position.
 */
package com.sylario.keysightpartnerapps.feature.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.FeaturedToolboxListAdapter;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.service.KPAFeaturedToolboxService;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class FeaturedToolboxView extends LinearLayout implements OnItemClickListener{

	private Context mContext;
	
	KPAExpandableListView 					lvFeaturedToolbox;
	private OnSelectedFeaturedToolboxListener 	onSelectedFeaturedToolboxListener;
	FeaturedToolboxListAdapter featuredToolboxListAdapter;
	
	public static final int TYPE_NEW = 0;
	public static final int TYPE_ACTIVE = 1;
	
	/**
	 * Defaults to TYPE_NEW (0). Only the two-argument constructor changes it, so views created
	 * from XML attributes always show new toolboxes.
	 */
	private int type = 0;

	public FeaturedToolboxView(Context context) {
		super(context);
		mContext = context;
		initUI();
	}
	
	public FeaturedToolboxView(Context context, int type){
		super(context);
		mContext = context;
		this.type = type;
		initUI();
	}

	public FeaturedToolboxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initUI();
	}

	public FeaturedToolboxView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initUI();
	}

	/**
	 * Every constructor calls this, so lvFeaturedToolbox is always bound. The layout is inflated
	 * with this view as its root, so its contents become children of this LinearLayout.
	 */
	private void initUI(){
		
		//<--- INFLATE THE LAYOUT
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_featured_toolbox, this);

		//<--- SETUP OTHER VIEWS
		lvFeaturedToolbox = (KPAExpandableListView) view.findViewById(R.id.lv_application_featured_toolbox);
	}
	
	/**
	 * set data
	 * @param parentView
	 */
	public void setData(View parentView){
		
		// Starts as an empty list, so a type other than TYPE_NEW or TYPE_ACTIVE produces an empty
		// adapter rather than a null one.
		List<CampaignToolbox> campaignToolboxes = new ArrayList<CampaignToolbox>();
		// start features toolboxes
		switch (type) {
		//request featured toolbox new list data 
		case TYPE_NEW:
			campaignToolboxes = KPAFeaturedToolboxService.getInstance().getNewFeaturedToolboxes();
			break;

		//request featured toolbox active list data 
		case TYPE_ACTIVE:
			campaignToolboxes = KPAFeaturedToolboxService.getInstance().getActiveFeaturedToolboxes();
			break;
		}
		// The boolean tells the adapter whether these are new toolboxes; it is true only for
		// TYPE_NEW.
		featuredToolboxListAdapter = new FeaturedToolboxListAdapter(mContext, campaignToolboxes, type == TYPE_NEW);
		lvFeaturedToolbox.setAdapter(featuredToolboxListAdapter);
		// parentView is passed through for sizing the list; the main fragment passes its content
		// frame.
		lvFeaturedToolbox.setListViewHeightBasedOnChildren(parentView);
		lvFeaturedToolbox.setOnItemClickListener(this);
	}
	
	/**
	 * setOnSelectedFeaturedToolboxListener
	 * @param onSelectedFeaturedToolboxListener
	 */
	public void setOnSelectedFeaturedToolboxListener(OnSelectedFeaturedToolboxListener onSelectedFeaturedToolboxListener){
		this.onSelectedFeaturedToolboxListener = onSelectedFeaturedToolboxListener;
	}
	
	/*
	 *  LISTENER CLASS / INTERFACE
	 */
	public interface OnSelectedFeaturedToolboxListener{
		public void onSelectedFeaturedToolbox(CampaignToolbox campaign);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter built in the latest setData call.
		CampaignToolbox campaignToolbox = (CampaignToolbox) featuredToolboxListAdapter.getItem(position);
		// The listener is optional; without one, a tap is ignored.
		if(onSelectedFeaturedToolboxListener != null){
			onSelectedFeaturedToolboxListener.onSelectedFeaturedToolbox(campaignToolbox);
		}
	}
}
