/*
 * Lists the detail entries of one CampaignToolbox in an expandable list and opens
 * WebViewLoadDataActivity, passing the URL under "EXTRA_KEY_URL", either for a tapped entry or for
 * the whole toolbox through the button. The campaignToolbox field is the state every method reads.
 * onCreateView, getHeaderText and both click handlers dereference it without checks, so it must
 * come from setData, as FeaturedToolboxesMainFragment does, or from the database in onCreate. Each
 * navigation is followed by an analytics event sent through KPAAnalyticsService.
 */
package com.sylario.keysightpartnerapps.feature.toolbox;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.FeaturedToolboxDetailsListAdapter;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.global.WebViewLoadDataActivity;
import com.sylario.keysightpartnerapps.model.other.CampaignDetails;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAFeaturedToolboxService;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPAButton;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

import java.util.List;

/**
 * Shows the detail items of one campaign toolbox, plus a button that opens the whole toolbox in a
 * web view. setData must run before the view is first created; a recreated fragment loads the
 * toolbox again by the id saved in onSaveInstanceState.
 */
public class FeaturedToolboxDetailsFragment extends BaseKPAStyleFragment implements OnItemClickListener{

	/**
	 * The toolbox being shown; null until setData runs or onCreate restores it from the database.
	 */
	CampaignToolbox 							campaignToolbox;

	KPAExpandableListView 						lvFeaturedToolboxDetails;
	FeaturedToolboxDetailsListAdapter 			featuredToolboxDetailsListAdapter;
	KPAButton 									btnViewEntireFeaturedToolbox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The database is read only when setData did not already supply a toolbox and there is
		// saved state to read the "campaign_id" key from.
		if (campaignToolbox == null && savedInstanceState != null) {
			campaignToolbox = DatabaseManager.getInstance().getDaoSession().getCampaignToolboxDao()
					.load(savedInstanceState.getString("campaign_id"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the campaign id is saved, not the object, so onCreate has to load the toolbox back
		// through the CampaignToolbox DAO.
		outState.putString("campaign_id", campaignToolbox.getCampaignID());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView, parentActivity and layoutContent used below are not declared here; they come
		// from BaseKPAStyleFragment.
		super.onCreateView(inflater, container, savedInstanceState);

		// user orientation
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

		// title
		parentActivity.setTitle(Translate.getInstance().translate(getString(R.string.featured_toolboxes)));
		
		// analytics
		KPAAnalyticsService.getInstance().trackFeaturedToolboxViewed(parentActivity, campaignToolbox.getCampaignName(), campaignToolbox.getFeatureToolboxURL());
		
		lvFeaturedToolboxDetails = (KPAExpandableListView) rootView.findViewById(R.id.lv_featured_toolbox_details);
		btnViewEntireFeaturedToolbox = (KPAButton) rootView.findViewById(R.id.btn_view_entire_featured_toolbox);

		Translate.getInstance().translateButtonText(btnViewEntireFeaturedToolbox);

		// set text
		if(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() != null 
				&& !DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty()){
			btnViewEntireFeaturedToolbox.setText(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0).getViewToolBoxButtonTitle());
		}
		else{
			btnViewEntireFeaturedToolbox.setText("");
		}
		
		btnViewEntireFeaturedToolbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickedViewEntireFeaturedToolboxButton();
			}
		});
		
		// The detail rows come from KPAFeaturedToolboxService for this toolbox. The adapter keeps
		// them so onItemClick can look up a row by position.
		List<CampaignDetails> campaignDetails = KPAFeaturedToolboxService.getInstance().getFeaturedToolboxDetails(campaignToolbox);
		featuredToolboxDetailsListAdapter = new FeaturedToolboxDetailsListAdapter(parentActivity, campaignDetails);
		lvFeaturedToolboxDetails.setAdapter(featuredToolboxDetailsListAdapter);
		lvFeaturedToolboxDetails.setOnItemClickListener(this);
		// Runs after setAdapter, so the height is computed from the rows that were just bound,
		// measured against the inherited layoutContent.
		lvFeaturedToolboxDetails.setListViewHeightBasedOnChildren(layoutContent);
		return rootView;
	}

	@Override
	public String getHeaderText() {
		// The header is the campaign name, so this also needs campaignToolbox to be set.
		return campaignToolbox.getCampaignName();
	}

	@Override
	public int getInnerContentLayoutID() {
		return R.layout.layout_featured_toolbox_details;
	}

	/**
	 * set data value
	 * 
	 * @param campaignToolbox
	 */
	public void setData(CampaignToolbox campaignToolbox){
		this.campaignToolbox = campaignToolbox;
	}

	private void onClickedViewEntireFeaturedToolboxButton(){
		
		Bundle params = new Bundle();
		// Uses the same key as onItemClick. Here the web view gets the toolbox's own feature URL
		// rather than a detail URL.
		params.putString("EXTRA_KEY_URL", campaignToolbox.getFeatureToolboxURL());

		// Analytics is sent after the push and records the button's current text, which is either
		// the CMS title or empty.
		parentActivity.pushNewActivityAnimated(WebViewLoadDataActivity.class, params);
		
		//analytic
		KPAAnalyticsService.getInstance().trackFeaturedToolboxButtonClicked(parentActivity.getApplicationContext(), btnViewEntireFeaturedToolbox.getText().toString(), campaignToolbox.getCampaignName(), campaignToolbox.getFeatureToolboxURL());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CampaignDetails campaignDetail = (CampaignDetails) featuredToolboxDetailsListAdapter.getItem(position);
		
		// A tap does nothing, with no navigation and no analytics, unless the row exists and its
		// detail URL is not the empty string.
		if(campaignDetail != null && !campaignDetail.getCampaignDetailURL().equalsIgnoreCase("")){
			
			Bundle params = new Bundle();
		    params.putString("EXTRA_KEY_URL", campaignDetail.getCampaignDetailURL());

			parentActivity.pushNewActivityAnimated(WebViewLoadDataActivity.class, params);

			//analytic
			KPAAnalyticsService.getInstance().trackFeaturedToolboxOptionItemSelected(parentActivity.getApplicationContext(), campaignDetail.getCampaignDetailName(),  campaignDetail.getCampaignDetailDescription(),  campaignDetail.getCampaignDetailURL(), campaignToolbox.getCampaignName());
		}
	}
}
