/*
 * Lists every promotion from KPAProductService in an expandable list. The tab title, header text,
 * button label and "view all" URL come from the first PartnerCMS row in the local database, with a
 * string resource or empty text used when the table has no rows. Tapping a row pushes a
 * PromotionDetailsFragment that holds that promotion. The button opens the CMS URL in a web view
 * activity and logs the click. Each CMS value comes from a fresh loadAll call, so it reflects the
 * table as it is at that moment.
 */
package com.sylario.keysightpartnerapps.feature.promotion;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.PromotionListAdapter;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.global.WebViewLoadDataActivity;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPAButton;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

/**
 * Registers itself as the list's item listener in onCreateView, so onItemClick below receives row
 * taps.
 */
public class PromotionListFragment extends BaseKPAStyleFragment implements AdapterView.OnItemClickListener {
    //Class member vars
    PromotionListAdapter mPromotionListAdapter;

    //UI element vars
    KPAExpandableListView lvPromotions;
    KPAButton btnViewAllPromotions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: rootView and layoutContent, used below, are not assigned in this class.
        super.onCreateView(inflater, container, savedInstanceState);

        // Let the user's orientation preference decide
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        //set the tab title from PartnerCMS when available
        if (DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().size() > 0)
            parentActivity.setTitle(((PartnerCMS) DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0)).getPromotionTabTitle());
        else
            parentActivity.setTitle(R.string.promotions);

        // Get UI components
        lvPromotions = (KPAExpandableListView) rootView.findViewById(R.id.lv_promotions);
        btnViewAllPromotions = (KPAButton) rootView.findViewById(R.id.btn_view_all_promotions);

        //Title for view all Promotions button
        if (DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() == null
                || DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty()) {
            // Without CMS data the button shows no text but still takes clicks; the click handler
            // returns early in that same case.
            btnViewAllPromotions.setText("");
        } else {
            btnViewAllPromotions.setText(((PartnerCMS) DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0)).getViewPromotionButtonTitle());
        }

        //Add all promotions to the list view
        mPromotionListAdapter = new PromotionListAdapter(parentActivity, KPAProductService.getInstance().getAllPromotions());
        // The promotions are fetched once per view creation, so later changes appear only when the
        // view is built again.
        lvPromotions.setAdapter(mPromotionListAdapter);
        lvPromotions.setOnItemClickListener(this);
        // Called after setAdapter, so the adapter's rows are in place when it runs.
        lvPromotions.setListViewHeightBasedOnChildren(layoutContent);

        //bind events
        btnViewAllPromotions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickedViewAllPromotionsButton();
            }
        });

        return rootView;
    }

    @Override
    public String getHeaderText() {
        // Starts as an empty string, so without CMS data the header is empty rather than null; a
        // CMS row with a null description still returns null.
        String promotionDescription = "";

        if (DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().size() > 0) {
            promotionDescription = ((PartnerCMS) DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0)).getPromotionDescription();
        }

        return promotionDescription;
    }

    /**
     * Opens the CMS "view all" URL and logs the click under the current button label.
     */
    private void onClickedViewAllPromotionsButton() {
        //Nothing to open without PartnerCMS data
        if (DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() == null
                || DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty()) {
            // Returns before any Bundle or activity is created, so an empty CMS table does nothing
            // on click.
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEY_URL", ((PartnerCMS) DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0)).getViewPromotionalURL());
        parentActivity.pushNewActivityAnimated(WebViewLoadDataActivity.class, bundle);

        if (!(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() == null
                || DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty())) {
            Context context = parentActivity.getApplicationContext();
            String buttonTitle = btnViewAllPromotions.getText().toString();
            // The button is not tied to one promotion, so the promotion title is logged as an
            // empty string.
            String promoTitle = "" ;
            // Reads the same first-row URL that was passed to the web view activity above.
            String promoUrl = ((PartnerCMS) DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0)).getViewPromotionalURL();
            KPAAnalyticsService.getInstance().trackPromotionButtonClicked(context, buttonTitle, promoTitle, promoUrl);
        }
    }

    /**
     * position indexes the adapter directly. The cast below needs every adapter item to be a
     * Promotion.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //Get the target promotion
        Promotion promotion = (Promotion) mPromotionListAdapter.getItem(position);

        //Show promotion details
        PromotionDetailsFragment promotionDetailsFragment = new PromotionDetailsFragment();
        // Set before the push because the details fragment reads the promotion when its view is
        // created.
        promotionDetailsFragment.setData(promotion);
        parentActivity.pushNewFragment(promotionDetailsFragment);
    }

    @Override
    public int getInnerContentLayoutID() {
        return R.layout.layout_promotion_list;
    }
}
