/*
 * Main featured toolboxes screen. A segmented control switches between two FeaturedToolboxView
 * lists, new and active, which are stacked in one frame with one visible at a time. Both lists are
 * built and filled in onCreateView, and switching segments only flips visibility without reloading
 * anything. Picking a toolbox in either list comes back through onSelectedFeaturedToolbox. That
 * method hands the toolbox to a new FeaturedToolboxDetailsFragment through setData and pushes the
 * fragment.
 */
package com.sylario.keysightpartnerapps.feature.toolbox;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPASegmentedGroup;

public class FeaturedToolboxesMainFragment extends BaseFragment implements FeaturedToolboxView.OnSelectedFeaturedToolboxListener{

	KPASegmentedGroup 								sgCategory;
	FrameLayout 									layoutContent;
	
	FeaturedToolboxView 								vwNewFeaturedToolboxes;
	FeaturedToolboxView 								vwActiveFeaturedToolboxes;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// user orientation
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

		// title
		if(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().size() > 0){
			// The title is the first PartnerCMS row's featured-toolbox title when that table has
			// rows, otherwise the translated string resource.
			parentActivity.setTitle(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0).getFeaturedToolBoxButtonTitle());
		}
		else{
			parentActivity.setTitle(Translate.getInstance().translate(getString(R.string.featured_toolboxes)));
		}
		
		// rootView and parentActivity are inherited from BaseFragment; this layoutContent field is
		// this class's own lookup of the content frame.
		layoutContent = (FrameLayout) rootView.findViewById(R.id.layout_content);

		sgCategory = (KPASegmentedGroup) rootView.findViewById(R.id.sg_category);
		sgCategory.setOnCheckedChangeListener(new OnCategoryCheckedChangeListener());

		vwNewFeaturedToolboxes = new FeaturedToolboxView(parentActivity, FeaturedToolboxView.TYPE_NEW);
		vwNewFeaturedToolboxes.setOnSelectedFeaturedToolboxListener(this);
		vwNewFeaturedToolboxes.setData(layoutContent);

		// Registering the listener after setData, in the reverse order of the new list above,
		// makes no difference, because the listener is read only when a row is tapped.
		vwActiveFeaturedToolboxes = new FeaturedToolboxView(parentActivity, FeaturedToolboxView.TYPE_ACTIVE);
		vwActiveFeaturedToolboxes.setData(layoutContent);
		vwActiveFeaturedToolboxes.setOnSelectedFeaturedToolboxListener(this);

		// Clearing the frame first leaves the two lists as its only children. Both start visible
		// until showFeaturedToolboxes hides one of them.
		layoutContent.removeAllViews();
		layoutContent.addView(vwNewFeaturedToolboxes);
		layoutContent.addView(vwActiveFeaturedToolboxes);
		
		// show the list of the checked category
		showFeaturedToolboxes(sgCategory.getCheckedRadioButtonId());
		
		//translate
		Translate.getInstance().translateButtonText((Button)rootView.findViewById(R.id.rd_new));
		// The two segment labels are translated after the initial visibility has been chosen; this
		// only changes their text.
		Translate.getInstance().translateButtonText((Button)rootView.findViewById(R.id.rd_active));

		return rootView;
	}

	@Override
	public int contentLayout() {
		return R.layout.fragment_featured_toolboxes;
	}

	/**
	 * show new featured toolboxes list data
	 */

	private void showNewFeaturedToolboxesList(){

		vwNewFeaturedToolboxes.setVisibility(View.VISIBLE);
		vwActiveFeaturedToolboxes.setVisibility(View.GONE);

	}

	/**
	 * show active featured toolboxes list data
	 */

	private void showActiveFeaturedToolboxesList(){

		vwNewFeaturedToolboxes.setVisibility(View.GONE);
		vwActiveFeaturedToolboxes.setVisibility(View.VISIBLE);

	}
	
	/**
	 * show the list of the checked category
	 */
	private void showFeaturedToolboxes(int checkId){
		
		// featured toolbox
		switch (checkId) {
			// new feature toolbox
			case R.id.rd_new:
				showNewFeaturedToolboxesList();
				break;
	
			// active feature toolbox
			case R.id.rd_active:
				showActiveFeaturedToolboxesList();
				break;
	
			// Any other id, including -1 when no segment is checked, leaves visibility unchanged,
			// so both lists stay visible.
			default:
				break;
		}
	}
	
	/*
	 * LISTENER
	 */
	private class OnCategoryCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			// Called on every segment change. Only visibility toggles; the lists keep the data
			// loaded in onCreateView.
			showFeaturedToolboxes(checkedId);

		}
	}

	@Override
	public void onSelectedFeaturedToolbox(CampaignToolbox campaign) {
		FeaturedToolboxDetailsFragment featuredToolboxDetailsFragment = new FeaturedToolboxDetailsFragment();
		// setData has to run before the push, so the detail fragment has its toolbox before its
		// view is created.
		featuredToolboxDetailsFragment.setData(campaign);
		parentActivity.pushNewFragment(featuredToolboxDetailsFragment);
	}
}
