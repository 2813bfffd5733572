/*
 * Shows the details screen for one application entry. setData supplies the details and categories,
 * then onCreateView sets the title, logs the visit, loads the entry's detail options and picks the
 * first option to show. The landscape or tablet button row, the popup list and the restored state
 * all lead to switchView, which records the current option id, puts one content view into
 * layoutContent and updates the shared header. The embedded YouTube player is created only when
 * the options include id 4, and it initializes asynchronously, so a video asked for before it is
 * ready is held in autoStartVideoURL and played from the success callback. Option 6 opens a web
 * page and puts the previous option id back as current, using the static relatednumIndustry and
 * selected fields to restore the header state that option had.
 */
package com.sylario.keysightpartnerapps.feature.industry;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.customviews.SwipeMenu;
import com.sylario.keysightpartnerapps.customviews.SwipeMenuListView;
import com.sylario.keysightpartnerapps.feature.product.ProductDetailsFragment;
import com.sylario.keysightpartnerapps.feature.toolbox.FeaturedToolboxDetailsFragment;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.global.PDFNewViewerFragment;
import com.sylario.keysightpartnerapps.global.WebViewLoadDataActivity;
import com.sylario.keysightpartnerapps.model.DetailsOption;
import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconQAT;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconWebsite;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconYouTube;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.ResolutionSet;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.YouTubeHelper;
import com.sylario.keysightpartnerapps.widget.KPAOptionsButton;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.ArrayList;
import java.util.List;

public class IndustryTechnologyDetailsFragment extends BaseFragment implements
		View.OnClickListener, ApplicationQATView.OnSelectedApplicationQATListener, ApplicationSeminarMarketingView.OnSelectedApplicationSeminarMarketingListener, ApplicationSupportingProductsView.OnSelectedSupportingProductListener, ApplicationFeaturedToolboxView.OnSelectedApplicationFeaturedToolboxListener, ApplicationVideosView.OnSelectedVideoListener {

	/**
	 * View references are filled by findViewById in onCreateView; layoutContent holds exactly one
	 * option view at a time, replaced by each show method.
	 */
	KPATextView txtApplicationName;
	KPATextView txtApplicationCategory;
	FrameLayout layoutContent;
	RelativeLayout layoutHeader;
	ImageView ivHeader;
	ImageView ivSecondHeader;
	KPATextView txtHeader;
	ImageButton btnApplicationOptions;
	FrameLayout layoutVideo;
	RelativeLayout multimediaLayout;
	//Landscape view
	LinearLayout layoutLandscapeIndustryTechnologyOptions;

	//industry related
	KPATextView txttitleRelatedindustry;

	TextView txtNodata;

	ScrollView scrollMain;

	/**
	 * Static, so every instance of this fragment shares it. It records the header state of the
	 * last non-website option: 1 for options 1, 2, 3 and 5, 2 for videos (4) and 4 for the
	 * introduction. switchView case 6 reads it to decide what to show again.
	 */
	private static int relatednumIndustry = 1;
	/**
	 * Static; the last option id shown before a website visit, or -1 for the introduction. Case 6
	 * copies it into mApplicationCurrentView so the website is never the current or saved view.
	 */
	private static int selected = -1;

	/**
	 * Set through setData; when it is null, onCreateView only looks up the views and shows no
	 * option.
	 */
	private ApplicationDetails mApplicationDetails;
	private ApplicationParentCategory mApplicationParentCategory;
	/**
	 * May be null, in which case the title uses only the parent category name.
	 */
	private ApplicationChildCategory mApplicationChildCategory;
	/**
	 * Options returned by the service for these details; their ids decide which buttons, popup
	 * items and default view are valid.
	 */
	private ArrayList<DetailsOption> mDetailsOptions;

	/**
	 * -1 means no choice yet; resolved first from saved state, then from the service's stored
	 * default.
	 */
	int mApplicationDefaultView = -1;
	/**
	 * Id of the option last shown by switchView, saved in onSaveInstanceState and read back when
	 * the view is created again.
	 */
	int mApplicationCurrentView = -1;

	/**
	 * The highlighted button in the landscape or tablet option row; code that selects a new one
	 * first deselects this one, so at most one is highlighted.
	 */
	KPAOptionsButton btnSelectedOption;
	/**
	 * Built anew on each options-button click; the two listener classes read item ids and names
	 * from it by list position.
	 */
	ApplicationOptionsPopupView applicationOptionsPopupView;

	/**
	 * URL to play once player initialization succeeds; an empty string means nothing is queued.
	 */
	String autoStartVideoURL = "";
	private static final String TAG_VIDEO_FRAGMENT = "youtube_video_fragment";
	YouTubePlayerSupportFragment fragYouTubePlayer;
	YouTubePlayer youTubePlayer;

	/**
	 * True from the moment initialize is called until either callback runs; while true, video
	 * requests are stored in autoStartVideoURL instead of played.
	 */
	boolean isYouTubePlayerInitializing = false;
	/**
	 * Kept in step by the player's fullscreen listener; onBackClicked reads it to leave fullscreen
	 * instead of letting the back press through.
	 */
	boolean isYouTubePlayerFullscreen = false;


	/**
	 * Layout resource for this screen; rootView used below is inherited from BaseFragment.
	 */
	@Override
	public int contentLayout() {
		return R.layout.fragment_industry_technology_details;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs before the lookups below, which read rootView from the base class.
		super.onCreateView(inflater, container, savedInstanceState);
		// Lets the screen rotate with the user's orientation setting; leaving player fullscreen
		// later changes this to unspecified.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_USER);




		txtApplicationName = (KPATextView)rootView.findViewById(R.id.txt_application_name);
		txtApplicationCategory = (KPATextView)rootView.findViewById(R.id.txt_application_category);
		layoutContent = (FrameLayout)rootView.findViewById(R.id.layout_content);
		layoutHeader = (RelativeLayout)rootView.findViewById(R.id.layout_header);
		ivHeader = (ImageView)rootView.findViewById(R.id.iv_header);
		ivSecondHeader = (ImageView)rootView.findViewById(R.id.iv_background_second_top);
		txtHeader = (KPATextView)rootView.findViewById(R.id.txt_header);
		btnApplicationOptions = (ImageButton)rootView.findViewById(R.id.btn_application_option);
		layoutVideo = (FrameLayout)rootView.findViewById(R.id.layout_application_video);
		multimediaLayout = (RelativeLayout)rootView.findViewById(R.id.layout_multimedia);
		layoutLandscapeIndustryTechnologyOptions = (LinearLayout)rootView.findViewById(R.id.layout_industry_technology_options);
		txttitleRelatedindustry = (KPATextView)rootView.findViewById(R.id.txt_title_related_ind);
		// The layout's own title text is passed through Translate and written back.
		String fff = txttitleRelatedindustry.getText().toString();
		String gg = Translate.getInstance().translate(fff);
		txttitleRelatedindustry.setText(gg);
		txtNodata = (TextView)rootView.findViewById(R.id.txt_nodata);
		scrollMain = (ScrollView)rootView.findViewById(R.id.scrollmain);


		if (mApplicationDetails != null) {
			// The title is built as child name, "~", parent name. Without a child category, or
			// when the child name has no "###", a single space takes the child slot in both the
			// title and the analytics call.
			if (mApplicationChildCategory != null) {
				// For names holding "###", only the first segment is used. The title is built
				// before "&amp;" is replaced, so the replacement only affects the analytics value.
				if (mApplicationChildCategory.getChildCategoryName().contains("###")) {
					// For example, child "RF###Extra" with parent "Wireless" splits into "RF" and
					// "Extra", and the title becomes getReplaceString("RF") followed by
					// "~Wireless".
					String[] listName = mApplicationChildCategory.getChildCategoryName().split("###");
					StringBuffer strHeaderChildCategoryBuffer = new StringBuffer(GenericHelper.getReplaceString(listName[0])).append("~").append(mApplicationParentCategory.getParentCategoryName());
					parentActivity.setTitle(strHeaderChildCategoryBuffer);
					if (listName[0].contains("&amp;")) {
						listName[0] = listName[0].replace("&amp;", "&");
					}
					KPAAnalyticsService.getInstance().trackApplicationViewed(parentActivity,
							mApplicationDetails.getAppDetailName(),
							mApplicationParentCategory.getParentCategoryName(),
							listName[0]);
				} else {
					StringBuffer strHeaderBuffer = new StringBuffer(mApplicationParentCategory.getParentCategoryName()).append("~").append(" ");
					parentActivity.setTitle(strHeaderBuffer);
					KPAAnalyticsService.getInstance().trackApplicationViewed(parentActivity,
							mApplicationDetails.getAppDetailName(),
							mApplicationParentCategory.getParentCategoryName(),
							" ");
				}
			} else {
				StringBuffer strHeaderBuffer = new StringBuffer(mApplicationParentCategory.getParentCategoryName()).append("~").append(" ");
				parentActivity.setTitle(strHeaderBuffer);
				KPAAnalyticsService.getInstance().trackApplicationViewed(parentActivity,
						mApplicationDetails.getAppDetailName(),
						mApplicationParentCategory.getParentCategoryName(),
						" ");
			}

			txtApplicationName.setText(mApplicationDetails.getAppDetailName());
			txtApplicationCategory.setText(mApplicationParentCategory.getParentCategoryName());
			// The category text is filled in but kept hidden.
			txtApplicationCategory.setVisibility(View.GONE);

			btnApplicationOptions.setOnClickListener(this);

			mDetailsOptions = KPAApplicationService.getInstance().getApplicationDetailsOptions(parentActivity, mApplicationDetails);

			// Only an option with id 4 sets up the YouTube fragment, and the loop stops at the
			// first match so the fragment is created once.
			for (DetailsOption opt : mDetailsOptions) {
				if (opt.getId() == 4) {
					//set up the video layout when the application has videos
					configureVideoView();
					break;
				}
			}

			if (savedInstanceState != null) {
				mApplicationCurrentView = savedInstanceState.getInt("PREF_DEFAULT_APPLICATION_VIEW", -1);
			}

			// Order of preference: saved option id, then the stored default. For example, with no
			// saved state and a stored default of 2 that these options lack, the introduction is
			// shown.
			mApplicationDefaultView = mApplicationCurrentView;

			if (mApplicationDefaultView == -1) {
				mApplicationDefaultView = KPAApplicationService.getInstance().getDefaultApplicationDetailView();
			}

			if (!isDefaultViewExistInApplication(mDetailsOptions, mApplicationDefaultView)) {
				showApplicationIntroduction();
			} else {
				switchView(mApplicationDefaultView);
			}

			// Built after switchView so mApplicationCurrentView already holds the chosen id and
			// the matching button is highlighted.
			if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
				configureLandscapeIndustryTechnologyOptionsView(mDetailsOptions);
			}

		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The player is released only when initialization succeeded; fragYouTubePlayer is cleared
		// only in that case.
		if (youTubePlayer != null) {
			youTubePlayer.release();
			fragYouTubePlayer = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key that onCreateView reads back, with -1 meaning nothing was chosen.
		outState.putInt("PREF_DEFAULT_APPLICATION_VIEW", mApplicationCurrentView);
	}

	/**
	 * Must be called before the view is created. Whenever details are given, the parent category
	 * is used without a null check, so it must come with them.
	 */
	public void setData(ApplicationDetails applicationDetails, ApplicationParentCategory applicationParentCategory, ApplicationChildCategory applicationChildCategory) {
		mApplicationDetails = applicationDetails;
		mApplicationParentCategory = applicationParentCategory;
		mApplicationChildCategory = applicationChildCategory;
	}

	@Override
	public void onClick(View v) {
		// The header options button opens the popup; any KPAOptionsButton is a row button whose
		// tag holds its option id.
		if (v.getId() == R.id.btn_application_option) {
			onClickedApplicationOptionButton();
		} else if (v instanceof KPAOptionsButton) {
			switchView((int) v.getTag());

			if ((int) v.getTag() != 6) {   //Website does not change the current view so we can not highlight the button
				if (btnSelectedOption != null) {
					btnSelectedOption.setSelected(false);
				}

				btnSelectedOption = (KPAOptionsButton) v;
				btnSelectedOption.setSelected(true);
			}
			// Logs the button's visible, translated text as the option name, even for the website
			// option.
			KPAAnalyticsService.getInstance().trackApplicationOptionSelected(parentActivity.getApplicationContext(),
					((KPAOptionsButton) v).getText(),
					mApplicationDetails.getAppDetailName(),
					mApplicationParentCategory.getParentCategoryName());
		}
	}

	/**
	 * Linear search over option ids; an empty list returns false, which leads onCreateView to the
	 * introduction.
	 */
	private boolean isDefaultViewExistInApplication(List<DetailsOption> options, int defaultView) {
		for (int index = 0; index < options.size(); index++) {
			if (options.get(index).getId() == defaultView) {
				return true;
			}
		}
		return false;
	}

	private void configureLandscapeIndustryTechnologyOptionsView(ArrayList<DetailsOption> detailsOptions) {
		// Returns at once when findViewById found no options row in the inflated layout.
		if (layoutLandscapeIndustryTechnologyOptions == null) {
			return;
		}

		// Clears earlier buttons so that a repeated call does not add duplicates.
		layoutLandscapeIndustryTechnologyOptions.removeAllViews();

		for (DetailsOption opt : detailsOptions) {
			KPAOptionsButton btnOption = new KPAOptionsButton(parentActivity);
			String btn_textOption = btnOption.getText();
			String btn_tranOption = Translate.getInstance().translate(btn_textOption);
			btnOption.setText(btn_tranOption);

			LinearLayout.LayoutParams params;

			// Zero width with weight 1 splits the row evenly among the buttons; tablets use the
			// taller margin_72 height and phones margin_50.
			if (GenericHelper.getInstance().isTablet(parentActivity)) {
				params = new LinearLayout.LayoutParams(0, parentActivity.getResources().getDimensionPixelOffset(R.dimen.margin_72), 1.0f);
			} else {
				params = new LinearLayout.LayoutParams(0, parentActivity.getResources().getDimensionPixelOffset(R.dimen.margin_50), 1.0f);
			}

			// One-pixel margins at top, right and bottom leave thin gaps between adjacent buttons.
			params.setMargins(0, 1, 1, 1);
			btnOption.setLayoutParams(params);
			btnOption.setText(Translate.getInstance().translate(opt.getName()));

			// Tablets show each option's icon; phones hide it and centre a weighted, styled text
			// instead.
			if (GenericHelper.getInstance().isTablet(parentActivity)) {

				btnOption.setCustomIconVisibility(true);
				btnOption.setCustomIcon(opt.getIconId());
			} else {
				btnOption.setCustomIconVisibility(false);
				btnOption.setWeightToTextView(20.0f);
				btnOption.setStyleToTextView(getContext());
				btnOption.setTextGravity(Gravity.CENTER);
			}

			btnOption.setTag(opt.getId());
			btnOption.setOnClickListener(this);

			layoutLandscapeIndustryTechnologyOptions.addView(btnOption);

			// Highlights the button for the option already shown, deselecting any earlier one.
			if (opt.getId() == mApplicationCurrentView) {
				if (btnSelectedOption != null) {
					btnSelectedOption.setSelected(false);
				}

				btnOption.setSelected(true);
				btnSelectedOption = btnOption;
			}
		}
	}

	/**
	 * Height is 9/16 of the usable width. In landscape the width is half the screen minus
	 * margin_24: with a 1920 px screen and a 48 px margin, (960 - 48) * 9 / 16 = 513. In portrait
	 * both margins are taken off: with 1080 px, (1080 - 96) * 9 / 16 = 553 after integer division.
	 * The area then stays hidden until videos are shown.
	 */
	private void configureVideoView() {
		initYouTubeFragment();

		//set video layout size to a 16:9 ratio of the available width
		int videoHeight;
		if (GenericHelper.getInstance().isLandscapeMode(parentActivity)) {
			videoHeight = ((ResolutionSet.getScreenSize(parentActivity, false).x / 2) - getResources().getDimensionPixelSize(R.dimen.margin_24)) * 9 / 16;
		} else {
			videoHeight = (ResolutionSet.getScreenSize(parentActivity, false).x - (getResources().getDimensionPixelSize(R.dimen.margin_24) * 2)) * 9 / 16;
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutVideo.getLayoutParams();
		layoutParams.height = videoHeight;
		layoutVideo.setLayoutParams(layoutParams);

		//then hide it
		hideVideoView();

	}
	/**
	 * Puts a new player fragment into layoutVideo under TAG_VIDEO_FRAGMENT. Initialization
	 * finishes later, so the flag is raised before initialize and cleared in either callback.
	 */
	private void initYouTubeFragment() {
		fragYouTubePlayer = YouTubePlayerSupportFragment.newInstance();
		getChildFragmentManager().beginTransaction().replace(layoutVideo.getId(), fragYouTubePlayer, TAG_VIDEO_FRAGMENT).commit();
		isYouTubePlayerInitializing = true;

		fragYouTubePlayer.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {

			@Override
			public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
				isYouTubePlayerInitializing = false;
				youTubePlayer = player;
				youTubePlayer.setShowFullscreenButton(true);
				// Leaving fullscreen sets the requested orientation to unspecified, replacing the
				// user orientation set in onCreateView.
				youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {

					@Override
					public void onFullscreen(boolean isFullscreen) {
						isYouTubePlayerFullscreen = isFullscreen;
						if (!isFullscreen) {
							parentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
						}
					}
				});

				//play a video queued while the player was initializing, or when the video view is shown
				if (!TextUtils.isEmpty(autoStartVideoURL) || isVideoViewVisible()) {
					YouTubeHelper.getInstance().play(parentActivity, autoStartVideoURL, youTubePlayer);
				}
			}

			@Override
			public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
				// On failure youTubePlayer becomes null and YouTubeHelper handles the error
				// result.
				isYouTubePlayerInitializing = false;
				youTubePlayer = null;
				YouTubeHelper.getInstance().dealWithYouTubeInitializationResult(parentActivity, errorReason);
			}
		});
	}
	/**
	 * The third argument is true only when the current view id is 0; both listeners are attached
	 * after show.
	 */
	private void onClickedApplicationOptionButton() {
		applicationOptionsPopupView = new ApplicationOptionsPopupView(parentActivity, mDetailsOptions, mApplicationCurrentView == 0);
		applicationOptionsPopupView.show(btnApplicationOptions);
		applicationOptionsPopupView.setOnItemClickListener(new OnOptionItemClickListener());
		applicationOptionsPopupView.setOnMenuItemClickListener(new OnOptionMenuItemClickListener());
	}


	/**
	 * The header and the second background image are always shown or hidden together.
	 */
	private void setHeaderVisibility(int visibility) {
		layoutHeader.setVisibility(visibility);
		ivSecondHeader.setVisibility(visibility);
	}

	/**
	 * multimediaLayout is touched only in landscape orientation; in portrait it keeps whatever
	 * visibility the layout gives it.
	 */
	private void showVideoView() {
		layoutVideo.setVisibility(View.VISIBLE);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			multimediaLayout.setVisibility(View.VISIBLE);
		}
	}

	private void hideVideoView() {
		layoutVideo.setVisibility(View.GONE);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			multimediaLayout.setVisibility(View.GONE);
		}
	}

	private boolean isVideoViewVisible() {
		return layoutVideo.getVisibility() == View.VISIBLE;
	}

	/**
	 * Sets relatednumIndustry to 4 so that returning from a website visit hides the header again,
	 * and selected to -1 so that id is restored as current.
	 */
	private void showApplicationIntroduction() {
		//Application introduction, show the description of the application details model
		goneRelated();
		setHeaderVisibility(View.GONE);
		relatednumIndustry = 4;
		selected = -1;
		ApplicationDescriptionView descriptionView = new ApplicationDescriptionView(parentActivity);
		descriptionView.setApplicationData(mApplicationDetails);

		layoutContent.removeAllViews();
		layoutContent.addView(descriptionView);
	}

	/**
	 * The content view also receives layoutContent together with the details.
	 */
	private void showQuickAccessTools() {
		setHeaderVisibility(View.VISIBLE);
		ApplicationQATView qatView = new ApplicationQATView(parentActivity);
		qatView.setApplicationData(layoutContent, mApplicationDetails);
		qatView.setOnSelectedApplicationQATListener(this);

		layoutContent.removeAllViews();
		layoutContent.addView(qatView);


		txtHeader.setText(R.string.quick_access_tools);
		ivHeader.setImageResource(R.drawable.ic_quick_access_tools_white);
	}

	private void showFeaturedToolbox() {
		setHeaderVisibility(View.VISIBLE);
		ApplicationFeaturedToolboxView featuredToolboxView = new ApplicationFeaturedToolboxView(parentActivity);
		featuredToolboxView.setApplicationData(layoutContent, mApplicationDetails);
		featuredToolboxView.setOnSelectedApplicationFeaturedToolboxListener(this);

		layoutContent.removeAllViews();
		layoutContent.addView(featuredToolboxView);

		String fff = getString(R.string.featured_toolboxes);
		String gg = Translate.getInstance().translate(fff);
		txtHeader.setText(gg);

		ivHeader.setImageResource(R.drawable.ic_featured_toolboxes_white);
	}

	private void showSeminarMarketingMaterial() {
		setHeaderVisibility(View.VISIBLE);
		ApplicationSeminarMarketingView seminarMarketingView = new ApplicationSeminarMarketingView(parentActivity);
		seminarMarketingView.setApplicationData(layoutContent, mApplicationDetails);
		seminarMarketingView.setOnSelectedApplicationSeminarMarketingListener(this);

		layoutContent.removeAllViews();
		layoutContent.addView(seminarMarketingView);

		// The string is set first and then translated in place on the view.
		txtHeader.setText(R.string.seminar_marketing_material);
		Translate.getInstance().translateText(txtHeader);

		// A black icon tinted white. The filter stays on ivHeader, so icons set later by other
		// options are drawn white as well.
		ivHeader.setImageResource(R.drawable.ic_seminar_marketing_black);
		ivHeader.setColorFilter(Color.WHITE);
	}

	private void showVideos() {
		setHeaderVisibility(View.VISIBLE);
		// The player area is shown first and may be hidden again just below, depending on the
		// first video's type.
		showVideoView();

		ApplicationVideosView videosView = new ApplicationVideosView(parentActivity);
		videosView.setApplicationData(layoutContent, mApplicationDetails);
		videosView.setOnSelectedVideoListener(this);
		layoutContent.removeAllViews();
		layoutContent.addView(videosView);

		// For first-video types 0 and 3 the area is hidden, so isVideoViewVisible returns false
		// and no play call happens below.
		int youtube_type = YouTubeHelper.getInstance().getYouTubeResourceType(videosView.getFirstVideoURL());
		//hide the player for these resource types of the first video
		if ((youtube_type == 3) || (youtube_type == 0)) {
			hideVideoView();
		}

		if (isYouTubePlayerInitializing) { //player not ready yet, play the first video once it is initialized
			autoStartVideoURL = videosView.getFirstVideoURL();
		} else { //when youtube player is already initialized
			if (isVideoViewVisible()) {

				//Set first Youtube
				YouTubeHelper.getInstance().play(parentActivity, videosView.getFirstVideoURL(), youTubePlayer);
			}

		}

		txtHeader.setText(R.string.videos);
		Translate.getInstance().translateText(txtHeader);

		ivHeader.setImageResource(R.drawable.ic_video_white);
	}


	private void showAllSupportingProducts() {
		setHeaderVisibility(View.VISIBLE);
		//Method for Supporting Products
		ApplicationSupportingProductsView supportingProductsView = new ApplicationSupportingProductsView(parentActivity);
		supportingProductsView.setApplicationData(layoutContent, mApplicationDetails);
		supportingProductsView.setOnSelectedSupportingProductListener(this);

		layoutContent.removeAllViews();
		layoutContent.addView(supportingProductsView);

		String fff = getString(R.string.all_supporting_products);
		String gg = Translate.getInstance().translate(fff);
		txtHeader.setText(gg);

		ivHeader.setImageResource(R.drawable.ic_related_products_white);
	}

	/**
	 * Opens the website URL in WebViewLoadDataActivity under EXTRA_KEY_URL; the content view on
	 * this screen is left unchanged.
	 */
	private void showWebsiteResources() {
		ApplicationIconWebsite icon = KPAApplicationService.getInstance().getApplicationWebsite(mApplicationDetails);
		Bundle extras = new Bundle();
		extras.putString("EXTRA_KEY_URL", icon.getAppIconURL());
		parentActivity.pushNewActivityAnimated(WebViewLoadDataActivity.class, extras);
	}

	@Override
	public void onSelectedApplicationQAT(ApplicationIconQAT appQAT) {
		// A valid item URL is opened as YouTube first; failing that, a valid attachment opens the
		// PDF viewer. When neither is valid nothing opens, but the selection is still logged.
		if (URLUtil.isValidUrl(appQAT.getAppIconURL())) {
			YouTubeHelper.getInstance().startYouTubeActivity(parentActivity, appQAT.getAppIconURL());
		} else if (URLUtil.isValidUrl(appQAT.getAppIconAttachment())) {
			PDFNewViewerFragment fragment = new PDFNewViewerFragment();
			fragment.setURL(appQAT.getAppIconAttachment());
			parentActivity.pushNewFragment(fragment);
		}

		KPAAnalyticsService.getInstance().trackApplicationOptionItemSelected(parentActivity.getApplicationContext(),
				appQAT.getAppIconName(),
				appQAT.getAppIconDescription(),
				appQAT.getAppIconURL(),
				parentActivity.getString(R.string.quick_access_tools),
				mApplicationDetails.getAppDetailName(),
				mApplicationParentCategory.getParentCategoryName());
	}

	@Override
	public void onSelectedApplicationSeminarMarketing(
			ApplicationIconSeminar appSeminar) {
		// An empty URL opens nothing, but the selection is still logged below.
		if (appSeminar != null && !appSeminar.getAppIconURL().equalsIgnoreCase("")) {
			//Open the URL in the in-app web view
			Bundle extras = new Bundle();
			extras.putString("EXTRA_KEY_URL", appSeminar.getAppIconURL());
			parentActivity.pushNewActivityAnimated(WebViewLoadDataActivity.class, extras);
		}

		KPAAnalyticsService.getInstance().trackApplicationOptionItemSelected(parentActivity.getApplicationContext(),
				appSeminar.getAppIconName(),
				appSeminar.getAppIconDescription(),
				appSeminar.getAppIconURL(),
				parentActivity.getString(R.string.seminar_marketing_material),
				mApplicationDetails.getAppDetailName(),
				mApplicationParentCategory.getParentCategoryName());
	}

	@Override
	public void onSelectedSupportingProduct(ProductDetails productDetails) {

		// Any RuntimeException from the family lookups or the push is printed, and navigation is
		// skipped.
		try {
			ProductDetailsFragment fragment = new ProductDetailsFragment();
			ProductChildFamily childFamily = KPAProductService.getInstance().getProductChildFamilyFromDetails(productDetails);
			fragment.setData(productDetails, childFamily, KPAProductService.getInstance().getProductParentFamilyFromChildFamily(childFamily));
			parentActivity.pushNewFragment(fragment);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSelectedVideo(ApplicationIconYouTube appVideo) {
		// Queues the URL while the player is initializing; otherwise plays at once, without the
		// visibility check that showVideos makes.
		if (isYouTubePlayerInitializing) {
			autoStartVideoURL = appVideo.getAppIconURL();
		} else {
			YouTubeHelper.getInstance().play(parentActivity, appVideo.getAppIconURL(), youTubePlayer);
		}

		KPAAnalyticsService.getInstance().trackApplicationOptionItemSelected(parentActivity.getApplicationContext(),
				appVideo.getAppIconName(),
				appVideo.getAppIconDescription(),
				appVideo.getAppIconURL(),
				parentActivity.getString(R.string.videos),
				mApplicationDetails.getAppDetailName(),
				mApplicationParentCategory.getParentCategoryName());
	}

	@Override
	public void onSelectedApplicationFeaturedToolbox(CampaignToolbox campaignToolbox) {
		// Opens the toolbox details and logs the campaign's name, description and URL under the
		// featured toolboxes label.
		FeaturedToolboxDetailsFragment fragmentCampaignToolbox = new FeaturedToolboxDetailsFragment();
		fragmentCampaignToolbox.setData(campaignToolbox);
		parentActivity.pushNewFragment(fragmentCampaignToolbox);

		KPAAnalyticsService.getInstance().trackApplicationOptionItemSelected(parentActivity.getApplicationContext(),
				campaignToolbox.getCampaignName(),
				campaignToolbox.getCampaignDescription(),
				campaignToolbox.getFeatureToolboxURL(),
				parentActivity.getString(R.string.featured_toolboxes),
				mApplicationDetails.getAppDetailName(),
				mApplicationParentCategory.getParentCategoryName());
	}

	private class OnOptionItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position is turned into an option id by the popup, and the popup is closed after
			// switching.
			switchView((int) applicationOptionsPopupView.getItemId(position));
			applicationOptionsPopupView.dismiss();

			KPAAnalyticsService.getInstance().trackApplicationOptionSelected(parentActivity.getApplicationContext(),
					applicationOptionsPopupView.getItemName(position),
					mApplicationDetails.getAppDetailName(),
					mApplicationParentCategory.getParentCategoryName());
		}
	}

	private class OnOptionMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
			if (index == 0) {
				// Only swipe menu index 0 stores the default view.
				KPAApplicationService.getInstance().setDefaultApplicationDetailsView((int) applicationOptionsPopupView.getItemId(position));
			}

			return false;
		}
	}

	/**
	 * Sets the current id, hides the player and the related title, then shows the chosen option.
	 * For example, after videos (relatednumIndustry 2, selected 4), choosing 6 shows the related
	 * title and player again, sets the current id back to 4 and opens the website.
	 */
	private void switchView(int index) {
		mApplicationCurrentView = index;

		// Each option starts with the player hidden; only videos, and a website visit made from
		// videos, show it again.
		hideVideoView();
		txttitleRelatedindustry.setVisibility(View.GONE);

		switch (index) {
			case 1:
				relatednumIndustry = 1;
				selected = index;
				goneRelated();
				showQuickAccessTools();
				break;
			case 2:
				relatednumIndustry = 1;
				selected = index;
				goneRelated();
				showFeaturedToolbox();
				break;
			case 3:
				relatednumIndustry = 1;
				selected = index;
				goneRelated();
				showSeminarMarketingMaterial();
				break;
			case 4:
				relatednumIndustry = 2;
				selected = index;
				visibleRelated("Related Videos");
				showVideos();
				break;
			case 5:
				relatednumIndustry = 1;
				selected = index;
				goneRelated();
				showAllSupportingProducts();
				break;
			case 6:
				if (relatednumIndustry == 2) {
					visibleRelated("Related Videos");
					showVideoView();
				} else if(relatednumIndustry == 4) {
					setHeaderVisibility(View.GONE);
					goneRelated();
				} else {
					goneRelated();
				}
				// Restores the id shown before the website, so neither the saved state nor the
				// landscape highlight ever hold 6.
				mApplicationCurrentView = selected;
				showWebsiteResources();
				break;
			// Id 0 and any unknown id fall back to the introduction.
			default:
				selected = -1;
				showApplicationIntroduction();
				break;
		}
	}
	private void goneRelated() {
		txttitleRelatedindustry.setVisibility(View.GONE);
	}
	/**
	 * The given English label is translated before it is shown.
	 */
	private void visibleRelated(String related){
		txttitleRelatedindustry.setVisibility(View.VISIBLE);
		String head_tran = Translate.getInstance().translate(related);
		txttitleRelatedindustry.setText(head_tran);
	}

	@Override
	public boolean onBackClicked() {
		// Returns true only when it takes the player out of fullscreen; every other back press
		// returns false.
		if (youTubePlayer != null && isYouTubePlayerFullscreen) { //YouTube Fullscreen -> Press Back
			youTubePlayer.setFullscreen(false);
			isYouTubePlayerFullscreen = false;

			return true;
		}

		return false;
	}
}
