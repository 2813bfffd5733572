/*
 * Shows one product's details: a header media area, a content frame that is swapped between option
 * views, and an options menu. setData must run before the view is created; onCreateView then sets
 * the title, logs the view to analytics and calls initialize, which builds the media area and
 * opens the saved, stored-default or description view. Every option choice, from the popup list or
 * from the landscape buttons, goes through switchView, which resets header state, updates the
 * static relatednum and fills layoutContent. Child views report picks through listener interfaces,
 * and these push new screens or play videos; because the YouTube player is set up asynchronously,
 * a video requested before it is ready is held in autoStartVideoURL.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.customviews.SwipeMenu;
import com.sylario.keysightpartnerapps.customviews.SwipeMenuListView;
import com.sylario.keysightpartnerapps.feature.industry.IndustryTechnologyDetailsFragment;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.global.ImageViewerFragment;
import com.sylario.keysightpartnerapps.global.PDFNewViewerFragment;
import com.sylario.keysightpartnerapps.global.WebViewLoadDataActivity;
import com.sylario.keysightpartnerapps.model.DetailsOption;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;
import com.sylario.keysightpartnerapps.model.product.ProductIconYouTube;
import com.sylario.keysightpartnerapps.model.product.ProductImage;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.ResolutionSet;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.YouTubeHelper;
import com.sylario.keysightpartnerapps.widget.KPAOptionsButton;
import com.sylario.keysightpartnerapps.widget.KPAProductImagesView;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the callback interfaces of the slider, the child option views and the images view, so
 * each child reports selections straight back to this fragment; the three ViewPagerEx page
 * callbacks are left empty.
 */
public class ProductDetailsFragment extends BaseFragment implements View.OnClickListener, BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, ProductDocumentLibraryView.OnSelectedProductDocumentLibraryListener, ProductRelatedProductsView.OnSelectedRelatedProductListener,
        ProductRelatedApplicationsView.OnSelectedRelatedApplicationListener, ProductCompareWithinFamilyView.OnSelectedProductWithinFamilyListener,
        ProductVideosView.OnSelectedVideoListener,KPAProductImagesView.OnProductImageClickedListener {

    /**
     * Tag under which the player fragment replaces the video container's content in the child
     * fragment manager.
     */
    private static final String TAG_VIDEO_FRAGMENT = "youtube_video_fragment";
    // Remembers which "related" header was last shown, so the website resources option can restore it
    private static int relatednum = 1;

    /**
     * View references bound in onCreateView; they are null until then, and every helper below
     * dereferences them without checks.
     */
    FrameLayout layoutContent;
    RelativeLayout layoutHeader;
    FrameLayout layoutProductImage;
    FrameLayout layoutProductVideo;
    KPATextView txtHeader;
    ImageView ivHeader;
    ImageView ivSecondHeader;
    KPATextView txtProductName;
    KPATextView txtProductFamily;
    ImageButton btnProductOptions;
    RelativeLayout layoutCompareWithinFamily;
    LinearLayout layoutLandscapeProductOptions;
    KPATextView txttitleRelated;
    TextView txtNodata;
    ScrollView scrollMain;

    /**
     * Set only through setData; when mProductDetails is set, onCreateView and the analytics calls
     * dereference the child and parent families directly, so they must be non-null too.
     */
    private ProductDetails mProductDetails;
    /**
     * Options offered for this product, fetched in initialize; each option's id is the tag that
     * switchView dispatches on.
     */
    private ArrayList<DetailsOption> mDetailsOptions;
    private ProductChildFamily mProductChildFamily;
    private ProductParentFamily mProductParentFamily;

    /**
     * -1 means no view chosen yet. The current id is written to saved state and read back in
     * initialize; switchView does not store id 5, because that option only opens a dialog on top
     * of the current content.
     */
    int mProductDefaultView = -1;
    int mProductCurrentView = -1;

    SliderLayout sliderProductImage;
    /**
     * The single landscape option button currently drawn as selected; the previous one is
     * deselected before another takes its place.
     */
    KPAOptionsButton btnSelectedOption;
    ProductOptionsPopupView productOptionsPopupView;

    /**
     * youTubePlayer stays null until initialization succeeds and is reset to null on failure;
     * isYouTubePlayerInitializing is true from initYouTubeFragment until either callback, and any
     * URL requested in that window is parked in autoStartVideoURL.
     */
    YouTubePlayerSupportFragment fragYouTubePlayer;
    YouTubePlayer youTubePlayer;
    String autoStartVideoURL = "";
    boolean isYouTubePlayerInitializing = false;
    /**
     * Starts true and is only ever cleared by setData when the product has no siblings in its
     * child family; it gates the compare-within-family row on the description view.
     */
    boolean isCompareWithinFamilyAvailable = true;
    /**
     * Updated by the player's fullscreen listener and read by onBackClicked.
     */
    boolean isYouTubePlayerFullscreen = false;
    /**
     * Competitive parent name from the arguments, empty when none is passed; it becomes the last
     * analytics argument.
     */
    private String compatitiveParent="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is read immediately afterwards, so the base call has to run first.
        super.onCreateView(inflater, container, savedInstanceState);

        // Lets the user rotate freely; leaving fullscreen video later resets the orientation to
        // unspecified.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaulting to "" keeps the equals check below from meeting null when the key is
            // absent.
            compatitiveParent = bundle.getString("competitive_name", "");
        }

        layoutContent = (FrameLayout) rootView.findViewById(R.id.layout_content);
        layoutHeader = (RelativeLayout) rootView.findViewById(R.id.layout_header);
        layoutProductImage = (FrameLayout) rootView.findViewById(R.id.layout_product_image);
        layoutProductVideo = (FrameLayout) rootView.findViewById(R.id.layout_product_video);
        txtHeader = (KPATextView) rootView.findViewById(R.id.txt_header);
        ivHeader = (ImageView) rootView.findViewById(R.id.iv_header);
        ivSecondHeader = (ImageView) rootView.findViewById(R.id.iv_background_second_top);
        txtProductName = (KPATextView) rootView.findViewById(R.id.txt_product_name);
        txtProductFamily = (KPATextView) rootView.findViewById(R.id.txt_product_family);
        btnProductOptions = (ImageButton) rootView.findViewById(R.id.btn_product_option);
        layoutCompareWithinFamily = (RelativeLayout) rootView.findViewById(R.id.layout_compare_within_family);
        layoutLandscapeProductOptions = (LinearLayout) rootView.findViewById(R.id.layout_product_options);

        txttitleRelated = (KPATextView) rootView.findViewById(R.id.txt_title_related);

        Translate.getInstance().translateText(txttitleRelated);
        Translate.getInstance().translateText(txtHeader);


        txtNodata = (TextView) rootView.findViewById(R.id.txt_nodata);
        scrollMain = (ScrollView) rootView.findViewById(R.id.scrollmain);

        if (mProductDetails != null) {
            // The child category name is split on "###" and only its last segment is kept; e.g.
            // "A###B###C" with product "X" gives the title "C/-/X", and a name without "###" is
            // used whole.
            String[] productname = mProductChildFamily.getChildCategoryName().split("###");
            StringBuffer title = new StringBuffer(productname[productname.length - 1]).append("/-/").append(mProductDetails.getProductName());
            parentActivity.setTitle(title);
            initialize(savedInstanceState);
            // The two analytics calls differ only in the final argument: empty, or the competitive
            // parent name.
            if (compatitiveParent.equals("")) {
                KPAAnalyticsService.getInstance().trackProductViewed(parentActivity.getApplicationContext(),
                        mProductDetails.getProductName(),
                        mProductDetails.getProductDetailID(),
                        mProductParentFamily.getParentCategoryName(),
                        mProductChildFamily.getChildCategoryName(),
                        "");
            } else {
                KPAAnalyticsService.getInstance().trackProductViewed(parentActivity.getApplicationContext(),
                        mProductDetails.getProductName(),
                        mProductDetails.getProductDetailID(),
                        mProductParentFamily.getParentCategoryName(),
                        mProductChildFamily.getChildCategoryName(),
                        compatitiveParent);
            }

            // Only show the product once its active date lies before today
            final Calendar c = Calendar.getInstance();
            // Formatting today as yyyy-MM-dd and parsing it back gives midnight at the start of
            // today in the default time zone.
            Date dCurrentenddatetime = c.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String CurrentDateText = sdf.format(dCurrentenddatetime);
            Date newcurrentend = null;
            try {
                newcurrentend = sdf.parse(CurrentDateText);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // The active date must be strictly before that midnight, so a product whose active
            // date falls anywhere within today is hidden behind the no-data text until the next
            // day; getActiveDate must not return null.
            if(mProductDetails.getActiveDate().before(newcurrentend)){
                scrollMain.setVisibility(View.VISIBLE);
                txtNodata.setVisibility(View.GONE);
            }else{
                scrollMain.setVisibility(View.GONE);
                txtNodata.setVisibility(View.VISIBLE);
            }

        }

        // Translated whether or not product data was supplied.
        KPATextView txtCompareWithinFamily=(KPATextView)rootView.findViewById(R.id.txt_compare_within_family);
        Translate.getInstance().translateText(txtCompareWithinFamily);

        return rootView;
    }

    @Override
    public int contentLayout() {
        return R.layout.fragment_product_details;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released only if initialization succeeded and produced one.
        if (youTubePlayer != null) {

            youTubePlayer.release();
            fragYouTubePlayer = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current view id, -1 if nothing was chosen, under the key that initialize reads
        // back.
        outState.putInt("PREF_DEFAULT_PRODUCT_VIEW", mProductCurrentView);
    }

    /**
     * Order matters here: the media area is built first, then the option list, the video fragment
     * when option 8 exists, the starting view, and finally the landscape buttons, which need
     * mProductCurrentView as set by switchView to mark the right button.
     */
    private void initialize(Bundle savedInstanceState) {

        // The two branches are complementary: a swiping slider when the device is neither a tablet
        // nor in landscape, a KPAProductImagesView otherwise.
        if (!GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
            configureProductImage();
        } else if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
            configureProductImageForLandscapeAndTablets();
        }

        if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
            // On wide layouts the bold name and the short description share one line; otherwise
            // the description goes into its own view.
            String productTitle = "<b>" + mProductDetails.getProductName() + "</b>&nbsp;" + mProductDetails.getProductShortDescription();
            txtProductName.setText(Html.fromHtml(productTitle));

        } else {
            txtProductName.setText(mProductDetails.getProductName());
            txtProductFamily.setText(android.text.Html.fromHtml(mProductDetails.getProductShortDescription()));
        }
        btnProductOptions.setOnClickListener(this);
        layoutCompareWithinFamily.setOnClickListener(this);

        mDetailsOptions = KPAProductService.getInstance().getProductDetailsOptions(parentActivity, mProductDetails);
        // The YouTube fragment is created only when the options contain id 8, and the scan stops
        // at the first match.
        for (DetailsOption detailsOption : mDetailsOptions) {
            if (detailsOption.getId() == 8) {
                configureVideoView();
                break;
            }
        }

        // Saved state wins; if none was saved, or it held -1, the service's stored default is
        // used. E.g. no saved state and a stored default of 7 on a product without option 7 falls
        // back to the description.
        if (savedInstanceState != null) {
            mProductCurrentView = savedInstanceState.getInt("PREF_DEFAULT_PRODUCT_VIEW", -1);
        }
        mProductDefaultView = mProductCurrentView;

        if (mProductDefaultView == -1) {
            mProductDefaultView = KPAProductService.getInstance().getDefaultProductDetailView();
        }
        if (!isDefaultViewExistInProduct(mDetailsOptions, mProductDefaultView)) {
            showProductDescription();
        } else {
            switchView(mProductDefaultView);
        }

        // Built after switchView so the button whose id equals mProductCurrentView starts out
        // selected.
        if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
            configureLandscapeProductOptionsView(mDetailsOptions);
        }
    }

    /**
     * Must be called before the fragment's view is created, since onCreateView only sets up the
     * screen when mProductDetails is non-null.
     */
    public void setData(ProductDetails productDetails, ProductChildFamily productChildFamily, ProductParentFamily productParentFamily) {
        mProductDetails = productDetails;
        mProductChildFamily = productChildFamily;
        mProductParentFamily = productParentFamily;

        // Compare-within-family is hidden for this fragment when the service returns no siblings
        // for this product.
        if (KPAProductService.getInstance().getProductsWithinFamily(mProductChildFamily, mProductDetails).size() == 0) {
            isCompareWithinFamilyAvailable = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The product option button and the compare row have fixed ids; any other clicked view is
        // taken to be a landscape option button whose tag holds an option id.
        switch (v.getId()) {
            case R.id.btn_product_option:
                onClickedProductOptionButton();
                break;

            case R.id.layout_compare_within_family:
                onClickedCompareWithinFamilyLayout();
                break;

            default:
                if (v instanceof KPAOptionsButton) {
                    switchView((Integer) v.getTag());
                    // Id 5 only opens the website dialog, so the highlight stays on the previously
                    // selected button.
                    if ((Integer) v.getTag() != 5) {
                        if (btnSelectedOption != null) {
                            btnSelectedOption.setSelected(false);
                        }
                        btnSelectedOption = (KPAOptionsButton) v;
                        btnSelectedOption.setSelected(true);
                    }
                    KPAAnalyticsService.getInstance().trackProductOptionSelected(parentActivity.getApplicationContext(),
                            ((KPAOptionsButton) v).getText(),
                            mProductDetails.getProductName(),
                            mProductChildFamily.getChildCategoryName(),
                            mProductParentFamily.getParentCategoryName());
                }
                break;
        }
    }

    /**
     * Linear search for an option with the given id; an empty list yields false.
     */
    private boolean isDefaultViewExistInProduct(List<DetailsOption> menuItems, int defaultView) {
        int position = 0;
        boolean isFound = false;

        for (position = 0; position < menuItems.size(); position++) {
            if (menuItems.get(position).getId() == defaultView) {
                isFound = true;
                break;
            }
        }

        return isFound;
    }

    /**
     * The header layout and the second header image are always shown or hidden together.
     */
    private void setHeaderVisibility(int visibility) {
        layoutHeader.setVisibility(visibility);
        ivSecondHeader.setVisibility(visibility);
    }

    private void configureLandscapeProductOptionsView(ArrayList<DetailsOption> details) {
        // Removing the old buttons first keeps a rebuild from adding duplicates.
        layoutLandscapeProductOptions.removeAllViews();

        for (DetailsOption detail : details) {
            KPAOptionsButton btnOptions = new KPAOptionsButton(parentActivity);
            btnOptions.setText(Translate.getInstance().translate(btnOptions.getText()));
            LinearLayout.LayoutParams params;
            if (GenericHelper.getInstance().isTablet(parentActivity)) {
                // Zero width with weight 1 gives every button an equal share of the row; only the
                // height differs between tablets and other devices.
                params = new LinearLayout.LayoutParams(
                        0,
                        parentActivity.getResources().getDimensionPixelOffset(R.dimen.margin_72),
                        1.0f);
            } else {
                params = new LinearLayout.LayoutParams(
                        0,
                        parentActivity.getResources().getDimensionPixelOffset(R.dimen.margin_50),
                        1.0f);
            }
            // One-pixel margins on top, right and bottom leave thin gaps between the buttons.
            params.setMargins(0, 1, 1, 1);
            btnOptions.setLayoutParams(params);
            btnOptions.setText(Translate.getInstance().translate(detail.getName()));
            // Tablets show each option's icon; other devices show centred text only, with its own
            // text weight and style.
            if (GenericHelper.getInstance().isTablet(parentActivity)) {
                btnOptions.setCustomIconVisibility(true);
                btnOptions.setCustomIcon(detail.getIconId());
            } else {
                btnOptions.setCustomIconVisibility(false);
                btnOptions.setWeightToTextView(20f);
                btnOptions.setStyleToTextView(getContext());
                btnOptions.setTextGravity(Gravity.CENTER);
            }

            // The tag carries the option id that onClick passes to switchView.
            btnOptions.setTag(detail.getId());
            btnOptions.setOnClickListener(this);
            layoutLandscapeProductOptions.addView(btnOptions);

            // Marks the button that matches the view already shown, clearing any earlier
            // selection.
            if (detail.getId() == mProductCurrentView) {
                if (btnSelectedOption != null) {
                    btnSelectedOption.setSelected(false);
                }
                btnOptions.setSelected(true);
                btnSelectedOption = btnOptions;
            }
        }
    }

    private void configureProductImage() {
        // One TextSliderView per product image, with the image name as caption and also under
        // "extra" in the slider's bundle; slides cycle every 4000 ms with an accordion transform.
        sliderProductImage = new SliderLayout(parentActivity);
        List<ProductImage> productImages = mProductDetails.getProductImages();
        for (ProductImage image : productImages) {
            TextSliderView textSliderView = new TextSliderView(parentActivity);
            textSliderView
                    .description(image.getName())
                    .image(image.getUrl())
                    .setScaleType(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener(this);

            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", image.getName());

            sliderProductImage.addSlider(textSliderView);
        }
        sliderProductImage.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderProductImage.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderProductImage.setCustomAnimation(new DescriptionAnimation());
        sliderProductImage.setDuration(4000);
        sliderProductImage.addOnPageChangeListener(this);

        // The height is 16:9 of the width left for the slider. E.g. in portrait on a 1080 px
        // screen where margin_24 is 48 px: 1080 - 96 = 984 and 984 * 9 / 16 = 553 after integer
        // division; in landscape, half the width minus one padding is used instead.
        int height = 0;
        if (GenericHelper.getInstance().isLandscapeMode(parentActivity)) {
            int padding = getResources().getDimensionPixelSize(R.dimen.margin_24);
            int width = ResolutionSet.getScreenSize(parentActivity, false).x / 2;
            int sliderWidth = width - padding;
            height = sliderWidth * 9 / 16;
        } else {
            int padding = getResources().getDimensionPixelSize(R.dimen.margin_24);
            int width = ResolutionSet.getScreenSize(parentActivity, false).x - (padding * 2);
            height = width * 9 / 16;
        }

        // With no images, wide layouts keep the height and show a placeholder, while other layouts
        // collapse the area to zero height; a single image stops auto-cycling.
        if (productImages.size() == 0) {
            if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
                sliderProductImage.setBackgroundResource(R.drawable.ic_no_image_available);
            } else {
                height = 0;
            }
        } else if (productImages.size() == 1) {
            sliderProductImage.stopAutoCycle();
        }

        // The container's layout params are cast to RelativeLayout.LayoutParams, so its parent
        // must be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutProductImage.getLayoutParams();
        params.height = height;
        layoutProductImage.setLayoutParams(params);
        layoutProductImage.addView(sliderProductImage);
    }

    /**
     * Sizing for tablets and landscape excludes the mini drawer width.
     */
    private void configureProductImageForLandscapeAndTablets() {
        List<ProductImage> productImages = mProductDetails.getProductImages();
        KPAProductImagesView view = new KPAProductImagesView(parentActivity);
        view.setOnProductImageClickedListener(this);

        int height = 0;
        // In landscape half the remaining width minus padding is used: 16:9 below two images,
        // twice that height (18/16) for two or more. E.g. screen 2048, drawer 160, padding 48:
        // (2048 - 160) / 2 - 48 = 896, giving 504 for one image or 1008 for several.
        if (GenericHelper.getInstance().isLandscapeMode(parentActivity)) {
            int padding = getResources().getDimensionPixelSize(R.dimen.margin_24);
            int imagesResolutionWidth = ResolutionSet.getScreenSize(parentActivity, false).x - getResources().getDimensionPixelSize(R.dimen.mini_drawer_width);
            if(productImages.size()<2) {
                int width = imagesResolutionWidth / 2;
                int resultWidth = width - padding;
                height = resultWidth * 9 / 16;
            }else{
                int width = imagesResolutionWidth/2;
                int resultWidth = width - padding;
                height = resultWidth * 18/16;
            }
            layoutProductImage.setPadding(1, 1, 1, 1);
        } else {
            // In portrait the width minus drawer and both paddings is scaled by 3/8; e.g. 1536 -
            // 160 - 96 = 1280 gives 480.
            int padding = getResources().getDimensionPixelSize(R.dimen.margin_24);
            int imagesResolutionWidth = ResolutionSet.getScreenSize(parentActivity, false).x - getResources().getDimensionPixelSize(R.dimen.mini_drawer_width);
            int resultWidth = imagesResolutionWidth - ( padding * 2 );
            height =  resultWidth * 3 / 8;
        }

        // With no images, landscape keeps the area, shows a placeholder background and hides the
        // images view while it still takes space; portrait collapses the area to zero.
        if (productImages.size() == 0) {
            if(GenericHelper.getInstance().isLandscapeMode(parentActivity)){
                layoutProductImage.setBackgroundResource(R.drawable.ic_no_image_available);
                view.setVisibility(View.INVISIBLE);
            }else{
                height =0;
            }
        } else {
            view.setProductImages(productImages);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutProductImage.getLayoutParams();
        params.height = height;
        layoutProductImage.setLayoutParams(params);
        layoutProductImage.addView(view);
    }

    /**
     * Sizes the video container with the same 16:9 rule as the phone slider, then switches back to
     * the image area so the player stays hidden until the videos option is chosen.
     */
    private void configureVideoView() {
        initYouTubeFragment();
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_24);
        int width, height;
        if (GenericHelper.getInstance().isLandscapeMode(parentActivity)) {
            width = ResolutionSet.getScreenSize(parentActivity, false).x / 2;
            width = width - padding;
            height = width * 9 / 16;
        } else {
            width = ResolutionSet.getScreenSize(parentActivity, false).x - (padding * 2);
            height = width * 9 / 16;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutProductVideo.getLayoutParams();
        params.height = height;
        layoutProductVideo.setLayoutParams(params);

        showProductImageView();
    }

    private void initYouTubeFragment() {
        fragYouTubePlayer = YouTubePlayerSupportFragment.newInstance();
        // Puts a fresh player fragment into the video container, replacing any earlier one.
        getChildFragmentManager().beginTransaction()
                .replace(layoutProductVideo.getId(), fragYouTubePlayer, TAG_VIDEO_FRAGMENT)
                .commit();

        // The flag is raised before initialize starts, so any video requested before a callback
        // arrives is deferred instead of being played on a null player.
        isYouTubePlayerInitializing = true;
        fragYouTubePlayer.initialize("YOUR_YOUTUBE_API_KEY", new OnYouTubePlayerInitializedListener());
    }

    private void onClickedProductOptionButton() {
        // The popup receives the options and whether the current view id is 0; tapping an item
        // switches view, and its swipe menu can save the item as the default.
        productOptionsPopupView = new ProductOptionsPopupView(parentActivity, mDetailsOptions, mProductCurrentView == 0);
        productOptionsPopupView.show(btnProductOptions);
        productOptionsPopupView.setOnItemClickListener(new OnOptionItemClickListener());
        productOptionsPopupView.setOnMenuItemClickListener(new OnOptionMenuItemClickListener());
    }

    /**
     * Opens the compare dialog for the product's siblings; a pick comes back through
     * onSelectedProductWithinFamily.
     */
    private void onClickedCompareWithinFamilyLayout() {
        ProductCompareWithinFamilyView compareWithinFamilyView = new ProductCompareWithinFamilyView(parentActivity);
        compareWithinFamilyView.setProductData(mProductDetails, mProductChildFamily);
        compareWithinFamilyView.setOnSelectedProductWithinFamilyListener(this);
        compareWithinFamilyView.show();
    }

    /**
     * The description hides the header and sets relatednum to 4, so that opening website resources
     * afterwards keeps the header hidden; it leaves mProductCurrentView unchanged.
     */
    private void showProductDescription() {

        setHeaderVisibility(View.GONE);
        relatednum = 4;
        goneRelated();
        if (isCompareWithinFamilyAvailable) {
            layoutCompareWithinFamily.setVisibility(View.VISIBLE);
        }
        ProductDescriptionView descriptionView = new ProductDescriptionView(parentActivity);
        descriptionView.setProductData(mProductDetails);
        layoutContent.removeAllViews();
        layoutContent.addView(descriptionView);
    }

    /**
     * Each show method below swaps the content frame's only child, then sets the header text
     * before handing the header to the translator and sets the header icon.
     */
    private void showSalesTips() {
        ProductSalesTipsView salesTipsView = new ProductSalesTipsView(parentActivity);
        salesTipsView.setProductData(mProductDetails);
        layoutContent.removeAllViews();
        layoutContent.addView(salesTipsView);

        txtHeader.setText(R.string.sales_tips);
        Translate.getInstance().translateText(txtHeader);

        ivHeader.setImageResource(R.drawable.image_salestips_white);
    }

    private void showDocumentLibrary() {
        ProductDocumentLibraryView documentLibraryView = new ProductDocumentLibraryView(parentActivity);
        documentLibraryView.setProductData(layoutContent, mProductDetails);
        documentLibraryView.setOnSelectedProductDocumentLibraryListener(this);
        layoutContent.removeAllViews();
        layoutContent.addView(documentLibraryView);

        txtHeader.setText(R.string.document_library);
        Translate.getInstance().translateText(txtHeader);
        ivHeader.setImageResource(R.drawable.image_doclibrary_white);
    }

    private void showRelatedProducts() {
        ProductRelatedProductsView relatedProductsView = new ProductRelatedProductsView(parentActivity);
        relatedProductsView.setProductData(layoutContent, mProductDetails);
        relatedProductsView.setOnSelectedRelatedProductListener(this);
        layoutContent.removeAllViews();
        layoutContent.addView(relatedProductsView);

        txtHeader.setText(R.string.related_products);
        Translate.getInstance().translateText(txtHeader);
        ivHeader.setImageResource(R.drawable.image_relatedproducts_white);

    }

    private void showRelatedApplications() {
        ProductRelatedApplicationsView relatedApplicationsView = new ProductRelatedApplicationsView(parentActivity);
        relatedApplicationsView.setProductData(layoutContent, mProductDetails);
        relatedApplicationsView.setOnSelectedRelatedApplicationListener(this);
        layoutContent.removeAllViews();
        layoutContent.addView(relatedApplicationsView);

        txtHeader.setText(R.string.related_applications);
        Translate.getInstance().translateText(txtHeader);
        ivHeader.setImageResource(R.drawable.ic_industries_technologies_white);

    }

    private void showWebsiteResources() {
        // Lists up to two entries, skipping any website kind whose count is zero; with neither
        // kind the method returns with no dialog and the current content stays in place.
        final List<String> menuItems = new ArrayList<>();
        if (mProductDetails.getProductAcomWebsiteCount() > 0) {
            menuItems.add(parentActivity.getString(R.string.sylario_dot_com));
        }
        if (mProductDetails.getProductPartnerGatewayWebsiteCount() > 0) {
            menuItems.add(parentActivity.getString(R.string.sylario_partner_gateway));
        }
        if (menuItems.size() == 0) {
            return;
        }

        String[] menuItemArray = new String[menuItems.size()];
        // The list index and label chosen in the dialog go to onSelectedWebsiteResources, which
        // resolves them against the skipped entries.
        MaterialDialogHelper.getInstance().showListDialog(parentActivity, R.string.please_select_web_resource, menuItems.toArray(menuItemArray), R.string.choose, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                onSelectedWebsiteResources(i, charSequence.toString());
                return false;
            }
        }, null);
    }

    private void showOptionsAccessories() {
        ProductOptionsAccessoriesView accessoriesView = new ProductOptionsAccessoriesView(parentActivity);
        accessoriesView.setProductData(layoutContent, mProductDetails);
        layoutContent.removeAllViews();
        layoutContent.addView(accessoriesView);

        txtHeader.setText(R.string.options_accessories);
        Translate.getInstance().translateText(txtHeader);
        ivHeader.setImageResource(R.drawable.ic_featured_toolboxes_white);
    }

    private void showCompetitiveReference() {
        // Unregistered partners see the registration dialog and the content frame stays as it was,
        // although switchView has already made the header visible.
        if(!KPAUserService.getInstance().isPartnerRegistered()) {
            MaterialDialogHelper.getInstance().showRegistrationRequiredDialog(parentActivity);
        }else{
            ProductCompetitiveReferenceView competitiveReferenceView = new ProductCompetitiveReferenceView(parentActivity);
            competitiveReferenceView.setProductData(layoutContent, mProductDetails);
            layoutContent.removeAllViews();
            layoutContent.addView(competitiveReferenceView);

            txtHeader.setText(R.string.competitive_reference);

            Translate.getInstance().translateText(txtHeader);

            ivHeader.setImageResource(R.drawable.ic_competitive_reference_white);
        }
    }

    /**
     * Switches the media area to the player, lists the videos and plays the first one; while the
     * player is still initializing, the first URL is stored for the success callback instead.
     */
    private void showVideos() {
        showProductVideoView();
        ProductVideosView videosView = new ProductVideosView(parentActivity);
        videosView.setProductData(layoutContent, mProductDetails);
        videosView.setOnSelectedVideoListener(this);
        layoutContent.removeAllViews();
        layoutContent.addView(videosView);

        if (isYouTubePlayerInitializing) {
            autoStartVideoURL = videosView.getFirstVideoURL();
        } else {
            String url=videosView.getFirstVideoURL();
            YouTubeHelper.getInstance().play(parentActivity, url, youTubePlayer);
        }

        txtHeader.setText(R.string.videos);
        Translate.getInstance().translateText(txtHeader);
        ivHeader.setImageResource(R.drawable.ic_video_white);
    }

    private void showProductImageView() {
        layoutProductImage.setVisibility(View.VISIBLE);
        layoutProductVideo.setVisibility(View.GONE);
    }

    private void showProductVideoView() {
        layoutProductImage.setVisibility(View.GONE);
        layoutProductVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Opens the tapped slide's image in a full-screen viewer dialog.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        ImageViewerFragment imageViewerFragment = new ImageViewerFragment();
        imageViewerFragment.setImageUrl(slider.getUrl());
        parentActivity.showDialogFragment(imageViewerFragment);
    }

    @Override
    public void onSelectedProductDocumentLibrary(ProductIconDocLibrary productIconDocLibrary) {
        // Entries without a URL are ignored: no PDF viewer opens and nothing is tracked.
        if (productIconDocLibrary.getProductIconURL() != null) {
            PDFNewViewerFragment pdfFragment = new PDFNewViewerFragment();
            pdfFragment.setURL(productIconDocLibrary.getProductIconURL());
            parentActivity.pushNewFragment(pdfFragment);

            KPAAnalyticsService.getInstance().trackProductOptionItemSelected(parentActivity.getApplicationContext(),
                    productIconDocLibrary.getProductIconName(),
                    productIconDocLibrary.getProductIconDescription(),
                    productIconDocLibrary.getProductIconURL(),
                    parentActivity.getString(R.string.document_library),
                    mProductDetails.getProductName(),
                    mProductChildFamily.getChildCategoryName(),
                    mProductParentFamily.getParentCategoryName());
        }
    }

    /**
     * Opens another instance of this fragment for the related product, reusing this product's
     * child and parent families.
     */
    @Override
    public void onSelectedRelatedProduct(ProductDetails productDetails) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        fragment.setData(productDetails, mProductChildFamily, mProductParentFamily);
        parentActivity.pushNewFragment(fragment);
    }

    /**
     * The application's parent category is looked up from its details; the third setData argument
     * is passed as null.
     */
    @Override
    public void onSelectedRelatedApplication(ApplicationDetails applicationDetails) {
        IndustryTechnologyDetailsFragment fragment = new IndustryTechnologyDetailsFragment();
        fragment.setData(applicationDetails, KPAApplicationService.getInstance().getApplicationParentCategoryFromDetails(applicationDetails), null);
        parentActivity.pushNewFragment(fragment);
    }

    /**
     * Same as a related-product pick: a new details fragment in the same families.
     */
    @Override
    public void onSelectedProductWithinFamily(ProductDetails productDetails) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        fragment.setData(productDetails, mProductChildFamily, mProductParentFamily);
        parentActivity.pushNewFragment(fragment);
    }

    @Override
    public void onSelectedVideo(ProductIconYouTube productIconYouTube) {
        // Same deferral as in showVideos: while the player initializes, only the URL is kept.
        if (isYouTubePlayerInitializing) {
            autoStartVideoURL = productIconYouTube.getProductIconURL();
        } else {
            YouTubeHelper.getInstance().play(parentActivity, productIconYouTube.getProductIconURL(), youTubePlayer);
        }

        KPAAnalyticsService.getInstance().trackProductOptionItemSelected(parentActivity.getApplicationContext(),
                productIconYouTube.getProductIconTitle(),
                productIconYouTube.getProductIconDescription(),
                productIconYouTube.getProductIconURL(),
                parentActivity.getString(R.string.videos),
                mProductDetails.getProductName(),
                mProductChildFamily.getChildCategoryName(),
                mProductParentFamily.getParentCategoryName());
    }

    /**
     * Index 0 is ambiguous because the dialog omits website kinds with no entries: if only the
     * gateway exists it sits at 0, so the label decides. Index 1 appears only when both exist and
     * is always the gateway; gateway pages also set the user-agent flag.
     */
    public void onSelectedWebsiteResources(int position, String title) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                if (parentActivity.getString(R.string.sylario_partner_gateway).equalsIgnoreCase(title)) {
                    bundle.putString("EXTRA_KEY_URL", mProductDetails.getProductGatewayURL());
                    bundle.putBoolean("EXTRA_KEY_USER_AGENT_STRING_ENABLED", true);
                } else {
                    bundle.putString("EXTRA_KEY_URL", mProductDetails.getProductWebsiteURL());
                }
                parentActivity.pushNewActivityAnimated(WebViewLoadDataActivity.class, bundle);
                break;

            case 1:
                bundle.putString("EXTRA_KEY_URL", mProductDetails.getProductGatewayURL());
                bundle.putBoolean("EXTRA_KEY_USER_AGENT_STRING_ENABLED", true);
                parentActivity.pushNewActivityAnimated(WebViewLoadDataActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onClickedProductImage(ProductImage productImage) {
        ImageViewerFragment imageViewerFragment = new ImageViewerFragment();
        imageViewerFragment.setImageUrl(productImage.getUrl());
        parentActivity.showDialogFragment(imageViewerFragment);
    }

    /**
     * switchView does not store id 5 as the current view, since that option opens a dialog over
     * the existing content. Every call first shows the header and image area and hides the related
     * title and compare row; relatednum then records the related title in use: 1 none, 2 products,
     * 3 videos, 4 description.
     */
    private void switchView(int tag) {
        if (tag != 5) {
            mProductCurrentView = tag;
        }

        setHeaderVisibility(View.VISIBLE);
        txttitleRelated.setVisibility(View.GONE);
        layoutCompareWithinFamily.setVisibility(View.GONE);
        showProductImageView();
        switch (tag) {
            case 1:
                relatednum = 1;
                goneRelated();
                showSalesTips();
                break;

            case 2:
                relatednum = 1;
                goneRelated();
                showDocumentLibrary();
                break;

            case 3:
                relatednum = 2;
                visibleRelated("Related Products");
                showRelatedProducts();
                break;

            case 4:
                relatednum = 1;
                goneRelated();
                showRelatedApplications();
                break;

            // The website dialog leaves the previous content visible, so relatednum restores the
            // matching header state: e.g. after the description (4) the header is hidden again.
            case 5:
                if (relatednum == 2) {
                    visibleRelated("Related Products");
                } else if (relatednum == 3) {
                    visibleRelated("Related Videos");
                } else if (relatednum == 4) {
                    setHeaderVisibility(View.GONE);
                    goneRelated();
                } else {
                    goneRelated();
                }
                showWebsiteResources();
                break;

            case 6:
                relatednum = 1;
                goneRelated();
                showOptionsAccessories();
                break;

            case 7:
                relatednum = 1;
                goneRelated();
                showCompetitiveReference();
                break;

            case 8:
                relatednum = 3;
                visibleRelated("Related Videos");
                showVideos();
                break;

            // Any id outside 1 to 8, including the -1 and 0 values, falls back to the description.
            default:
                showProductDescription();
                break;
        }
    }

    private void goneRelated() {
        txttitleRelated.setVisibility(View.GONE);
    }

    /**
     * The English label is run through the translator before it is shown.
     */
    private void visibleRelated(String title) {
        txttitleRelated.setVisibility(View.VISIBLE);
        title = Translate.getInstance().translate(title);
        txttitleRelated.setText(title);
    }

    private class OnYouTubePlayerInitializedListener implements YouTubePlayer.OnInitializedListener {

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
            // Clears the initializing flag and keeps the player; leaving fullscreen hands
            // orientation back to the system, and any deferred URL starts playing right away.
            isYouTubePlayerInitializing = false;
            youTubePlayer = player;
            player.setShowFullscreenButton(true);
            player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                @Override
                public void onFullscreen(boolean b) {
                    isYouTubePlayerFullscreen = b;
                    if (!b) {
                        parentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            });

            if (!TextUtils.isEmpty(autoStartVideoURL)) {
                YouTubeHelper.getInstance().play(parentActivity, autoStartVideoURL, player);
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            // On failure the flag and player are cleared and the result is handed to the helper to
            // deal with.
            isYouTubePlayerInitializing = false;
            youTubePlayer = null;
            YouTubeHelper.getInstance().dealWithYouTubeInitializationResult(parentActivity, youTubeInitializationResult);
        }
    }

    private class OnOptionItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The popup item id goes straight to switchView; the popup is dismissed before the
            // choice is tracked by the item's name.
            switchView((int) productOptionsPopupView.getItemId(position));

            productOptionsPopupView.dismiss();

            KPAAnalyticsService.getInstance().trackProductOptionSelected(parentActivity.getApplicationContext(),
                    productOptionsPopupView.getItemName(position),
                    mProductDetails.getProductName(),
                    mProductChildFamily.getChildCategoryName(),
                    mProductParentFamily.getParentCategoryName());
        }
    }

    private class OnOptionMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // Swipe action 0 saves the row's option as the default view; for option 7 an
            // unregistered partner gets the registration dialog and nothing is saved. The method
            // returns false in every case.
            if (index == 0) {
                if (productOptionsPopupView.getItemId(position) == 7) {
                    if(!KPAUserService.getInstance().isPartnerRegistered()) {
                        MaterialDialogHelper.getInstance().showRegistrationRequiredDialog(parentActivity);
                        return false;
                    }
                }
                KPAProductService.getInstance().setDefaultProductDetailsView((int) productOptionsPopupView.getItemId(position));
            }
            return false;
        }
    }

    @Override
    public boolean onBackClicked() {
        // Back first leaves fullscreen video and returns true; otherwise false is returned and the
        // fragment does nothing with the press.
        if (youTubePlayer != null && isYouTubePlayerFullscreen) {
            youTubePlayer.setFullscreen(false);
            isYouTubePlayerFullscreen = false;
            return true;
        }
        return false;
    }
}
