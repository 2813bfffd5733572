/*
 * Hosts the app's main navigation. It builds a side drawer: a plain sliding drawer on phones in
 * portrait, or a full drawer crossfaded with a mini drawer on tablets or in landscape. It then
 * opens list or details fragments, chosen either from intent extras at startup or from drawer
 * taps. A bottom search bar filters lists that are loaded on a background thread, and results
 * appear in a top-hits panel. Every onSelected helper takes an optional JSON string: null opens
 * the section's list fragment, while a value is parsed with Gson into a model and opens that
 * model's details fragment. Drawer items are built once in configureDrawerLayout and rebuilt for
 * the current user type by refreshMenu on every start, so the items must exist before onStart
 * runs.
 */
package com.sylario.keysightpartnerapps.feature;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.SearchListAdapter;
import com.sylario.keysightpartnerapps.feature.competitive.CompetitiveAlternativesListFragment;
import com.sylario.keysightpartnerapps.feature.competitive.CompetitiveAlternativesProductListFragment;
import com.sylario.keysightpartnerapps.feature.industry.IndustryTechnologyDetailsFragment;
import com.sylario.keysightpartnerapps.feature.industry.IndustryTechnologyListFragment;
import com.sylario.keysightpartnerapps.feature.notifications.NotificationsFragment;
import com.sylario.keysightpartnerapps.feature.product.ProductDetailsFragment;
import com.sylario.keysightpartnerapps.feature.product.ProductListFragment;
import com.sylario.keysightpartnerapps.feature.promotion.PromotionDetailsFragment;
import com.sylario.keysightpartnerapps.feature.promotion.PromotionListFragment;
import com.sylario.keysightpartnerapps.feature.search.SearchFragment;
import com.sylario.keysightpartnerapps.feature.settings.PartnerRegistrationFragment;
import com.sylario.keysightpartnerapps.feature.settings.SettingsFragment;
import com.sylario.keysightpartnerapps.feature.toolbox.FeaturedToolboxDetailsFragment;
import com.sylario.keysightpartnerapps.feature.toolbox.FeaturedToolboxesMainFragment;
import com.sylario.keysightpartnerapps.global.BaseActivity;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.model.SearchCategory;
import com.sylario.keysightpartnerapps.model.SearchItemModel;
import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.model.other.PushNotification;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.CrossfadeWrapper;
import com.sylario.keysightpartnerapps.util.EventManager;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPABottomSearchBar;
import com.sylario.keysightpartnerapps.widget.KPAEditText;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.sylario.keysightpartnerapps.widget.drawer.KPAMiniDrawer;
import com.mikepenz.crossfader.Crossfader;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on inherited BaseActivity helpers such as presentNewFragment, pushNewActivityAnimated,
 * popOverCurActivityAnimated, hideKeyboard and onBackClicked. Several of these are overridden
 * below to keep the search bar and the drawer in step with navigation.
 */
public class MainActivity extends BaseActivity {
    /**
     * These screen ids serve three roles: drawer item identifiers, values of the
     * EXTRA_INITIAL_FRAGMENT extra, and cases of switchFragment. Renumbering one changes all three
     * at once.
     */
    public static final int          FRAGMENT_HOME                       = 0;
    public static final int          FRAGMENT_PRODUCTS                   = 1;
    public static final int          FRAGMENT_INDUSTRIES_TECHNOLOGIES    = 2;
    public static final int          FRAGMENT_COMPETITIVE_ALTERNATIVES   = 3;
    public static final int          FRAGMENT_FEATURED_TOOLBOXES         = 4;
    public static final int          FRAGMENT_PROMOTIONS                 = 5;
    public static final int          FRAGMENT_SEARCH                     = 6;
    public static final int          FRAGMENT_SETTINGS                   = 7;
    public static final int          FRAGMENT_NOTIFICATIONS              = 8;
    /**
     * Holds an int screen id that chooses the first screen. When the extra is absent,
     * switchFragment falls back to FRAGMENT_PRODUCTS.
     */
    public static final String       EXTRA_INITIAL_FRAGMENT              = "extra_initial_screen";
    /**
     * Optional string passed to the chosen screen. It is model JSON for details screens, a marker
     * string for settings, or a message for notifications.
     */
    public static final String       EXTRA_DATA                          = "EXTRA_DATA";
    /**
     * Each field keeps the most recently created list fragment of its section. The no-argument
     * onSelected methods overwrite it with a fresh instance on every call.
     */
    ProductListFragment              fragProducts;
    IndustryTechnologyListFragment   fragIndustriesTechnologies;
    CompetitiveAlternativesListFragment fragProductFamilyList;
    FeaturedToolboxesMainFragment    fragFeaturedToolboxes;
    PromotionListFragment            fragPromotions;
    SearchFragment                   fragSearch;
    SettingsFragment                 fragSettings;
    NotificationsFragment            fragNotifications;
    Toolbar                          toolbar;
    KPABottomSearchBar               searchBar;
    LinearLayout                     layoutSearchBar;
    LinearLayout                     layoutSearchTopHits;
    KPAExpandableListView            lvSearchTopHits;
    ImageView                        ivSplitter;
    ImageView                        ivDummy;
    ImageButton                      btnSearchTopHitsClose;
    SearchListAdapter                searchListAdapter;
    /**
     * Filled by initSearch on a background thread, which replaces the empty initial lists.
     * Category ids 0 to 5 in the category listener pick which of these lists the adapter shows.
     */
    public ArrayList<SearchItemModel> allSearchItemList = new ArrayList<>();
    public ArrayList<SearchItemModel> productsSearchItemList = new ArrayList<>();
    /**
     * Handed only to the SearchListAdapter constructor. No search category switches the adapter to
     * this list.
     */
    public ArrayList<SearchItemModel> replacedProductsSearchItemList = new ArrayList<>();
    public ArrayList<SearchItemModel> industriesTechnologiesSearchItemList = new
            ArrayList<>();
    public ArrayList<SearchItemModel> competitiveAlternativesSearchItemList = new
            ArrayList<>();
    public ArrayList<SearchItemModel> featuredToolboxesSearchItemList = new ArrayList<>();
    public ArrayList<SearchItemModel> promotionsSearchItemList = new ArrayList<>();
    /**
     * Reset to false when initSearch starts and set to true on the UI thread once the adapter and
     * listeners are wired. The event EVENT_FETCHED_SEARCH_ITEM_LIST is posted at that same point.
     */
    public  boolean                  searchItemListFetched               = false;
    GestureDetector gestureDetector;
    /**
     * First row of the PartnerCMS table, or null when the table is empty. When present, its titles
     * replace the translated default labels of the drawer items.
     */
    PartnerCMS                       partnerCMS                          = null;
    /**
     * Stays null until configureDrawerLayout runs, and refreshMenu returns early while it is null.
     */
    private Drawer                   drawer                              = null;
    /**
     * Set only in the tablet or landscape branch of configureDrawerLayout. It stays null on phones
     * in portrait, which is why refreshMenu checks it.
     */
    private KPAMiniDrawer miniDrawer                             = null;
    /**
     * Created in the same branch as miniDrawer. onSaveInstanceState and the panel overlay depend
     * on it existing in that layout only.
     */
    private Crossfader               crossFader;
    private Handler handler                             = new Handler();         // takes
    // care of doing work on main thread
    Runnable searchNoResultTrackingRunnable; // tracks search query with empty
    // results
    KPAPrimaryDrawerItem             primaryDrawerItemHome,
            primaryDrawerItemProducts, primaryDrawerItemIndustriesTechnologies,
            primaryDrawerItemCompetitiveAlternatives, primaryDrawerItemFeaturedToolboxes,
            primaryDrawerItemPromotions, primaryDrawerItemSearch,
            primaryDrawerItemSettings, primaryDrawerItemNotifications;
    private PartnerRegistrationFragment partnerRegistrationFragment;
    /**
     * Static, so the last chosen screen id survives a recreated activity and is shared by all
     * instances. The value -1 matches no drawer identifier, so refreshMenu then highlights
     * nothing.
     */
    private static int               selectedDrawerItemId                = -1;
    /**
     * Pinch zoom state. mScale is kept between 0.5 and 1, and the content view is drawn at
     * 1/mScale, which means 1x to 2x magnification.
     */
    private ScaleGestureDetector     mScaleDetector;
    private float                    mScale                              = 1f;

    /**
     * Dispatches normally first, so child views still get every event. The scale detector then
     * sees each event, and the result returned is the gesture detector's, not the one from super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Order matters here: views are bound, the toolbar becomes the action bar, the drawer is
     * built, search loading starts, and only then is the first screen opened. The zoom detectors
     * are created last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutSearchBar = (LinearLayout) findViewById(R.id.layout_search_bar);
        KPAEditText txtSearchHint = (KPAEditText) layoutSearchBar.findViewById(R.id
                .edit_search_keyword);
        // The search hint and the top-hits label are run through Translate in place, replacing
        // their layout text.
        Translate.getInstance().translateSearchHint(txtSearchHint);
        searchBar = (KPABottomSearchBar) findViewById(R.id.searchBar);
        layoutSearchTopHits = (LinearLayout) findViewById(R.id.layout_search_top_hits);
        KPATextView txtTopHits = (KPATextView) layoutSearchTopHits.findViewById(R.id
                .txt_top_hits);
        Translate.getInstance().translateText(txtTopHits);
        lvSearchTopHits = (KPAExpandableListView) findViewById(R.id.lv_top_hits);
        ivSplitter = (ImageView) findViewById(R.id.iv_splitter);
        btnSearchTopHitsClose = (ImageButton) findViewById(R.id.btn_close);
        // The close button only hides the panel. The typed query and the filter stay as they are.
        btnSearchTopHitsClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutSearchTopHits.setVisibility(View.GONE);
                    }
                });


        setSupportActionBar(toolbar);
        // The top-hits panel starts hidden and is shown only when a filter pass returns at least
        // one hit.
        layoutSearchTopHits.setVisibility(View.GONE);
        // This local DrawerLayout hides the field named drawer, which is a MaterialDrawer Drawer,
        // for the rest of onCreate. The toggle's syncState draws the hamburger icon for the
        // current drawer state.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string
                .navigation_drawer_close);
        toggle.syncState();

        // On tablets or in landscape, the toolbar's navigation icon becomes a left arrow that runs
        // onBackClicked instead of toggling a drawer.
        if (GenericHelper.getInstance().isTabletOrLandscape(this)) {
            toolbar.setNavigationOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackClicked();
                        }
                    });
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        }

        // Must run before onStart, because refreshMenu fills the drawer with the items created
        // here. The activity lifecycle guarantees onCreate runs first.
        this.configureDrawerLayout(savedInstanceState);
        this.initSearch();

        // Only a fresh start switches screens. A recreated activity keeps the state it restored,
        // and the drawer selection comes from the static selectedDrawerItemId.
        if (savedInstanceState == null) {
            this.switchFragment();
        }
        gestureDetector = new GestureDetector(this, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector
                .SimpleOnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float previousScale = mScale;
                // Spreading fingers gives a scale factor above 1, which lowers mScale and enlarges
                // the view. For example, mScale 1 with factor 1.25 gives 0.75, so the view is
                // drawn at 1/0.75, about 1.33x. Pinching with factor 0.8 from 1 gives 1.2, which
                // is clamped back to 1.
                mScale += (1 - scaleGestureDetector.getScaleFactor());
                if (mScale < 0.5f)
                    mScale = 0.5f;
                if (mScale > 1f)
                    mScale = 1f;

                // Animates from the previous magnification to the new one around the gesture's
                // focal point. For example, 1/1 to 1/0.75 scales from 1x to about 1.33x.
                ScaleAnimation scale = new ScaleAnimation(1f / previousScale, 1f / mScale, 1f
                        / previousScale, 1f / mScale, scaleGestureDetector.getFocusX(),
                        scaleGestureDetector.getFocusY());
                // A zero duration applies the new scale at once, so each onScale step reads as
                // direct zoom rather than an animation.
                scale.setDuration(0);
                // Keep the view after the animation
                scale.setFillAfter(true);

                // Finally, apply the animation to the View:
                View container = findViewById(R.id.scrollmain);
                // The scrollmain view is looked up on each step. If the current content has no
                // view with that id, the gesture is still consumed but nothing is scaled.
                if (container != null)
                    container.startAnimation(scale);
                return true;
            }
        });

    }

    /**
     * Rebuilds the drawer on every start so its items and footer reflect the current user type,
     * partner name, email and last update date.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.refreshMenu();
    }

    /**
     * Drops any pending no-result tracking so it cannot fire after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && searchNoResultTrackingRunnable != null) {
            handler.removeCallbacks(searchNoResultTrackingRunnable);
        }
    }

    /**
     * Shown when a drawer item is tapped before content has been downloaded. The first callback
     * moves to SignUpActivity and pops this activity, and the second only dismisses the dialog.
     */
    void promptForInitialDownload() {
        MaterialDialogHelper.getInstance().showUpdateContentQuestionDialog(
                this,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull
                            DialogAction which) {
                        pushNewActivityAnimated(SignUpActivity.class, 2);
                        popOverCurActivityAnimated();
                    }
                },
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull
                                              DialogAction which) {
                        dialog.dismiss();
                    }
                });
    }

    //region Custom Drawer Item
    class KPAPrimaryDrawerItem extends PrimaryDrawerItem {
        /**
         * Every drawer item shares this styling: white text, black selection background, light
         * grey icons, and a red icon when selected. The casts after withName and similar calls
         * hold because those builder calls return this same instance.
         */
        public KPAPrimaryDrawerItem() {
            super();
            this.withIconTintingEnabled(true);
            this.withTextColorRes(R.color.sylario_white);
            this.withSelectedTextColorRes(R.color.sylario_white);
            this.withSelectedColorRes(R.color.sylario_black);
            this.withIconColorRes(R.color.sylario_light_grey);
            this.withSelectedIconColorRes(R.color.sylario_red);
        }
    }
    //endregion

    //region Drawer
    protected void configureDrawerLayout(Bundle savedInstanceState) {
        // loadAll is called again for each check and read. Only the first row is used, and an
        // empty or null result leaves partnerCMS null so translated defaults are used.
        if (DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() !=
                null &&
                !DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll
                        ().isEmpty()) {

            partnerCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao()
                    .loadAll
                    ().get(0);
        } else partnerCMS = null;
        // The home item always uses the translated string resource, whether or not CMS titles
        // exist.
        primaryDrawerItemHome = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                .withName(Translate.getInstance().translate(getString(R.string.home)))
                .withIcon(R.drawable.menu_home)
                .withIdentifier(FRAGMENT_HOME);

        // With CMS data, the five section labels come from partner-supplied titles. Otherwise each
        // label is a string resource passed through Translate.
        if (partnerCMS != null) {
            primaryDrawerItemProducts = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName("" + partnerCMS.getProductButtonTitle())
                    .withIcon(R.drawable.ic_products_red)
                    .withIdentifier(FRAGMENT_PRODUCTS);

            primaryDrawerItemIndustriesTechnologies = (KPAPrimaryDrawerItem) new
                    KPAPrimaryDrawerItem()
                    .withName("" + partnerCMS.getApplicationButtonTitle())
                    .withIcon(R.drawable.ic_industries_technologies_red)
                    .withIdentifier(FRAGMENT_INDUSTRIES_TECHNOLOGIES);
            primaryDrawerItemCompetitiveAlternatives = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName(partnerCMS.getIndustryComparisonButtonTitle())
                    .withIcon(R.drawable.ic_competitive_alternatives_red)
                    .withIdentifier(FRAGMENT_COMPETITIVE_ALTERNATIVES);
            primaryDrawerItemFeaturedToolboxes = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName("" + partnerCMS.getFeaturedToolBoxButtonTitle())
                    .withIcon(R.drawable.ic_featured_toolboxes_red)
                    .withIdentifier(FRAGMENT_FEATURED_TOOLBOXES);
            primaryDrawerItemPromotions = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName("" + partnerCMS.getPromotionTabTitle())
                    .withIcon(R.drawable.ic_promotions_red)
                    .withIdentifier(FRAGMENT_PROMOTIONS);
        } else {
            primaryDrawerItemProducts = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName(Translate.getInstance().translate(getString(R.string.products)))
                    .withIcon(R.drawable.ic_products_red)
                    .withIdentifier(FRAGMENT_PRODUCTS);

            primaryDrawerItemIndustriesTechnologies = (KPAPrimaryDrawerItem) new
                    KPAPrimaryDrawerItem()
                    .withName(Translate.getInstance().translate(getString(R.string
                            .industries_technologies)))
                    .withIcon(R.drawable.ic_industries_technologies_red)
                    .withIdentifier(FRAGMENT_INDUSTRIES_TECHNOLOGIES);
            primaryDrawerItemCompetitiveAlternatives = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName(Translate.getInstance().translate(getString(R.string
                            .competitive_alternatives)))
                    .withIcon(R.drawable.ic_competitive_alternatives_red)
                    .withIdentifier(FRAGMENT_COMPETITIVE_ALTERNATIVES);
            primaryDrawerItemFeaturedToolboxes = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName(Translate.getInstance().translate(getString(R.string
                            .featured_toolboxes)))
                    .withIcon(R.drawable.ic_featured_toolboxes_red)
                    .withIdentifier(FRAGMENT_FEATURED_TOOLBOXES);
            primaryDrawerItemPromotions = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName(Translate.getInstance().translate(getString(R.string.promotions)))
                    .withIcon(R.drawable.ic_promotions_red)
                    .withIdentifier(FRAGMENT_PROMOTIONS);
        }

        // The second group follows the same CMS rule. Its fallback labels pass the resource id
        // straight to withName, without going through Translate.
        if (partnerCMS != null) {
            primaryDrawerItemSettings = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName("" + partnerCMS.getHelpTabTitle())
                    .withIcon(R.drawable.ic_settings_red)
                    .withIdentifier(FRAGMENT_SETTINGS);

            primaryDrawerItemSearch = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName("" + partnerCMS.getSearchTabTitle())
                    .withIcon(R.drawable.ic_search_red)
                    .withIdentifier(FRAGMENT_SEARCH);

            primaryDrawerItemNotifications = (KPAPrimaryDrawerItem) new
                    KPAPrimaryDrawerItem()
                    .withName("" + partnerCMS.getNotificationButtonTitle())
                    .withIcon(R.drawable.ic_notification)
                    .withIdentifier(FRAGMENT_NOTIFICATIONS);
        } else {
            primaryDrawerItemSettings = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName(R.string.settings)
                    .withIcon(R.drawable.ic_settings_red)
                    .withIdentifier(FRAGMENT_SETTINGS);

            primaryDrawerItemSearch = (KPAPrimaryDrawerItem) new KPAPrimaryDrawerItem()
                    .withName(R.string.search)
                    .withIcon(R.drawable.ic_search_red)
                    .withIdentifier(FRAGMENT_SEARCH);

            primaryDrawerItemNotifications = (KPAPrimaryDrawerItem) new
                    KPAPrimaryDrawerItem()
                    .withName(R.string.notifications)
                    .withIcon(R.drawable.ic_notification)
                    .withIdentifier(FRAGMENT_NOTIFICATIONS);
        }
        // Configures the full drawer shared by both layouts. The slider background is dark grey,
        // and the header is laid out without status bar insets.
        DrawerBuilder builder = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHeader(R.layout.nav_header_main)
                .withHeaderPadding(false)
                .withDisplayBelowStatusBar(false)
                .withTranslucentStatusBar(false)
                .withSliderBackgroundColorRes(R.color.sylario_dark_grey)
                .withOnDrawerItemClickListener(
                        new Drawer.OnDrawerItemClickListener() {
                            @Override
                            public boolean onItemClick(View view, int position, IDrawerItem
                                    drawerItem) {
                                // Until content is downloaded, every drawer tap shows the download
                                // prompt and opens no screen.
                                if (!KPAUserService.getInstance().isContentDownloaded()) {
                                    promptForInitialDownload();
                                    return false;
                                }

                                // The identifier is one of the FRAGMENT_ ids set on the items
                                // above, so the cast to int gives a switchFragment case directly.
                                if (drawerItem instanceof Nameable) {
                                    onDrawerItemSelected((int) drawerItem.getIdentifier());
                                }
                                // Returning false leaves the drawer's own click handling in place
                                // after navigation has been started.
                                return false;
                            }
                        })
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    // The keyboard is hidden on open, on close and on every slide step, so the
                    // soft keyboard does not stay over the drawer.
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        hideKeyboard();
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        hideKeyboard();
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        hideKeyboard();
                    }
                })
                .withSavedInstance(savedInstanceState);

        // The sticky footer with partner details is added in every orientation except landscape.
        // refreshMenu fills it only when it exists.
        if (this.getResources().getConfiguration().orientation != Configuration
                .ORIENTATION_LANDSCAPE)
            builder.withStickyFooter(R.layout.nav_footer);

        // A tablet, or any orientation that is not portrait, gets the crossfading full and mini
        // drawer. buildView creates the drawer without attaching it, and Crossfader then places it
        // inside drawer_main_content.
        if (GenericHelper.getInstance().isTablet(this) ||
                this.getResources().getConfiguration().orientation != Configuration
                        .ORIENTATION_PORTRAIT) {
            builder.withTranslucentNavigationBar(false);
            builder.withTranslucentNavigationBarProgrammatically(false);
            builder.withDisplayBelowStatusBar(false);
            builder.withTranslucentStatusBar(false);
            builder.withGenerateMiniDrawer(true);
            drawer = builder.buildView();
            // pass the drawer to create the mini drawer from
            this.miniDrawer = new KPAMiniDrawer().withDrawer(drawer);

            // build only the view of the MiniDrawer
            View miniResult = miniDrawer.build(this);
            // crossfade the mini drawer with our behind header view of the normal drawer
            miniResult.setBackgroundColor(UIHelper.getInstance().getColor(R.color
                    .sylario_dark_grey));

            // define the width for the mini drawer and the drawer
            int widthFirst = getResources().getDimensionPixelSize(R.dimen.full_drawer_width);
            // The full drawer and the mini drawer get separate pixel widths, and Crossfader swaps
            // between them.
            int widthSecond = getResources().getDimensionPixelSize(R.dimen.mini_drawer_width);

            //create the crossfader
            crossFader = new Crossfader<>()
                    .withContent(findViewById(R.id.drawer_main_content))
                    .withFirst(drawer.getSlider(), widthFirst)
                    .withSecond(miniResult, widthSecond)
                    .withSavedInstance(savedInstanceState)
                    .withPanelSlideListener(new OnNavigationDrawerPanelSlideListener())
                    // define the crossfader to be only two states
                    .withCanSlide(false)
                    .build();

            //define the crossfader to work with the mini drawer
            miniDrawer.withCrossFader(new CrossfadeWrapper(crossFader));

            //define a shadow
            crossFader.getCrossFadeSlidingPaneLayout().setShadowResourceLeft(R.drawable
                    .material_drawer_shadow_left);
        } else {
            // The phone portrait path attaches a normal sliding drawer of full drawer width.
            // miniDrawer and crossFader stay null here.
            builder.withDrawerWidthRes(R.dimen.full_drawer_width);
            drawer = builder.build();
        }
        // The registration details view exists only in some layouts. When present, its layout text
        // is replaced by its translation.
        TextView txtRegistrationDetails = (TextView) findViewById(R.id.txt_registration_details);
        if (txtRegistrationDetails != null) {
            txtRegistrationDetails.setText(Translate.getInstance()
                    .translate(txtRegistrationDetails.getText().toString()));
        }
    }

    /**
     * Loads the search lists in the background and wires up the search bar once done.
     */
    public void initSearch() {
        // The flag is cleared before the thread starts, so readers know the lists are stale until
        // the UI-thread block sets it again.
        searchItemListFetched = false;
        Runnable loadSearchLists = new Runnable() {
            @Override
            public void run() {
                // Read once and passed to all seven fetches, so every list is built in the same
                // mode. It is cleared afterwards, so a later initSearch passes false unless
                // something sets it again.
                boolean shouldUpdateSearch = KPAApplication.getInstance().shouldUpdateSearch();
                allSearchItemList = KPAUserService.getInstance()
                        .getAllSearchItemList(shouldUpdateSearch);
                productsSearchItemList = KPAUserService.getInstance()
                        .getProductsSearchItemList(shouldUpdateSearch);
                replacedProductsSearchItemList = KPAUserService.getInstance()
                        .getReplacedProductsSearchItemList(shouldUpdateSearch);
                industriesTechnologiesSearchItemList = KPAUserService.getInstance()
                        .getIndustriesTechnologiesSearchItemList(shouldUpdateSearch);
                competitiveAlternativesSearchItemList = KPAUserService.getInstance()
                        .getCompetitiveAlternativesSearchItemList(shouldUpdateSearch);
                featuredToolboxesSearchItemList = KPAUserService.getInstance()
                        .getFeaturedToolboxesSearchItemList(shouldUpdateSearch);
                promotionsSearchItemList = KPAUserService.getInstance()
                        .getPromotionsSearchItemList(shouldUpdateSearch);
                KPAApplication.getInstance().setShouldUpdateSearch(false);
                // The adapter is built on the worker thread with the full list as the initial
                // content and the replaced-products list as its second source.
                searchListAdapter = new SearchListAdapter(MainActivity.this, allSearchItemList,
                        replacedProductsSearchItemList);
                // Views can only be touched on the main thread, so all wiring of the bar and list
                // happens inside this posted block.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first category from getSearchCategories becomes the bar's default
                        // selection.
                        searchBar.setSearchCategory((SearchCategory) KPAUserService.getInstance()
                                .getSearchCategories().get(0));
                        searchBar.addOnSearchKeywordTextChangedListener(
                                new OnSearchKeywordTextChangedListener());
                        lvSearchTopHits.setAdapter(searchListAdapter);
                        lvSearchTopHits.setOnItemClickListener(new OnSearchResultItemClickedListener());


                        searchBar.setSearchCategorySelectedListener(
                                new KPABottomSearchBar.OnSearchCategorySelectedListener() {
                            @Override
                            public void onSelectedCategorySelected(SearchCategory searchCategory) {
                                // Category ids map to lists as follows: 0 is all, 1 products, 2
                                // industries and technologies, 3 competitive alternatives, 4
                                // featured toolboxes, 5 promotions. Any other id leaves the
                                // adapter's current list unchanged.
                                switch (searchCategory.getId()) {
                                    case 0:
                                        searchListAdapter.setSearchList(allSearchItemList);
                                        break;
                                    case 1:
                                        searchListAdapter.setSearchList(productsSearchItemList);
                                        break;
                                    case 2:
                                        searchListAdapter.setSearchList(
                                                industriesTechnologiesSearchItemList);
                                        break;
                                    case 3:
                                        // A Guest picking category 3 gets the registration dialog
                                        // instead. The adapter keeps its previous list, and the
                                        // filter below still reruns on it.
                                        if (KPAUserService.getInstance().getUserType()
                                                .equals("Guest")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MaterialDialogHelper.getInstance()
                                                            .showRegistrationRequiredDialog(
                                                                    MainActivity.this);
                                                }
                                            });
                                            break;
                                        }
                                        searchListAdapter.setSearchList(
                                                competitiveAlternativesSearchItemList);
                                        break;
                                    case 4:
                                        searchListAdapter.setSearchList(
                                                featuredToolboxesSearchItemList);
                                        break;
                                    case 5:
                                        searchListAdapter.setSearchList(promotionsSearchItemList);
                                        break;
                                    default:
                                        break;
                                }
                                // Reapplies the current query to the newly chosen list, so results
                                // change with the category without retyping.
                                searchListAdapter.getFilter().filter(searchBar.getText());
                            }
                        });
                        // Set only after the adapter and listeners are in place. Listeners for
                        // EVENT_FETCHED_SEARCH_ITEM_LIST can therefore use the lists and adapter
                        // right away.
                        searchItemListFetched = true;
                        EventManager.getInstance().post("EVENT_FETCHED_SEARCH_ITEM_LIST");
                    }
                });
            }
        };
        new Thread(loadSearchLists).start();
    }


    /**
     * @see SearchListAdapter
     */
    class OnSearchKeywordTextChangedListener implements TextWatcher {
        /**
         * Filtering reacts only in onTextChanged, so this callback and afterTextChanged are left
         * empty.
         */
        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            // do nothing
        }

        /**
         * Each keystroke starts a new filter pass. Android's Filter does the work off the main
         * thread and calls the listener back on it, so view changes in onFilterComplete are
         * allowed.
         */
        @Override
        public void onTextChanged(final CharSequence text, int start, int before, int count) {
            // Request the underlying filter; once it completes, the top hits panel is
            // shown or hidden depending on the result count.
            searchListAdapter.getFilter().filter(text, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    // There are three outcomes. Empty text hides the panel and reports nothing.
                    // Text such as "xyz" with zero hits hides the panel and schedules a no-result
                    // event. Any hit shows the panel.
                    if (TextUtils.isEmpty(text) || count <= 0) {
                        if (layoutSearchTopHits.getVisibility() == View.VISIBLE)
                            layoutSearchTopHits.setVisibility(View.GONE);
                        // A non-empty query with zero hits is reported under the selected search
                        // category.
                        if (!TextUtils.isEmpty(text))
                            trackNoSearchResultEvent(searchBar.getSearchCategory()
                                    .getCategoryName(), text.toString());
                    } else if (layoutSearchTopHits.getVisibility() != View.VISIBLE) {
                        // The visibility is checked first so the panel is set to visible only when
                        // it is currently hidden.
                        layoutSearchTopHits.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void afterTextChanged(Editable s) {
            //do nothing
        }
    }


    /**
     * The search UI is closed after the tapped item is opened and its search is tracked.
     */
    class OnSearchResultItemClickedListener implements AdapterView.OnItemClickListener {
        /**
         * Item type codes are not the same as category ids: 0 is products, 1 industries, 2
         * competitive alternatives, 3 toolboxes, 4 promotions. The item's data is written to JSON
         * with Gson and parsed back by the matching onSelected method into its model class.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // filter tapped data
            SearchItemModel item = searchListAdapter.getItem(position);
            switch (item.getType()) {
                case 0:
                    onSelectedProducts(new Gson().toJson(item.getData()));
                    break;
                case 1:
                    onSelectedIndustriesTechnologies(new Gson().toJson(item.getData()));
                    break;
                case 2:
                    // A tap on a competitive alternatives result without partner registration
                    // shows the registration dialog and opens no screen. Tracking and finishSearch
                    // below still run.
                    if (!KPAUserService.getInstance().isPartnerRegistered()) {
                        MaterialDialogHelper.getInstance().showRegistrationRequiredDialog
                                (MainActivity.this);
                        break;
                    }
                    onSelectedCompetitiveAlternatives(new Gson().toJson(item.getData()));
                    break;
                case 3:
                    onSelectedFeaturedToolboxes(new Gson().toJson(item.getData()));
                    break;
                case 4:
                    onSelectedPromotions(new Gson().toJson(item.getData()));
                    break;
                default:
                    break;
            }
            // Runs before finishSearch clears the bar, so the text recorded is still the query
            // that produced the tapped item.
            KPAAnalyticsService.getInstance().trackModelSearchUsage(getApplicationContext(),
                    searchBar.getSearchCategory().getCategoryName(), searchBar.getText(),
                    item.getId(), item.getName());
            // Closes the panel, hides the keyboard and clears the query whether or not a screen
            // was opened.
            finishSearch();
        }
    }

    //endregion

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer and crossfader write their state into the bundle before super saves, so
        // withSavedInstance in onCreate can restore both. drawer is set during onCreate, so it is
        // non-null here.
        outState = drawer.saveInstanceState(outState);
        //add the values which need to be saved from the crossFader to the bundle
        outState = crossFader != null ? crossFader.saveInstanceState(outState) : outState;
        super.onSaveInstanceState(outState);
    }

    /**
     * Chooses drawer items by user type. Type 4 gets all nine items. Type 1 gets seven, with
     * competitive alternatives but without industries and toolboxes. Types 2 and 3 and any other
     * type get eight, without competitive alternatives.
     */
    public void refreshMenu() {
        if (drawer == null) return;

        ArrayList<KPAPrimaryDrawerItem> primaryDrawerItems = new ArrayList<>();

        if (KPAUserService.getInstance().isUserType(3)) {
            primaryDrawerItems.add(primaryDrawerItemHome);
            primaryDrawerItems.add(primaryDrawerItemProducts);
            primaryDrawerItems.add(primaryDrawerItemIndustriesTechnologies);
            primaryDrawerItems.add(primaryDrawerItemFeaturedToolboxes);
            primaryDrawerItems.add(primaryDrawerItemPromotions);
            primaryDrawerItems.add(primaryDrawerItemSettings);
            primaryDrawerItems.add(primaryDrawerItemSearch);
            primaryDrawerItems.add(primaryDrawerItemNotifications);
        } else if (KPAUserService.getInstance().isUserType(4)) {
            primaryDrawerItems.add(primaryDrawerItemHome);
            primaryDrawerItems.add(primaryDrawerItemProducts);
            primaryDrawerItems.add(primaryDrawerItemIndustriesTechnologies);
            primaryDrawerItems.add(primaryDrawerItemCompetitiveAlternatives);
            primaryDrawerItems.add(primaryDrawerItemFeaturedToolboxes);
            primaryDrawerItems.add(primaryDrawerItemPromotions);
            primaryDrawerItems.add(primaryDrawerItemSettings);
            primaryDrawerItems.add(primaryDrawerItemSearch);
            primaryDrawerItems.add(primaryDrawerItemNotifications);
        } else if (KPAUserService.getInstance().isUserType(1)) {
            primaryDrawerItems.add(primaryDrawerItemHome);
            primaryDrawerItems.add(primaryDrawerItemProducts);
            primaryDrawerItems.add(primaryDrawerItemCompetitiveAlternatives);
            primaryDrawerItems.add(primaryDrawerItemPromotions);
            primaryDrawerItems.add(primaryDrawerItemSettings);
            primaryDrawerItems.add(primaryDrawerItemSearch);
            primaryDrawerItems.add(primaryDrawerItemNotifications);
        } else if (KPAUserService.getInstance().isUserType(2)) {
            primaryDrawerItems.add(primaryDrawerItemHome);
            primaryDrawerItems.add(primaryDrawerItemProducts);
            primaryDrawerItems.add(primaryDrawerItemIndustriesTechnologies);
            primaryDrawerItems.add(primaryDrawerItemFeaturedToolboxes);
            primaryDrawerItems.add(primaryDrawerItemPromotions);
            primaryDrawerItems.add(primaryDrawerItemSettings);
            primaryDrawerItems.add(primaryDrawerItemSearch);
            primaryDrawerItems.add(primaryDrawerItemNotifications);
        } else {
            primaryDrawerItems.add(primaryDrawerItemHome);
            primaryDrawerItems.add(primaryDrawerItemProducts);
            primaryDrawerItems.add(primaryDrawerItemIndustriesTechnologies);
            primaryDrawerItems.add(primaryDrawerItemFeaturedToolboxes);
            primaryDrawerItems.add(primaryDrawerItemPromotions);
            primaryDrawerItems.add(primaryDrawerItemSettings);
            primaryDrawerItems.add(primaryDrawerItemSearch);
            primaryDrawerItems.add(primaryDrawerItemNotifications);
        }

        // Clearing before adding makes repeated calls from onStart idempotent: the same items are
        // never added twice.
        drawer.removeAllItems();
        for (KPAPrimaryDrawerItem drawerItem : primaryDrawerItems) {
            drawer.addItem(drawerItem);
        }

        // Highlights the remembered screen without firing the click listener, so restoring the
        // selection does not navigate again. The value -1 selects no item.
        drawer.setSelection(selectedDrawerItemId, false);

        // The mini drawer rebuilds its icons from the full drawer's new item list.
        if (miniDrawer != null) miniDrawer.createItems();

        // The footer is absent in landscape, so everything below runs only when it was built.
        View stickyFooter = drawer.getStickyFooter();
        if (stickyFooter != null) {
            // Consumes every touch on the footer so it does not reach the drawer content behind
            // it.
            stickyFooter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // The label is built as the resource text plus a colon, and that whole string is what
            // gets translated.
            String sfDetail = this.getString(R.string.partner_name_only) + ":";
            sfDetail = Translate.getInstance().translate(sfDetail);
            KPATextView txt = (KPATextView) stickyFooter.findViewById(R.id.lbl_partner_name);
            txt.setText(sfDetail);
            txt = (KPATextView) stickyFooter.findViewById(R.id.txt_partner_name);
            txt.setText(KPAUserService.getInstance().getPartnerName());
            txt = (KPATextView) stickyFooter.findViewById(R.id.txt_email);
            txt.setText(KPAUserService.getInstance().getEmail());
            // Only the email label is null-checked before it is translated in place. The other
            // footer views are used directly.
            txt = (KPATextView) stickyFooter.findViewById(R.id.lbl_email);
            if (txt != null) {
                txt.setText(Translate.getInstance().translate(txt.getText().toString()));
            }

            // Formats the last-updated string with the date, then swaps only the header part for
            // its translation. If the header is H and the formatted text is "H <date>", the result
            // is "T <date>", where T is the translation of H.
            String partnerNameHeader = this.getString(R.string.last_updated_only);
            String partnerNameHeaderTrans = Translate.getInstance().translate(partnerNameHeader);
            sfDetail = this.getString(R.string
                    .last_updated, KPAUserService.getInstance().getLastUpdatedDateAsString())
                    .replace(partnerNameHeader, partnerNameHeaderTrans);
            txt = (KPATextView) stickyFooter.findViewById(R.id.txt_last_updated_date);
            txt.setText(sfDetail);
        }
    }

    //region Switch Fragments
    private void switchFragment() {
        // A new screen always starts unzoomed. Any scale animation left from an earlier pinch is
        // not reused.
        mScale = 1f;
        // Reads the first screen and its data from the launching intent. With no extra, the
        // products screen opens.
        int initialFragment = getIntent().getIntExtra(EXTRA_INITIAL_FRAGMENT,
                MainActivity.FRAGMENT_PRODUCTS);
        this.switchFragment(initialFragment, getIntent().getStringExtra(EXTRA_DATA));
        // Recorded after the switch, even when a registration check kept the screen from opening,
        // so the drawer still highlights the requested item.
        selectedDrawerItemId = initialFragment;
    }

    /**
     * Dispatches a screen id to its onSelected handler, passing data along. Competitive
     * alternatives require partner registration, notifications read stored push data, and unknown
     * ids do nothing.
     */
    private void switchFragment(int initialFragment, String data) {
        switch (initialFragment) {
            case FRAGMENT_HOME:
                this.onSelectedHome();
                break;
            case FRAGMENT_PRODUCTS:
                this.onSelectedProducts(data);
                break;
            case FRAGMENT_INDUSTRIES_TECHNOLOGIES:
                this.onSelectedIndustriesTechnologies(data);
                break;
            case FRAGMENT_COMPETITIVE_ALTERNATIVES:
                // Without partner registration, the registration dialog is shown in place of the
                // competitive alternatives screen.
                if (!KPAUserService.getInstance().isPartnerRegistered()) {
                    MaterialDialogHelper.getInstance().showRegistrationRequiredDialog(this);
                    break;
                }
                this.onSelectedCompetitiveAlternatives(data);
                break;
            case FRAGMENT_FEATURED_TOOLBOXES:
                this.onSelectedFeaturedToolboxes(data);
                break;
            case FRAGMENT_PROMOTIONS:
                this.onSelectedPromotions(data);
                break;
            case FRAGMENT_SEARCH:
                this.onSelectedSearch();
                break;
            case FRAGMENT_SETTINGS:
                this.onSelectedSettings(data);
                break;
            case FRAGMENT_NOTIFICATIONS: {
                // Forwarded unchanged into the notifications fragment's arguments under the same
                // key.
                boolean destroyImmediate = getIntent().getBooleanExtra("SHOULD_DESTROY_IMMEDIATELY", false);
                // With no message, stored push notifications decide the path. A non-empty list is
                // saved, opened as "LIST" with type PUSHDATA, system notifications are cleared and
                // the stored push payload is reset. An empty list opens the screen with a null
                // message and type PUSHBLANK.
                if (data == null) {
                    List<PushNotification> alpushdata = KPAProductService.getInstance().getPushNotificationData();
                    if (alpushdata.size() > 0)
                        KPAPreferences.setPushNOtidata(alpushdata);
                    if (alpushdata != null && alpushdata.size() != 0) {
                        this.onSelectedNotifications("LIST", destroyImmediate, "PUSHDATA", alpushdata);
                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancelAll();
                        KPAPreferences.setPushData("");
                    } else
                        this.onSelectedNotifications(data, destroyImmediate, "PUSHBLANK", null);
                } else {
                    // With a message, any stored notifications are saved, and the message is
                    // passed as type ISEXTRA.
                    List<PushNotification> alpushdata = KPAProductService.getInstance().getPushNotificationData();
                    if (alpushdata.size() > 0)
                        KPAPreferences.setPushNOtidata(alpushdata);
                    this.onSelectedNotifications(data, destroyImmediate, "ISEXTRA", alpushdata);

                }
                break;
            }
            default:
                break;
        }
    }
    //endregion


    //region Navigation
    @Override
    public void onBackClicked() {
        // Back closes things in this order: the open drawer first, then the visible top-hits
        // panel, and only then the base activity's back behavior.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (layoutSearchTopHits.getVisibility() == View.VISIBLE) {
            layoutSearchTopHits.setVisibility(View.GONE);
        } else {
            super.onBackClicked();
        }
    }

    /**
     * Called for drawer taps. It remembers the choice, opens the section's list screen because
     * data is null, and clears any search in progress.
     */
    public void onDrawerItemSelected(int menuItem) {
        selectedDrawerItemId = menuItem;
        this.switchFragment(menuItem, null);
        finishSearch();
    }

    /**
     * The toolbar shows only the text before the first "~" or "/-/", checking "~" first, while
     * super keeps the full title. For example, "Scopes~Bench" shows "Scopes". Splitting with limit
     * -1 keeps empty parts, so "A~" gives ["A", ""] and parts[1] exists.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        KPATextView txtTitle = (KPATextView) toolbar.findViewById(R.id.txt_title);
        // The selected state lets a marquee-ellipsized title scroll when it is too long.
        txtTitle.setSelected(true);
        if (title.toString().contains("~")) {
            String[] parts = title.toString().split("~", -1);
            String mainText = parts[0]; //first part of text
            String subText = parts[1]; //second part of text
            txtTitle.setText(mainText);
        } else if (title.toString().contains("/-/")) {
            String[] parts = title.toString().split("/-/", -1);
            String mainText = parts[0]; //first part of text
            String subText = parts[1]; //second part of text
            txtTitle.setText(mainText);
        } else txtTitle.setText(title);
    }

    /**
     * The resource title is shown as is, without the "~" or "/-/" splitting done for CharSequence
     * titles.
     */
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        KPATextView txtTitle = (KPATextView) toolbar.findViewById(R.id.txt_title);
        txtTitle.setSelected(true);
        txtTitle.setText(titleId);
    }

    /**
     * Every presented fragment brings the search bar back. onSelectedSearch calls hideSearchBar
     * after presenting for this reason, since hiding first would be undone here.
     */
    @Override
    public void presentNewFragment(BaseFragment fragment,
                                   int inEnterAnim, int inExitAnim, int outEnterAnim,
                                   int outExitAnim, int transitionType) {
        super.presentNewFragment(fragment, inEnterAnim, inExitAnim, outEnterAnim,
                outExitAnim, transitionType);
        showSearchBar();
    }

    /**
     * Pushed fragments restore the search bar in the same way as presented ones.
     */
    @Override
    public void pushNewFragment(BaseFragment fragment, int requestCode) {
        super.pushNewFragment(fragment, requestCode);
        showSearchBar();
    }

    /**
     * The bar and splitter are shown or hidden by height rather than visibility. Hidden, they are
     * zero tall but stay in the layout for views positioned relative to them.
     */
    public void showSearchBar() {
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutSearchBar.getLayoutParams();
        layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutSearchBar.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivSplitter.getLayoutParams();
        // The splitter returns to its one-margin height, which is set to zero in hideSearchBar.
        layoutParams2.height = getResources().getDimensionPixelOffset(R.dimen.margin_1);
        ivSplitter.setLayoutParams(layoutParams2);
    }

    public void hideSearchBar() {
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutSearchBar.getLayoutParams();
        layoutParams1.height = 0;
        layoutSearchBar.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivSplitter.getLayoutParams();
        layoutParams2.height = 0;
        ivSplitter.setLayoutParams(layoutParams2);
    }

    //endregion

    public void onSelectedHome() {
        // Home is a separate activity. It is started with the base class's animation and this
        // activity is popped.
        pushNewActivityAnimated(HomeActivity.class, 2);
        popOverCurActivityAnimated();
    }

    /**
     * Opens a fresh product list and keeps it in fragProducts.
     */
    public void onSelectedProducts() {
        fragProducts = new ProductListFragment();
        presentNewFragment(fragProducts);
    }

    /**
     * Parses ProductDetails, derives its child family and then that family's parent, and opens the
     * details screen with all three. A RuntimeException, such as a Gson parse error, is printed
     * and nothing is presented.
     */
    public void onSelectedProducts(String data) {
        if (data == null) {
            this.onSelectedProducts();
            return;
        }
        try {
            ProductDetails productDetails = new Gson().fromJson(data, ProductDetails.class);
            ProductChildFamily productChildFamily =
                    KPAProductService.getInstance().getProductChildFamilyFromDetails
                    (productDetails);
            ProductParentFamily productParentFamily =
                    KPAProductService.getInstance().getProductParentFamilyFromChildFamily
                    (productChildFamily);
            ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
            productDetailsFragment.setData(productDetails, productChildFamily,
                    productParentFamily);
            presentNewFragment(productDetailsFragment);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    public void onSelectedIndustriesTechnologies() {
        fragIndustriesTechnologies = new IndustryTechnologyListFragment();
        presentNewFragment(fragIndustriesTechnologies);
    }

    /**
     * Parses ApplicationDetails, finds its parent category, then takes a child category whose name
     * contains the detail name. The loop does not stop early, so the last match wins: children
     * "RF" and "RF Test" with detail name "RF" select "RF Test". With no match the child stays
     * null.
     */
    public void onSelectedIndustriesTechnologies(String data) {
        if (data == null) {
            this.onSelectedIndustriesTechnologies();
            return;
        }

        ApplicationDetails applicationDetails = new Gson().fromJson(data, ApplicationDetails.class);
        ApplicationParentCategory competitiveAlternativesParentCategory =
                KPAApplicationService.getInstance().getApplicationParentCategoryFromDetails
                (applicationDetails);
        List<ApplicationChildCategory> competitiveAlternativesChildCategories =
                KPAApplicationService.getInstance().getApplicationChildCategoriesFromParentCategory
                (competitiveAlternativesParentCategory);
        ApplicationChildCategory competitiveAlternativesChildCategory = null;
        if (competitiveAlternativesChildCategories.size() > 0) {
            for (int i = 0; i < competitiveAlternativesChildCategories.size(); i++) {
                if (competitiveAlternativesChildCategories.get(i).getChildCategoryName()
                        .contains(applicationDetails.getAppDetailName())) {
                    competitiveAlternativesChildCategory = competitiveAlternativesChildCategories.get(i);
                }
            }
        }
        IndustryTechnologyDetailsFragment applicationDetailsFragment = new IndustryTechnologyDetailsFragment();
        applicationDetailsFragment.setData(applicationDetails,
                competitiveAlternativesParentCategory, competitiveAlternativesChildCategory);
        presentNewFragment(applicationDetailsFragment);
    }

    public void onSelectedCompetitiveAlternatives() {
        fragProductFamilyList = new CompetitiveAlternativesListFragment();
        presentNewFragment(fragProductFamilyList);
    }

    /**
     * Parses a ProductCompetitiveAdvantage and opens the product list for it. Registration is
     * checked by the callers, not here.
     */
    public void onSelectedCompetitiveAlternatives(String data) {
        if (data == null) {
            this.onSelectedCompetitiveAlternatives();
            return;
        }

        ProductCompetitiveAdvantage productCompetitiveAdvantage = new Gson().fromJson(data, ProductCompetitiveAdvantage.class);
        CompetitiveAlternativesProductListFragment productFamilyDetailsFragment = new CompetitiveAlternativesProductListFragment();
        productFamilyDetailsFragment.setData(productCompetitiveAdvantage);
        presentNewFragment(productFamilyDetailsFragment);
    }

    public void onSelectedFeaturedToolboxes() {
        fragFeaturedToolboxes = new FeaturedToolboxesMainFragment();
        presentNewFragment(fragFeaturedToolboxes);
    }

    /**
     * Null data opens the toolbox overview. Otherwise a CampaignToolbox is parsed and opened in
     * its details screen.
     */
    public void onSelectedFeaturedToolboxes(String data) {

        if (data == null) {
            this.onSelectedFeaturedToolboxes();
            return;
        }
        CampaignToolbox toolbox = new Gson().fromJson(data, CampaignToolbox.class);
        FeaturedToolboxDetailsFragment fragDetails = new FeaturedToolboxDetailsFragment();
        fragDetails.setData(toolbox);

        presentNewFragment(fragDetails);
    }

    public void onSelectedPromotions() {
        fragPromotions = new PromotionListFragment();
        presentNewFragment(fragPromotions);
    }

    /**
     * Null data opens the promotion list. Otherwise a Promotion is parsed and shown in its details
     * screen.
     */
    public void onSelectedPromotions(String data) {

        if (data == null) {
            this.onSelectedPromotions();
            return;
        }

        Promotion promotion = new Gson().fromJson(data, Promotion.class);
        PromotionDetailsFragment fragDetails = new PromotionDetailsFragment();
        fragDetails.setData(promotion);

        presentNewFragment(fragDetails);
    }

    /**
     * Search gets its own full screen, so the bottom bar is hidden after presenting, because
     * presentNewFragment would otherwise show it again.
     */
    public void onSelectedSearch() {
        fragSearch = new SearchFragment();
        presentNewFragment(fragSearch);
        hideSearchBar();
    }

    public void onSelectedSettings() {
        fragSettings = new SettingsFragment();
        presentNewFragment(fragSettings);
    }

    /**
     * Null data opens settings. Only the exact marker EXTRA_DATA_PARTNER_REGISTRATION opens
     * partner registration, which is kept for the fingerprint callback. Any other value presents
     * nothing.
     */
    public void onSelectedSettings(String data) {

        if (data == null) {
            this.onSelectedSettings();
            return;
        }

        if (data.equals("EXTRA_DATA_PARTNER_REGISTRATION")) {
            partnerRegistrationFragment = new PartnerRegistrationFragment();
            presentNewFragment(partnerRegistrationFragment);
        }

    }

    /**
     * Each path sets HomeActivity.updateNotification, saves it, broadcasts UPDATEKEY with it as
     * notinum, and passes NEW_MESSAGE and SHOULD_DESTROY_IMMEDIATELY to the fragment. A null or
     * empty message gives 0. PUSHDATA gives 0. ISEXTRA gives 1 and forwards the message only when
     * no push payload is stored. Any other type gives 1 with an empty message.
     */
    public void onSelectedNotifications(String message, boolean destroyImmediate, String extratype, List<PushNotification> pushdatalist) {
        fragNotifications = new NotificationsFragment();
        if (message != null && !message.isEmpty()) {
            if (extratype.equalsIgnoreCase("PUSHDATA")) {
                HomeActivity.updateNotification = 0;
                KPAPreferences.setNewPUshNotification(HomeActivity.updateNotification);
                Intent intent = new Intent();
                intent.setAction("UPDATEKEY");
                intent.putExtra("notinum", HomeActivity.updateNotification);
                sendBroadcast(intent);
                Bundle arg = new Bundle();
                arg.putString("NEW_MESSAGE", "");
                arg.putBoolean("SHOULD_DESTROY_IMMEDIATELY", destroyImmediate);
                fragNotifications.setArguments(arg);
            } else if (extratype.equalsIgnoreCase("ISEXTRA")) {
                // An empty stored push payload means this message is new, so the counter becomes
                // 1. Otherwise all system notifications are cleared and the counter resets to 0.
                if (KPAPreferences.getPushData().equalsIgnoreCase("")) {
                    HomeActivity.updateNotification = 1;
                    KPAPreferences.setNewPUshNotification(HomeActivity.updateNotification);
                    Intent intent = new Intent();
                    intent.setAction("UPDATEKEY");
                    intent.putExtra("notinum", HomeActivity.updateNotification);
                    sendBroadcast(intent);
                    Bundle arg = new Bundle();
                    arg.putString("NEW_MESSAGE", message);
                    arg.putBoolean("SHOULD_DESTROY_IMMEDIATELY", destroyImmediate);
                    fragNotifications.setArguments(arg);
                } else {
                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.cancelAll();
                    HomeActivity.updateNotification = 0;
                    KPAPreferences.setNewPUshNotification(HomeActivity.updateNotification);
                    Intent intent = new Intent();
                    intent.setAction("UPDATEKEY");
                    intent.putExtra("notinum", HomeActivity.updateNotification);
                    sendBroadcast(intent);
                    Bundle arg = new Bundle();
                    arg.putString("NEW_MESSAGE", "");
                    arg.putBoolean("SHOULD_DESTROY_IMMEDIATELY", destroyImmediate);
                    fragNotifications.setArguments(arg);
                }
            } else {
                HomeActivity.updateNotification = 1;
                KPAPreferences.setNewPUshNotification(HomeActivity.updateNotification);
                Intent intent = new Intent();
                intent.setAction("UPDATEKEY");
                intent.putExtra("notinum", HomeActivity.updateNotification);
                sendBroadcast(intent);
                Bundle arg = new Bundle();
                arg.putString("NEW_MESSAGE", "");
                arg.putBoolean("SHOULD_DESTROY_IMMEDIATELY", destroyImmediate);
                fragNotifications.setArguments(arg);
            }
        } else {
            // Reached by PUSHBLANK, whose message is null. The counter resets to 0 and the
            // fragment gets an empty message.
            HomeActivity.updateNotification = 0;
            Intent intent = new Intent();
            intent.setAction("UPDATEKEY");
            intent.putExtra("notinum", HomeActivity.updateNotification);
            sendBroadcast(intent);
            KPAPreferences.setNewPUshNotification(HomeActivity.updateNotification);
            Bundle arg = new Bundle();
            arg.putString("NEW_MESSAGE", "");
            arg.putBoolean("SHOULD_DESTROY_IMMEDIATELY", destroyImmediate);
            fragNotifications.setArguments(arg);
        }

        // Presenting through the override also brings the search bar back.
        presentNewFragment(fragNotifications);
    }


    //region Untility
    private void finishSearch() {
        // Clearing the text afterwards can trigger the text watcher with empty input. That path
        // only hides the panel and never reports a no-result event.
        layoutSearchTopHits.setVisibility(View.GONE);
        hideKeyboard();
        searchBar.setText("");
    }

    /**
     * Debounces no-result reports to one event per two quiet seconds. Zero hits for "ab" at 0 s
     * and for "abc" at 0.5 s report only "abc", at 2.5 s. A later query that does find hits does
     * not cancel a pending report. The id and name are both recorded as the no_results string.
     */
    public void trackNoSearchResultEvent(final String searchCategory, final String searchTerm) {
        // make sure we can continue
        if (handler != null && searchNoResultTrackingRunnable != null) {
            handler.removeCallbacks(searchNoResultTrackingRunnable); // clear the previous
            // runnable
        } else handler = new Handler(); // create if one does not exist

        // create a new runnable for our task
        searchNoResultTrackingRunnable = new Runnable() {
            @Override
            public void run() {
                KPAAnalyticsService.getInstance().trackModelSearchUsage(getApplicationContext(),
                        searchCategory, searchTerm, getString(R.string.no_results), getString(R
                        .string.no_results));
            }
        };

        // this is the main method that actually does the delay task
        // a new event returns a new runnable to reset the timer
        handler.postDelayed(searchNoResultTrackingRunnable, 2000); // 2 seconds
    }
    //endregion

    /** Implement our gesture listener  */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }


    //region crossfadedrawerlayout

    class OnNavigationDrawerPanelSlideListener implements SlidingPaneLayout.PanelSlideListener {
        /**
         * The first open lazily adds a full-size transparent view as the last child of
         * drawer_main_content, so it draws over the content. Tapping it crossfades back to the
         * mini drawer. Later opens only make it visible again.
         */
        @Override
        public void onPanelOpened(View panel) {
            //show the dummy view on top of all
            //this will be used to catch the clicks onto the left area if the overlay is shown
            if (ivDummy == null) {
                ivDummy = new ImageView(MainActivity.this);
                RelativeLayout.LayoutParams dummyParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                ivDummy.setLayoutParams(dummyParam);
                ((RelativeLayout) findViewById(R.id.drawer_main_content)).addView
                        (ivDummy);
                ivDummy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        crossFader.crossFade();
                    }
                });
            }
            // Shown on every open, whether the view was just created or reused.
            ivDummy.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPanelSlide(View panel, float slideOffset) {

        }

        /**
         * Hiding the overlay lets taps reach the content again while the mini drawer is showing.
         */
        @Override
        public void onPanelClosed(View panel) {
            //hide the dummy view again
            if (ivDummy != null)
                ivDummy.setVisibility(View.GONE);
        }
    }
    //endregion


    public void onFingerprintAuthenticated(boolean authed) {
        // Logs each result at error level under the tag "log".
        Log.e("log", "===autha===" + authed);
        // A failed attempt does nothing unless HomeActivity.erroDialogTouch equals 5. At that
        // count it resets to 0, closes this activity and its task affinity, and exits the process.
        if (!authed) {
            if (HomeActivity.erroDialogTouch == 5) {
                HomeActivity.erroDialogTouch = 0;
                finish();
                finishAffinity();
                System.exit(0);
            }
        } else {
            // A successful result is forwarded even when no registration screen was opened. In
            // that case a new PartnerRegistrationFragment is created just to receive the callback.
            if (partnerRegistrationFragment == null)
                partnerRegistrationFragment = new PartnerRegistrationFragment();
            partnerRegistrationFragment.onFingerprintAuthenticated(
                    authed,
                    MainActivity.this);
        }

    }
}
