/*
 * Shows one promotion's introduction HTML in a web view, sets the activity title and logs a view
 * event each time the view is built. The "View Details" button pushes a web view activity with the
 * promotion URL and logs the click. The three private accessors return the live Promotion's fields
 * when one is set and otherwise the strings restored in onCreate, so view setup, the header, the
 * click handler and state saving all read the same values.
 */
package com.sylario.keysightpartnerapps.feature.promotion;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.global.WebViewLoadDataActivity;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.widget.KPAButton;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

/**
 * Shows one promotion's introduction HTML with a button that opens its URL. setData must be called
 * before the view is first created; a recreated fragment uses the text, title and URL saved in
 * onSaveInstanceState.
 */
public class PromotionDetailsFragment extends BaseKPAStyleFragment {
    KPAWebView wvPromotionDescription;
    KPAButton btnViewDetails;

    Promotion mPromotion;

    private static final String STATE_INTRO_TEXT = "promotion_intro_text";
    private static final String STATE_TITLE = "promotion_title";
    private static final String STATE_URL = "promotion_url";

    private String mSavedIntroText;
    private String mSavedTitle;
    private String mSavedUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when no Promotion is set, so a setData call made before onCreate wins over
        // the bundle; any restored string can be null if the promotion field was null.
        if (savedInstanceState != null && mPromotion == null) {
            mSavedIntroText = savedInstanceState.getString(STATE_INTRO_TEXT);
            mSavedTitle = savedInstanceState.getString(STATE_TITLE);
            mSavedUrl = savedInstanceState.getString(STATE_URL);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves through the accessors, so a fragment that was itself restored (mPromotion null)
        // saves the restored values again and keeps them across repeated recreation.
        outState.putString(STATE_INTRO_TEXT, promotionIntroText());
        outState.putString(STATE_TITLE, promotionTitle());
        outState.putString(STATE_URL, promotionUrl());
    }

    /**
     * Returns null when neither setData nor a restore supplied a value; the same rule holds for
     * the two accessors below.
     */
    private String promotionIntroText() {
        return mPromotion != null ? mPromotion.getPromotionIntroductionText() : mSavedIntroText;
    }

    private String promotionTitle() {
        return mPromotion != null ? mPromotion.getPromotionsTitle() : mSavedTitle;
    }

    private String promotionUrl() {
        return mPromotion != null ? mPromotion.getPromotionsURL() : mSavedUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and parentActivity, used below, are never assigned in this class, so this base
        // call has to run before them.
        super.onCreateView(inflater, container, savedInstanceState);

        // Let the user's orientation preference decide
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        // Get UI components
        wvPromotionDescription = (KPAWebView) rootView.findViewById(R.id.wv_promotion_description);
        btnViewDetails = (KPAButton) rootView.findViewById(R.id.btn_view_details);

        //set the title
        parentActivity.setTitle(R.string.promotions);

        //set the promotion text html
        wvPromotionDescription.setHtmlContent(promotionIntroText());

        //bind event
        btnViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickedViewDetails();
            }
        });

        String promoTitle = promotionTitle();
        String promoUrl = promotionUrl();
        // Runs on every view creation, so a recreated or revisited fragment logs another view
        // using the same fallback title and URL.
        KPAAnalyticsService.getInstance().trackPromotionViewed(parentActivity.getApplicationContext(), promoTitle, promoUrl);

        return rootView;
    }

    //Set the details of the promotion to be displayed on this screen
    public void setData(Promotion promotionDetails) {
        // Only stores the reference and refreshes no views, which is why it must come before
        // onCreateView.
        mPromotion = promotionDetails;
    }

    //The header text to display
    @Override
    public String getHeaderText() {
        // Can be null when there is neither a live nor a saved title.
        return promotionTitle();
    }

    //Called when "View Details" button clicked
    private void onClickedViewDetails() {
        Bundle bundle = new Bundle();
        // Uses the same literal key, "EXTRA_KEY_URL", as the list fragment's "view all" button.
        bundle.putString("EXTRA_KEY_URL", promotionUrl());
        parentActivity.pushNewActivityAnimated(WebViewLoadDataActivity.class, bundle);
        // The label is read at click time, so the logged title matches the text on the button.
        KPAAnalyticsService.getInstance().trackPromotionButtonClicked(parentActivity.getApplicationContext(), btnViewDetails.getText().toString(), promotionTitle(), promotionUrl());
    }

    @Override
    public int getInnerContentLayoutID() {
        return R.layout.layout_promotion_details;
    }
}
