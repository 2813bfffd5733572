/*
 * Runs the home screen: it shows a header and a set of navigation buttons whose labels come from
 * the Translate singleton's PartnerCMS, and chooses which buttons show from the user type and the
 * screen orientation. Every button tap and menu choice is first gated on the content-downloaded
 * flag, then opens MainActivity with an integer screen code. When content is downloaded and the
 * install-first flag is unset, onResume starts GetChildCount, which counts products per child
 * family for each parent family off the UI thread and rewrites the local child-count table. The
 * receiver registered in onCreate and removed in onDestroy toggles the first menu item through
 * mMenu, which onCreateOptionsMenu must have set first.
 */
package com.sylario.keysightpartnerapps.feature;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.BaseActivity;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.response.ChildCount;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.service.database.dao.other.ProductChildCountDao;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPAIconTextButton;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing View.OnClickListener lets the single onClick below serve every button that
 * initializeContent registers with setOnClickListener(this).
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Refreshed from Translate on every initializeContent call; when it is null, buttons keep
	 * their layout text and only get their click listener.
	 */
	PartnerCMS partnerCMS = null;
	KPATextView tvHeader = null;

	String strOnScreen = "";

	KPATextView         txt_app_name;
	/**
	 * The numbered and _land_ variants are alternative placements of the same six actions: onClick
	 * routes each variant to the same handler, and the applyUserType methods pick which variant is
	 * visible.
	 */
	KPAIconTextButton btnProducts;
	KPAIconTextButton btnIndustriesTechnologies;
	KPAIconTextButton btnIndustriesTechnologies_land_1;
	KPAIconTextButton btnCompetitiveAlternatives;
	KPAIconTextButton btnCompetitiveAlternatives1;
	KPAIconTextButton btnFeaturedToolboxes;
	KPAIconTextButton btnFeaturedToolboxes1;
	KPAIconTextButton btnFeaturedToolboxes_land_1;
	KPAIconTextButton btnPromotions;
	KPAIconTextButton btnPromotions1;
	KPAIconTextButton btnPromotions2;
	KPAIconTextButton btnPromotions_land_1;
	KPAIconTextButton btnSearch;
	KPAIconTextButton btnSearch2;
	KPAIconTextButton btnSearch1;
	KPAIconTextButton btn_promotions_land_2;
	KPAIconTextButton btnSearch_land_2;

	/**
	 * Their weightSum is changed per user type and orientation, so the visible buttons share the
	 * row space differently.
	 */
	LinearLayout linearOptionLayout;
	LinearLayout linearOptionLayout_1;

	LinearLayout menuLayout;


	/**
	 * Reset to 0 and written to KPAPreferences when the notification menu item is chosen; being
	 * public static, one value is shared by every instance.
	 */
	public static int updateNotification =0;
	/**
	 * Reset to 0 each time this activity is created; as a public static field it is shared by
	 * every instance.
	 */
	public static int erroDialogTouch = 0;

	/**
	 * Captured in onCreateOptionsMenu so the broadcast receiver can later show or hide the first
	 * item.
	 */
	private Menu    mMenu;

	/**
	 * Created in GetChildCount.onPreExecute and dismissed in onPostExecute, or in onDestroy if it
	 * is still showing when the activity goes away.
	 */
	ProgressDialog progressDialog;

	/**
	 * Kept so onDestroy can cancel a count task that is still running.
	 */
	GetChildCount childCountTask;

	/**
	 * Parent families in display order, with the new-additions family first; GetChildCount's
	 * ChildCount rows follow this same order.
	 */
	List<ProductParentFamily> parentFamilyListdata;
	List<ProductParentFamily> parentFamilyList_Temp;
	/**
	 * One ChildCount per entry in parentFamilyListdata, filled on the background thread and read
	 * in onPostExecute on the UI thread.
	 */
	private ArrayList<ChildCount> alData;

	/**
	 * Receives the "UPDATEKEY" broadcast that onCreate registers; the notinum extra decides
	 * whether the first menu item is shown.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals("UPDATEKEY"))
			{
				// Only the value 1 shows the item; a missing extra defaults to 0, and 0 or any
				// other value hides it.
				if (intent.getIntExtra("notinum", 0) == 1)
				{
					mMenu.getItem(0).setVisible(true);
				}
				else
				{
					mMenu.getItem(0).setVisible(false);
				}
			}
		}
	};

	/**
	 * Offers the initial content download; the first callback opens SignUpActivity and closes this
	 * screen, the second only dismisses the dialog.
	 */
	void promptForInitialDownload()
	{
		MaterialDialogHelper.getInstance()
				.showUpdateContentQuestionDialog(
						HomeActivity.this,
						new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(
									@NonNull MaterialDialog dialog,
									@NonNull DialogAction which) {
								// The new activity is pushed before this one is popped, so the
								// back stack is never left without a screen in between.
								pushNewActivityAnimated(SignUpActivity.class, 2);
								popOverCurActivityAnimated();
							}
						},
						new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog,
							                    @NonNull DialogAction which) {
								dialog.dismiss();
							}
						});
	}

	/**
	 * Registers the receiver, then either builds the home buttons or asks for the first download,
	 * depending on whether content is already on the device.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(com.sylario.keysightpartnerapps.R.layout.activity_home);
		setSupportActionBar((Toolbar) findViewById(com.sylario.keysightpartnerapps.R.id.home_toolbar));

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("UPDATEKEY");
		// Paired with unregisterReceiver in onDestroy; the receiver stays active for the whole
		// life of the activity, not just while it is visible.
		registerReceiver(receiver, intentFilter);

		erroDialogTouch = 0;

		// The two checks below are exclusive, so exactly one path runs: visible home content or
		// the download prompt.
		if(KPAUserService.getInstance().isContentDownloaded()) {
			initializeContent();
			Log.d("Splash","ATP");
			applyUserTypeATP();
		}

		if(!KPAUserService.getInstance().isContentDownloaded()) {
			promptForInitialDownload();

		}

	}

	/**
	 * Refreshes labels and button visibility, shows any pending analytics notification, records a
	 * Home page view, and starts the App Indexing view action that onStop ends.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();

		// If any call in this block throws a NullPointerException, the catch repeats the same
		// calls, but only when content is downloaded; otherwise the exception is dropped and the
		// page-view tracking call is skipped.
		try {
			initializeContent();
			applyUserTypeATP();
			KPAAnalyticsService.getInstance().getMixpanelAPIInstance(this).getPeople().showNotificationIfAvailable(this);
			KPAAnalyticsService.getInstance().trackPageAccessed(getApplicationContext(),"Home","");

		}
		catch (NullPointerException np)
		{
			if (KPAUserService.getInstance().isContentDownloaded()) {
				initializeContent();
				applyUserTypeATP();
				KPAAnalyticsService.getInstance().getMixpanelAPIInstance(this).getPeople().showNotificationIfAvailable(this);
			}
		}
		// Runs whether or not the block above threw, so onStop always has a started action to end.
		FirebaseUserActions.getInstance().start(getAction());
	}

	/**
	 * Android calls onStart and onResume after this, so initializeContent runs again there; repeat
	 * calls only look up the same views again and reset their text and listeners.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		initializeContent();
		applyUserTypeATP();
		KPAAnalyticsService.getInstance().getMixpanelAPIInstance(this).getPeople().showNotificationIfAvailable(this);

	}

	/**
	 * Sets the language, then looks up every home view, sets its label from PartnerCMS and
	 * attaches this activity as click listener. findViewById returns null for ids that are not in
	 * the current layout, so each button is null-checked before use.
	 */
	private void initializeContent()
	{
		String language = KPAUserService.getInstance().getUserLanguage();
		// The language is set on Translate before getPartnerCMS is read below, so the same
		// Translate state supplies all labels in this pass.
		Translate.getInstance().setLanguage(language);

		tvHeader = (KPATextView) findViewById(com.sylario.keysightpartnerapps.R.id.tv_header);

		linearOptionLayout= (LinearLayout) findViewById(com.sylario.keysightpartnerapps.R.id.linearOptionLayout);
		linearOptionLayout_1= (LinearLayout) findViewById(com.sylario.keysightpartnerapps.R.id.linearOptionLayout_1);

		menuLayout= (LinearLayout) findViewById(com.sylario.keysightpartnerapps.R.id.menuLayout);


		partnerCMS = Translate.getInstance().getPartnerCMS();
		if (partnerCMS != null)
		{
			if (tvHeader != null)
			{
				// User type 1 gets the distributor description and every other type gets the ATP
				// one; Html.fromHtml turns the stored markup into styled text.
				if (KPAUserService.getInstance().isUserType(1))
				{
					tvHeader.setText(Html.fromHtml(partnerCMS.getDistyHomeDescription()));
				}
				else
				{
					tvHeader.setText(Html.fromHtml(partnerCMS.getAtpHomeDescription()));
				}
			}
		}

	txt_app_name = (KPATextView) findViewById(R.id.txt_app_name);

		if( partnerCMS != null)
		{
			// Appending "" turns the title into a String before it is passed to setText.
			txt_app_name.setText(partnerCMS.getHomeTabTitle() + "");
		}

		btnProducts = (KPAIconTextButton) findViewById(com.sylario.keysightpartnerapps.R.id.btn_products);
		if (btnProducts != null)
		{
			btnProducts.setOnClickListener(this);

			if (partnerCMS != null)
			{
				btnProducts.setText(partnerCMS.getProductButtonTitle() + "");
			}
		}

		btnIndustriesTechnologies = (KPAIconTextButton) findViewById(com.sylario.keysightpartnerapps.R.id.btn_industries_technologies);
		if (btnIndustriesTechnologies != null)
		{

			btnIndustriesTechnologies.setOnClickListener(this);
			if (partnerCMS != null)
			{
				// Unlike the other buttons, this title is applied only when it is non-null and not
				// empty, so the layout's own text is kept otherwise; the landscape copy below uses
				// the same rule.
				if (partnerCMS.getApplicationButtonTitle() != null && !partnerCMS.getApplicationButtonTitle().equalsIgnoreCase(""))
					btnIndustriesTechnologies.setText(partnerCMS.getApplicationButtonTitle() + "");
			}
		}

		btnIndustriesTechnologies_land_1 = (KPAIconTextButton) findViewById(R.id.btn_industries_technologies_land_1);
		if (btnIndustriesTechnologies_land_1 != null){
			btnIndustriesTechnologies_land_1.setOnClickListener(this);
			if(partnerCMS != null){
				if (partnerCMS.getApplicationButtonTitle() != null && !partnerCMS.getApplicationButtonTitle().equalsIgnoreCase(""))
					btnIndustriesTechnologies_land_1.setText(partnerCMS.getApplicationButtonTitle() + "");
			}
		}



		btnCompetitiveAlternatives = (KPAIconTextButton) findViewById(com.sylario.keysightpartnerapps.R.id.btn_competitive_alternatives);
		if (btnCompetitiveAlternatives != null)
		{

			btnCompetitiveAlternatives.setOnClickListener(this);
			if (partnerCMS != null)
			{
				btnCompetitiveAlternatives.setText(partnerCMS.getIndustryComparisonButtonTitle() + "");
			}
		}

		btnCompetitiveAlternatives1 = (KPAIconTextButton) findViewById(R.id.btn_competitive_alternatives_1);
		if (btnCompetitiveAlternatives1 != null)
		{
			btnCompetitiveAlternatives1.setOnClickListener(this);
			if (partnerCMS != null)
			{
				btnCompetitiveAlternatives1.setText(partnerCMS.getIndustryComparisonButtonTitle() + "");
			}
		}

		btnFeaturedToolboxes = (KPAIconTextButton) findViewById(R.id.btn_featured_toolboxes);
		if (btnFeaturedToolboxes != null)
		{
			btnFeaturedToolboxes.setOnClickListener(this);
			if (partnerCMS != null)
			{
				btnFeaturedToolboxes.setText(partnerCMS.getFeaturedToolBoxButtonTitle() + "");
			}
		}

		btnFeaturedToolboxes1 = (KPAIconTextButton) findViewById(R.id.btn_featured_toolboxes_1);
		if (btnFeaturedToolboxes1 != null)
		{
			btnFeaturedToolboxes1.setOnClickListener(this);
			if (partnerCMS != null)
			{
				btnFeaturedToolboxes1.setText(partnerCMS.getFeaturedToolBoxButtonTitle() + "");
			}
		}

		btnFeaturedToolboxes_land_1 = (KPAIconTextButton) findViewById(R.id.btn_featured_toolboxes_land_1);
		if (btnFeaturedToolboxes_land_1 != null){
			btnFeaturedToolboxes_land_1.setOnClickListener(this);
			if(partnerCMS != null){
				btnFeaturedToolboxes_land_1.setText(partnerCMS.getFeaturedToolBoxButtonTitle()+"");
			}
		}

		btnPromotions = (KPAIconTextButton) findViewById(R.id.btn_promotions);
		if (btnPromotions != null){
			btnPromotions.setOnClickListener(this);
			if(partnerCMS != null){
				btnPromotions.setText(partnerCMS.getPromotionTabTitle() + "");
			}
		}

		btnPromotions1 = (KPAIconTextButton) findViewById(R.id.btn_promotions_1);
		if (btnPromotions1 != null)
		{
			btnPromotions1.setOnClickListener(this);
			if (partnerCMS != null)
			{
				btnPromotions1.setText(partnerCMS.getPromotionTabTitle() + "");
			}
		}

		btnPromotions2 = (KPAIconTextButton) findViewById(R.id.btn_promotions_2);
		if (btnPromotions2 != null)
		{
			btnPromotions2.setOnClickListener(this);
			if (partnerCMS != null)
			{
				btnPromotions2.setText(partnerCMS.getPromotionTabTitle() + "");
			}
		}

		btnPromotions_land_1 = (KPAIconTextButton) findViewById(R.id.btn_promotions_land_1);
		if (btnPromotions_land_1 != null){
			btnPromotions_land_1.setOnClickListener(this);
			if(partnerCMS != null){
				btnPromotions_land_1.setText(partnerCMS.getPromotionTabTitle()+"");
			}
		}

		btnSearch = (KPAIconTextButton) findViewById(R.id.btn_search);
		if (btnSearch != null)
		{
			btnSearch.setOnClickListener(this);
			if (partnerCMS != null)
			{
				btnSearch.setText(partnerCMS.getSearchTabTitle() + "");
			}
		}

		btnSearch1 = (KPAIconTextButton) findViewById(R.id.btn_search_1);
		if (btnSearch1 != null)
		{
			btnSearch1.setOnClickListener(this);
			if (partnerCMS != null)
			{
				btnSearch1.setText(partnerCMS.getSearchTabTitle() + "");
			}
		}

		btnSearch2 = (KPAIconTextButton) findViewById(R.id.btn_search_2);
		if (btnSearch2 != null)
		{
			btnSearch2.setOnClickListener(this);
			if (partnerCMS != null)
			{
				btnSearch2.setText(partnerCMS.getSearchTabTitle() + "");
			}
		}

		btn_promotions_land_2 = (KPAIconTextButton) findViewById(R.id.btn_promotions_land_2);
		if (btn_promotions_land_2 != null){
			btn_promotions_land_2.setOnClickListener(this);
			if(partnerCMS != null){
				btn_promotions_land_2.setText(partnerCMS.getPromotionTabTitle() + "");
			}
		}

		btnSearch_land_2 = (KPAIconTextButton) findViewById(R.id.btn_search_land_2);
		if (btnSearch_land_2 != null){
			btnSearch_land_2.setOnClickListener(this);
			if(partnerCMS != null){
				btnSearch_land_2.setText(partnerCMS.getSearchTabTitle() + "");
			}
		}

	}

	/**
	 * initializeContent runs on every resume; the child-count task runs only while content is
	 * downloaded and the install-first flag is still false.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		initializeContent();
		// onPostExecute sets the install-first flag only after a successful run, so a failed count
		// is tried again on the next resume and a successful one is not repeated.
		if(KPAUserService.getInstance().isContentDownloaded() && !KPAUserService.getInstance().isInstallFirst()) {
			childCountTask = new GetChildCount();
			childCountTask.execute("");
		}
	}

	/**
	 * Tears down in order: receiver, then any running count task, then a dialog that is still on
	 * screen.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(receiver);
		if (childCountTask != null)
			childCountTask.cancel(false);
		// Dismissing here keeps the dialog from outliving the activity window it was created for.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}


	/**
	 * Shows the button set for the current user type. In portrait each branch first hides every
	 * portrait button and then shows its own set; in landscape each branch sets only the buttons
	 * it names. A user type matching none of the strings leaves all visibility unchanged.
	 */
	private void applyUserTypeATP() {
		// 1 is Configuration.ORIENTATION_PORTRAIT; every other value, landscape included, takes
		// the else branch.
		if (getResources().getConfiguration().orientation == 1) {
			//portrait
			Resources r = this.getResources();
			if (KPAUserService.getInstance().getUserType().equals("Distributor")) {

				// Hiding everything first means only the buttons made visible below stay on
				// screen, whatever an earlier call left showing.
				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnCompetitiveAlternatives1.setVisibility(View.GONE);
				btnCompetitiveAlternatives.setVisibility(View.GONE);
				btnFeaturedToolboxes.setVisibility(View.GONE);
				btnFeaturedToolboxes1.setVisibility(View.GONE);
				btnPromotions.setVisibility(View.GONE);
				btnPromotions1.setVisibility(View.GONE);
				btnPromotions2.setVisibility(View.GONE);
				btnSearch.setVisibility(View.GONE);
				btnSearch1.setVisibility(View.GONE);
				btnSearch2.setVisibility(View.GONE);

				// Distributors see products plus the numbered competitive-alternatives, promotions
				// and search buttons.
				btnProducts.setVisibility(View.VISIBLE);
				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnCompetitiveAlternatives1.setVisibility(View.VISIBLE);
				btnPromotions1.setVisibility(View.VISIBLE);
				btnSearch1.setVisibility(View.VISIBLE);

				// With the option row gone, the menu is moved down by a top padding instead.
				linearOptionLayout.setVisibility(View.GONE);
				linearOptionLayout.setWeightSum(2.0f);

				// The 60 is a density-independent size: applyDimension multiplies it by display
				// density, e.g. 60 × 2.0 = 120 pixels, which Math.round keeps at 120.
				int padding_in_px = 60;//for portrait
				float padding_in_dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						padding_in_px,
						r.getDisplayMetrics());

				menuLayout.setPadding(0, Math.round(padding_in_dp), 0, 0);

			} else if (KPAUserService.getInstance().getUserType().equals("ATP") ||
					KPAUserService.getInstance().getUserType().equals("Guest"))
			{
				// ATP and Guest users share one portrait layout: products, industries, and the
				// toolboxes1, promotions2 and search2 variants.
				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnCompetitiveAlternatives1.setVisibility(View.GONE);
				btnCompetitiveAlternatives.setVisibility(View.GONE);
				btnFeaturedToolboxes.setVisibility(View.GONE);
				btnFeaturedToolboxes1.setVisibility(View.GONE);
				btnPromotions.setVisibility(View.GONE);
				btnPromotions1.setVisibility(View.GONE);
				btnPromotions2.setVisibility(View.GONE);
				btnSearch.setVisibility(View.GONE);
				btnSearch1.setVisibility(View.GONE);
				btnSearch2.setVisibility(View.GONE);

				btnProducts.setVisibility(View.VISIBLE);
				btnIndustriesTechnologies.setVisibility(View.VISIBLE);
				btnFeaturedToolboxes1.setVisibility(View.VISIBLE);
				btnPromotions2.setVisibility(View.VISIBLE);
				btnSearch2.setVisibility(View.VISIBLE);

				// Zero padding undoes the 60 dp offset that the distributor branch may have set
				// before, since views keep their padding between calls.
				menuLayout.setPadding(0, 0, 0, 0);
				linearOptionLayout.setVisibility(View.VISIBLE);
				linearOptionLayout.setWeightSum(1.0f);
			}
			else if (KPAUserService.getInstance().getUserType().equals("Specialist")){
				// Specialists get the unnumbered full set of six buttons, split over a visible
				// option row whose weightSum is 2.
				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnCompetitiveAlternatives1.setVisibility(View.GONE);
				btnCompetitiveAlternatives.setVisibility(View.GONE);
				btnFeaturedToolboxes.setVisibility(View.GONE);
				btnFeaturedToolboxes1.setVisibility(View.GONE);
				btnPromotions.setVisibility(View.GONE);
				btnPromotions1.setVisibility(View.GONE);
				btnPromotions2.setVisibility(View.GONE);
				btnSearch.setVisibility(View.GONE);
				btnSearch1.setVisibility(View.GONE);
				btnSearch2.setVisibility(View.GONE);

				btnProducts.setVisibility(View.VISIBLE);
				btnIndustriesTechnologies.setVisibility(View.VISIBLE);

				btnFeaturedToolboxes.setVisibility(View.VISIBLE);
				btnCompetitiveAlternatives.setVisibility(View.VISIBLE);
				btnSearch.setVisibility(View.VISIBLE);
				btnPromotions.setVisibility(View.VISIBLE);

				menuLayout.setPadding(0, 0, 0, 0);
				linearOptionLayout.setVisibility(View.VISIBLE);
				linearOptionLayout.setWeightSum(2.0f);
			}

		}else{
			//landscape
			if (KPAUserService.getInstance().getUserType().equals("Distributor")) {

				// Landscape distributors get competitive alternatives plus the _land_2 search and
				// promotions buttons; both rows use a weightSum of 2.
				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnFeaturedToolboxes.setVisibility(View.GONE);
				btnSearch.setVisibility(View.GONE);
				btnPromotions_land_1.setVisibility(View.GONE);
				btnIndustriesTechnologies_land_1.setVisibility(View.GONE);
				btnFeaturedToolboxes_land_1.setVisibility(View.GONE);
				btnSearch_land_2.setVisibility(View.VISIBLE);
				btn_promotions_land_2.setVisibility(View.VISIBLE);

				btnCompetitiveAlternatives.setVisibility(View.VISIBLE);

				linearOptionLayout.setWeightSum(2.0f);
				linearOptionLayout_1.setWeightSum(2.0f);

			} else if (KPAUserService.getInstance().getUserType().equals("ATP") ||
					KPAUserService.getInstance().getUserType().equals("Guest"))
			{

				// ATP and Guest landscape users get the _land_1 variants, plus the shared _land_2
				// search button.
				btnCompetitiveAlternatives.setVisibility(View.GONE);
				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnFeaturedToolboxes.setVisibility(View.GONE);
				btnPromotions.setVisibility(View.GONE);
				btnSearch.setVisibility(View.GONE);

				btn_promotions_land_2.setVisibility(View.GONE);

				btnPromotions_land_1.setVisibility(View.VISIBLE);
				btnIndustriesTechnologies_land_1.setVisibility(View.VISIBLE);
				btnFeaturedToolboxes_land_1.setVisibility(View.VISIBLE);
				btnSearch_land_2.setVisibility(View.VISIBLE);

				// Three weights in the second row against two in the first match the buttons this
				// branch makes visible.
				linearOptionLayout_1.setWeightSum(3.0f);
				linearOptionLayout.setWeightSum(2.0f);
			}else if (KPAUserService.getInstance().getUserType().equals("Specialist")){
				// Specialists in landscape use the unnumbered buttons and hide every _land_
				// variant, with both rows using a weightSum of 3.
				btnCompetitiveAlternatives.setVisibility(View.VISIBLE);
				btnIndustriesTechnologies.setVisibility(View.VISIBLE);
				btnFeaturedToolboxes.setVisibility(View.VISIBLE);
				btnPromotions.setVisibility(View.VISIBLE);
				btnSearch.setVisibility(View.VISIBLE);

				btnPromotions_land_1.setVisibility(View.GONE);
				btn_promotions_land_2.setVisibility(View.GONE);
				btnIndustriesTechnologies_land_1.setVisibility(View.GONE);
				btnFeaturedToolboxes_land_1.setVisibility(View.GONE);
				btnSearch_land_2.setVisibility(View.GONE);

				linearOptionLayout.setWeightSum(3.0f);
				linearOptionLayout_1.setWeightSum(3.0f);
			}
		}

	}

	/**
	 * Differs from applyUserTypeATP in grouping Guest with Distributor rather than with ATP, and
	 * in choosing the portrait layout for that group by whether the partner is registered.
	 */
	private void applyUserType() {
		Boolean isRegisted = KPAUserService.getInstance().isPartnerRegistered();

		if (getResources().getConfiguration().orientation == 1) {
			//portrait
			Resources r = this.getResources();
			if (KPAUserService.getInstance().getUserType().equals("Distributor")|| KPAUserService.getInstance().getUserType().equals("Guest")) {

				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnCompetitiveAlternatives1.setVisibility(View.GONE);
				btnCompetitiveAlternatives.setVisibility(View.GONE);
				btnFeaturedToolboxes.setVisibility(View.GONE);
				btnFeaturedToolboxes1.setVisibility(View.GONE);
				btnPromotions.setVisibility(View.GONE);
				btnPromotions1.setVisibility(View.GONE);
				btnPromotions2.setVisibility(View.GONE);
				btnSearch.setVisibility(View.GONE);
				btnSearch1.setVisibility(View.GONE);
				btnSearch2.setVisibility(View.GONE);

				// Registered distributors and guests get the compact layout with a hidden option
				// row and 60 dp top padding; unregistered ones get competitive alternatives with
				// promotions2 and search2 in a visible row.
				if(isRegisted) {
					btnProducts.setVisibility(View.VISIBLE);
					btnIndustriesTechnologies.setVisibility(View.VISIBLE);
					btnPromotions1.setVisibility(View.VISIBLE);
					btnSearch1.setVisibility(View.VISIBLE);

					linearOptionLayout.setVisibility(View.GONE);
					linearOptionLayout.setWeightSum(2.0f);

					int padding_in_px = 60;//for portrait
					float padding_in_dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							padding_in_px,
							r.getDisplayMetrics());

					menuLayout.setPadding(0, Math.round(padding_in_dp), 0, 0);
				}
				else{
					btnProducts.setVisibility(View.VISIBLE);
					btnIndustriesTechnologies.setVisibility(View.VISIBLE);
					btnCompetitiveAlternatives.setVisibility(View.VISIBLE);
					btnPromotions2.setVisibility(View.VISIBLE);
					btnSearch2.setVisibility(View.VISIBLE);

					menuLayout.setPadding(0, 0, 0, 0);
					linearOptionLayout.setVisibility(View.VISIBLE);
					linearOptionLayout.setWeightSum(1.0f);
				}

			} else if (KPAUserService.getInstance().getUserType().equals("ATP"))
			{

						// ATP users get the same portrait set as the ATP branch of
						// applyUserTypeATP.
						btnIndustriesTechnologies.setVisibility(View.GONE);
						btnCompetitiveAlternatives1.setVisibility(View.GONE);
						btnCompetitiveAlternatives.setVisibility(View.GONE);
						btnFeaturedToolboxes.setVisibility(View.GONE);
						btnFeaturedToolboxes1.setVisibility(View.GONE);
						btnPromotions.setVisibility(View.GONE);
						btnPromotions1.setVisibility(View.GONE);
						btnPromotions2.setVisibility(View.GONE);
						btnSearch.setVisibility(View.GONE);
						btnSearch1.setVisibility(View.GONE);
						btnSearch2.setVisibility(View.GONE);

						btnProducts.setVisibility(View.VISIBLE);
						btnIndustriesTechnologies.setVisibility(View.VISIBLE);
						btnFeaturedToolboxes1.setVisibility(View.VISIBLE);
						btnPromotions2.setVisibility(View.VISIBLE);
						btnSearch2.setVisibility(View.VISIBLE);

						menuLayout.setPadding(0, 0, 0, 0);
						linearOptionLayout.setVisibility(View.VISIBLE);
						linearOptionLayout.setWeightSum(1.0f);

			} else if (KPAUserService.getInstance().getUserType().equals("Specialist")) {
				//Specialist
				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnCompetitiveAlternatives1.setVisibility(View.GONE);
				btnCompetitiveAlternatives.setVisibility(View.GONE);
				btnFeaturedToolboxes.setVisibility(View.GONE);
				btnFeaturedToolboxes1.setVisibility(View.GONE);
				btnPromotions.setVisibility(View.GONE);
				btnPromotions1.setVisibility(View.GONE);
				btnPromotions2.setVisibility(View.GONE);
				btnSearch.setVisibility(View.GONE);
				btnSearch1.setVisibility(View.GONE);
				btnSearch2.setVisibility(View.GONE);

				btnProducts.setVisibility(View.VISIBLE);
				btnIndustriesTechnologies.setVisibility(View.VISIBLE);

				btnFeaturedToolboxes.setVisibility(View.VISIBLE);
				btnCompetitiveAlternatives.setVisibility(View.VISIBLE);
				btnSearch.setVisibility(View.VISIBLE);
				btnPromotions.setVisibility(View.VISIBLE);

				menuLayout.setPadding(0, 0, 0, 0);
				linearOptionLayout.setVisibility(View.VISIBLE);
				linearOptionLayout.setWeightSum(2.0f);

			}
		}else{
			//landscape
			if (KPAUserService.getInstance().getUserType().equals("Distributor") || KPAUserService.getInstance().getUserType().equals("Guest"))
			{

				// Landscape branches match applyUserTypeATP, except that Guest follows the
				// Distributor branch here.
				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnFeaturedToolboxes.setVisibility(View.GONE);
				btnSearch.setVisibility(View.GONE);
				btnPromotions_land_1.setVisibility(View.GONE);
				btnIndustriesTechnologies_land_1.setVisibility(View.GONE);
				btnFeaturedToolboxes_land_1.setVisibility(View.GONE);
				btnSearch_land_2.setVisibility(View.VISIBLE);
				btn_promotions_land_2.setVisibility(View.VISIBLE);

				btnCompetitiveAlternatives.setVisibility(View.VISIBLE);

				linearOptionLayout.setWeightSum(2.0f);
				linearOptionLayout_1.setWeightSum(2.0f);

			} else if (KPAUserService.getInstance().getUserType().equals("ATP")) {

				btnCompetitiveAlternatives.setVisibility(View.GONE);
				btnIndustriesTechnologies.setVisibility(View.GONE);
				btnFeaturedToolboxes.setVisibility(View.GONE);
				btnPromotions.setVisibility(View.GONE);
				btnSearch.setVisibility(View.GONE);

				btn_promotions_land_2.setVisibility(View.GONE);

				btnPromotions_land_1.setVisibility(View.VISIBLE);
				btnIndustriesTechnologies_land_1.setVisibility(View.VISIBLE);
				btnFeaturedToolboxes_land_1.setVisibility(View.VISIBLE);
				btnSearch_land_2.setVisibility(View.VISIBLE);

				linearOptionLayout_1.setWeightSum(3.0f);
				linearOptionLayout.setWeightSum(2.0f);
			}
			else if (KPAUserService.getInstance().getUserType().equals("Specialist")) {
				//Specialist
				btnCompetitiveAlternatives.setVisibility(View.VISIBLE);
				btnIndustriesTechnologies.setVisibility(View.VISIBLE);
				btnFeaturedToolboxes.setVisibility(View.VISIBLE);
				btnPromotions.setVisibility(View.VISIBLE);
				btnSearch.setVisibility(View.VISIBLE);

				btnPromotions_land_1.setVisibility(View.GONE);
				btn_promotions_land_2.setVisibility(View.GONE);
				btnIndustriesTechnologies_land_1.setVisibility(View.GONE);
				btnFeaturedToolboxes_land_1.setVisibility(View.GONE);
				btnSearch_land_2.setVisibility(View.GONE);

				linearOptionLayout.setWeightSum(3.0f);
				linearOptionLayout_1.setWeightSum(3.0f);
			}
		}

	}

	/**
	 * Every button shares this listener; a tap before the first download only re-opens the
	 * download prompt.
	 */
	@Override
	public void onClick(View v)
	{
		if (!KPAUserService.getInstance().isContentDownloaded())
		{
			promptForInitialDownload();
		}
		else
		{
			// Each view id maps to one of six handlers; an unknown id does nothing.
			switch (v.getId())
			{
				case com.sylario.keysightpartnerapps.R.id.btn_products:
					onClickedProductsButton();
					break;

				case com.sylario.keysightpartnerapps.R.id.btn_industries_technologies:
					onClickedIndustriesTechnologiesButton();
					break;

				case R.id.btn_industries_technologies_land_1:
					onClickedIndustriesTechnologiesButton();
					break;

				case com.sylario.keysightpartnerapps.R.id.btn_competitive_alternatives:
					onClickedCompetitiveAlternativesButton();
					break;

				case R.id.btn_competitive_alternatives_1:
					onClickedCompetitiveAlternativesButton();
					break;

				case R.id.btn_featured_toolboxes:
					onClickedFeaturedToolboxesButton();
					break;

				case R.id.btn_featured_toolboxes_1:
					onClickedFeaturedToolboxesButton();
					break;

				case R.id.btn_featured_toolboxes_land_1:
					onClickedFeaturedToolboxesButton();
					break;

				case R.id.btn_promotions:
					onClickedPromotionsButton();
					break;

				case R.id.btn_promotions_1:
					onClickedPromotionsButton();
					break;

				case R.id.btn_promotions_2:
					onClickedPromotionsButton();
					break;

				case R.id.btn_promotions_land_1:
					onClickedPromotionsButton();
					break;

				case R.id.btn_promotions_land_2:
					onClickedPromotionsButton();
					break;

				case R.id.btn_search:
					onClickedSearchButton();
					break;

				case R.id.btn_search_1:
					onClickedSearchButton();
					break;

				case R.id.btn_search_2:
					onClickedSearchButton();
					break;

				case R.id.btn_search_land_2:
					onClickedSearchButton();
					break;

				default:
					break;
			}
		}
	}

	/**
	 * The integer under extra_initial_screen is the only thing that sets these MainActivity
	 * launches apart: 1 products, 2 industries, 3 competitive alternatives, 4 toolboxes, 5
	 * promotions, 6 search; the menu uses 7 and 8.
	 */
	private void onClickedProductsButton()
	{
		Bundle extras = new Bundle();
		extras.putInt("extra_initial_screen", 1);
		pushNewActivityAnimated(MainActivity.class, extras);
	}

	private void onClickedIndustriesTechnologiesButton()
	{
		Bundle extras = new Bundle();
		extras.putInt("extra_initial_screen", 2);
		pushNewActivityAnimated(MainActivity.class, extras);
	}

	private void onClickedCompetitiveAlternativesButton()
	{
		// Unregistered partners get a registration dialog instead, so screen 3 can only be opened
		// by registered partners.
		if(!KPAUserService.getInstance().isPartnerRegistered()){
			MaterialDialogHelper.getInstance().showRegistrationRequiredDialog(this);
		}else{
			Bundle extras = new Bundle();
			extras.putInt("extra_initial_screen", 3);
			pushNewActivityAnimated(MainActivity.class, extras);
		}
	}

	private void onClickedFeaturedToolboxesButton()
	{
		Bundle extras = new Bundle();
		extras.putInt("extra_initial_screen", 4);
		pushNewActivityAnimated(MainActivity.class, extras);
	}

	private void onClickedPromotionsButton()
	{
		Bundle extras = new Bundle();
		extras.putInt("extra_initial_screen", 5);
		pushNewActivityAnimated(MainActivity.class, extras);
	}

	private void onClickedSearchButton()
	{
		Bundle extras = new Bundle();
		extras.putInt("extra_initial_screen", 6);
		pushNewActivityAnimated(MainActivity.class, extras);
	}


	/**
	 * Builds the App Indexing view action for this page.
	 */
	public Action getAction() {
		// A new Action is built on each call; onStart and onStop each call this method, so the
		// start and end calls get actions built from the same two values.
		return Actions.newView("Home Page", "http://[ENTER-YOUR-URL-HERE]");
	}

	@Override
	protected void onStop() {
		// Called before super.onStop, ending the view action that onStart began.
		FirebaseUserActions.getInstance().end(this.getAction());
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(com.sylario.keysightpartnerapps.R.menu.home_menu, menu);
		mMenu = menu;
		// The first item is visible only when the stored new-notification value is exactly 1; the
		// receiver changes it later while the activity lives.
		if (KPAPreferences.getNewNotification() == 1)
		{
			mMenu.getItem(0).setVisible(true);
		}
		else
		{
			mMenu.getItem(0).setVisible(false);
		}
		return super.onCreateOptionsMenu(mMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Before the first download, every menu choice just shows the prompt and falls through to
		// return false.
		if (!KPAUserService.getInstance().isContentDownloaded())
		{
			promptForInitialDownload();
		}
		else
		{
			switch(item.getItemId())
			{
				case com.sylario.keysightpartnerapps.R.id.menu_settings:
					Bundle extras = new Bundle();
					extras.putInt("extra_initial_screen", 7);
					pushNewActivityAnimated(MainActivity.class, extras);
					return true;
				case com.sylario.keysightpartnerapps.R.id.menu_notification:
					// Resets the shared static counter and saves the zero to preferences before
					// opening the notification screen (code 8).
					updateNotification = 0;
					KPAPreferences.setNewPUshNotification(updateNotification);
					Bundle extras2 = new Bundle();
					extras2.putInt("extra_initial_screen", 8);
					pushNewActivityAnimated(MainActivity.class, extras2);
					return true;
				default:
					return super.onOptionsItemSelected(item);
			}
		}
		return false;
	}

	/**
	 * Builds one comma-separated product-count string per parent family on a background thread,
	 * then on success replaces the ProductChildCount table with those rows and sets the install
	 * flags that stop onResume from starting it again.
	 */
	class GetChildCount extends AsyncTask<String, String, String> {

		/**
		 * Set by doInBackground on any exception and read in onPostExecute, so a partial alData is
		 * never written.
		 */
		boolean failed = false;

		/**
		 * Runs on the UI thread before doInBackground and shows a dialog with translated title and
		 * message.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog while the product counts are built
			String loginPleaseWait = Translate.getInstance().translate("Loading...");
			String pleaseWait = Translate.getInstance().translate("Please wait");
			progressDialog = new ProgressDialog(HomeActivity.this);
			progressDialog.setTitle(loginPleaseWait);
			progressDialog.setMessage(pleaseWait);
			// Not cancelable, so the user cannot dismiss the dialog while the counts are being
			// built; only onPostExecute or onDestroy closes it.
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

		/**
		 * Any exception stops the whole pass, leaves the rows built so far in alData and marks the
		 * run as failed.
		 */
		protected String doInBackground(String... args) {

			// A fresh list replaces the old one below either way, so earlier rows never carry over
			// into this run.
			if(alData != null && alData.size()>0)
				alData.clear();
			alData = new ArrayList<>();

			try {

				parentFamilyListdata = new ArrayList<>();

				// The list is reordered in place below, so the new-additions family is removed
				// from this list itself.
				parentFamilyList_Temp = KPAProductService.getInstance().getAllProductParentFamilies();

				// "New additions" family goes first
				for (int i = 0; i < parentFamilyList_Temp.size(); i++) {
					ProductParentFamily parentFamily = parentFamilyList_Temp.get(i);
					// Matching ignores case and compares against the new_additions string
					// resource; break moves only the first match.
					if (parentFamily.getParentCategoryName().equalsIgnoreCase(getResources().getString(R.string.new_additions))) {
						parentFamilyListdata.add(parentFamily);
						parentFamilyList_Temp.remove(i);
						break;
					}

				}

				// The rest keep their service order after the moved family, e.g. [A, New
				// additions, B] becomes [New additions, A, B].
				for (int i = 0; i < parentFamilyList_Temp.size(); i++) {
					ProductParentFamily parentFamily = parentFamilyList_Temp.get(i);
					parentFamilyListdata.add(parentFamily);
				}

				ChildCount stringArrayInsertion = null;

				for (int i = 0; i < parentFamilyListdata.size(); i++) {
					ArrayList<Integer> strToSave = new ArrayList<>();
					ProductParentFamily parentFamily = parentFamilyListdata.get(i);
					List<ProductChildFamily> childList = KPAProductService.getInstance().getProductChildFamiliesFromParentFamily(parentFamily);
					// A parent with no child families keeps this empty-string row, so alData still
					// has exactly one entry per parent.
					stringArrayInsertion = new ChildCount("");

					// Each pass adds one child's product count and joins the whole list again, so
					// the ChildCount built last holds every count, e.g. counts 3, 0 and 5 give
					// "3,0,5".
					for (int j = 0 ; j < childList.size(); j++){
						ProductChildFamily  childFamily = childList.get(j);
						strToSave.add(KPAProductService.getInstance().getProductDetailsWithinChildFamily(childFamily).size());
						String strdata = TextUtils.join(",", strToSave);
						Log.e("strdata==: ", "====" + strdata);
						stringArrayInsertion = new ChildCount(strdata);
					}
					// Rows are added in parentFamilyListdata order, so row i belongs to parent
					// family i.
					alData.add(stringArrayInsertion);
				}

			} catch (Exception e) {
				// Only the exception message is logged; onPostExecute then skips every database
				// and flag update.
				failed = true;
				Log.e("Error: ", "" + e.getMessage());
			}

			// The result is always null; onPostExecute's outcome depends only on the failed flag.
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground, unless the task was cancelled in onDestroy.
		 */
		protected void onPostExecute(String file_url) {
			if (!failed) {
				// The table is dropped and created again so the new rows fully replace the
				// previous set instead of being added to it.
				ProductChildCountDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
				ProductChildCountDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
				// insertInTx writes all rows in one transaction, so a partial set of rows is never
				// committed.
				DatabaseManager.getInstance().getDaoSession().getProductChildCountDao().insertInTx(alData);
				// Setting install-first makes the condition in onResume false, so the counts are
				// not rebuilt on later resumes.
				KPAUserService.getInstance().setInstallFirst(true);
				KPAUserService.getInstance().setInstallFirstRun(true);
			}
			// Dismissed on failure as well as on success, so the non-cancelable dialog never stays
			// up after a finished run.
			progressDialog.dismiss();

		}
	}

}
