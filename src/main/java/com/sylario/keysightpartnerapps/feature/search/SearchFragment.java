/*
 * Shows a search screen where a typed keyword and a chosen category filter a result list, and
 * tapping a hit opens that item's detail screen. The result lists come from MainActivity once it
 * has fetched them. Until then a progress dialog shows, and an event-bus event reruns the setup.
 * Choosing a category swaps the adapter's list and reapplies the keyword, but guests who pick
 * competitive alternatives get a registration dialog and are put back on "all". Each tap on a hit
 * is sent to analytics, and a keyword with no hits is sent too, after a two-second debounce that
 * is cancelled when the view is destroyed.
 */
package com.sylario.keysightpartnerapps.feature.search;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.SearchListAdapter;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.competitive.CompetitiveAlternativesProductListFragment;
import com.sylario.keysightpartnerapps.feature.industry.IndustryTechnologyDetailsFragment;
import com.sylario.keysightpartnerapps.feature.product.ProductDetailsFragment;
import com.sylario.keysightpartnerapps.feature.promotion.PromotionDetailsFragment;
import com.sylario.keysightpartnerapps.feature.toolbox.FeaturedToolboxDetailsFragment;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.model.BaseEvent;
import com.sylario.keysightpartnerapps.model.SearchCategory;
import com.sylario.keysightpartnerapps.model.SearchItemModel;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.EventManager;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;
import com.sylario.keysightpartnerapps.widget.KPASearchBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends BaseFragment {
    /**
     * The parent activity cast to MainActivity; its fetched lists and its search bar are used
     * directly.
     */
    MainActivity superActivity;

    KPASearchBar searchBar;
    KPAExpandableListView lvTopHits;
    SearchListAdapter searchListAdapter;

    /**
     * These start empty and are replaced in initData by references to MainActivity's own lists, so
     * both sides share the same list objects.
     */
    ArrayList<SearchItemModel> allSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> productsSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> replacedProductsSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> industriesTechnologiesSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> competitiveAlternativesSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> featuredToolboxesSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> promotionsSearchItemList = new ArrayList<>();
    /**
     * Category id as used by selectSearchCategory: 0 all, 1 products, 2 industries and
     * technologies, 3 competitive alternatives, 4 featured toolboxes, 5 promotions. It starts at
     * 0, the "all" list.
     */
    int currentSearchCategoryId = 0;

    /**
     * The pending no-result analytics report, kept so a newer keystroke or onDestroyView can
     * cancel it.
     */
    Runnable searchNoResultTrackingRunnable;
    private Handler handler = new Handler();

    @Override
    public int contentLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Lets this screen rotate with the user's choice.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        // The title comes from the first stored PartnerCMS row. With an empty table the activity
        // title is left as it was.
        if (DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().size() > 0) {
            parentActivity.setTitle(((PartnerCMS) DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0)).getSearchTabTitle());
        }

        superActivity = (MainActivity) parentActivity;
        // The activity's own search bar is hidden because this layout has its own KPASearchBar.
        superActivity.hideSearchBar();

        searchBar = (KPASearchBar) rootView.findViewById(R.id.search_bar);
        lvTopHits = (KPAExpandableListView) rootView.findViewById(R.id.lv_top_hits);

        // Runs after both views are found, since initData wires listeners onto them.
        initData();

        // Registration comes after initData. When the lists were not yet fetched, only the
        // progress dialog is up, and the EVENT_FETCHED_SEARCH_ITEM_LIST event later reruns
        // initData.
        EventManager.getInstance().register(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the callback here stops a delayed report from running getString after the
        // fragment is gone, which needs an attached fragment.
        EventManager.getInstance().unregister(this);

        if (handler != null && searchNoResultTrackingRunnable != null) {
            handler.removeCallbacks(searchNoResultTrackingRunnable);
        }
    }

    /**
     * With lists already fetched, this builds the adapter, hooks the keyword, click and category
     * listeners, and restores the last category. Otherwise it only shows a loading dialog and
     * waits for the fetch event.
     */
    private void initData() {
        if (superActivity.searchItemListFetched) {
            allSearchItemList = ((MainActivity) parentActivity).allSearchItemList;
            productsSearchItemList = ((MainActivity) parentActivity).productsSearchItemList;
            replacedProductsSearchItemList = ((MainActivity) parentActivity).replacedProductsSearchItemList;
            industriesTechnologiesSearchItemList = ((MainActivity) parentActivity).industriesTechnologiesSearchItemList;
            competitiveAlternativesSearchItemList = ((MainActivity) parentActivity).competitiveAlternativesSearchItemList;
            featuredToolboxesSearchItemList = ((MainActivity) parentActivity).featuredToolboxesSearchItemList;
            promotionsSearchItemList = ((MainActivity) parentActivity).promotionsSearchItemList;

            // The adapter receives the "all" list plus the replaced-products list;
            // selectSearchCategory then swaps which list it filters.
            searchListAdapter = new SearchListAdapter(parentActivity, allSearchItemList, replacedProductsSearchItemList);

            searchBar.addOnSearchKeywordTextChangedListener(new OnSearchKeywordTextChangedListener());

            lvTopHits.setAdapter(searchListAdapter);
            lvTopHits.setOnItemClickListener(new OnSearchResultItemClickedListener());

            searchBar.setSearchCategorySelectedListener(new KPASearchBar.OnSearchCategorySelectedListener() {
                @Override
                public void onSelectedCategorySelected(SearchCategory searchCategory) {
                    selectSearchCategory(searchCategory.getId());
                }
            });

            // Competitive alternatives may require registration, so fall back to "all"
            if (currentSearchCategoryId == 3) {
                selectSearchCategory(0);
                searchBar.setSearchCategory(KPAUserService.getInstance().getSearchCategory(0));
            } else {
                selectSearchCategory(currentSearchCategoryId);
                searchBar.setSearchCategory(KPAUserService.getInstance().getSearchCategory(currentSearchCategoryId));
            }

        } else {
            parentActivity.showProgressDialog(R.string.loading);
        }
    }

    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        // Every BaseEvent reaches this method, but only the fetched-list event acts. It reruns
        // initData, which is expected to take the fetched branch this time, then closes the dialog
        // opened on the first pass.
        if (EventManager.isEvent(event, "EVENT_FETCHED_SEARCH_ITEM_LIST")) {
            initData();
            parentActivity.dismissProgressDialog();
        }
    }

    /**
     * Swaps the adapter's list for the chosen category, then filters it by the current keyword. An
     * id outside 0 to 5 keeps whatever list the adapter already had but still refilters.
     */
    public void selectSearchCategory(int searchCategoryId) {
        currentSearchCategoryId = searchCategoryId;

        switch (searchCategoryId) {
            case 0:
                searchListAdapter.setSearchList(allSearchItemList);
                break;

            case 1:
                searchListAdapter.setSearchList(productsSearchItemList);
                break;

            case 2:
                searchListAdapter.setSearchList(industriesTechnologiesSearchItemList);
                break;

            case 3:
                // A guest gets a registration dialog instead of the list. The nested call switches
                // to "all", which already filters once, and the filter after the switch then runs
                // again with the same text.
                if (KPAUserService.getInstance().getUserType().equals("Guest")) {
                    MaterialDialogHelper.getInstance().showRegistrationRequiredDialog(superActivity);
                    selectSearchCategory(0);
                    searchBar.setSearchCategory(KPAUserService.getInstance().getSearchCategory(0));
                } else {
                    searchListAdapter.setSearchList(competitiveAlternativesSearchItemList);
                }
                break;

            case 4:
                searchListAdapter.setSearchList(featuredToolboxesSearchItemList);
                break;

            case 5:
                searchListAdapter.setSearchList(promotionsSearchItemList);
                break;

            default:
                break;
        }

        // Reapplying the typed keyword keeps the filter when the category changes. No listener is
        // passed, so switching category never triggers a no-result report.
        searchListAdapter.getFilter().filter(searchBar.getText());
    }

    class OnSearchKeywordTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Filtering runs asynchronously, and onFilterComplete receives the number of hits.
            Filter filter = searchListAdapter.getFilter();
            filter.filter(s, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    // Only a non-empty keyword with zero hits is reported, so clearing the box
                    // never is. The category sent is the one selected in the search bar.
                    if (!TextUtils.isEmpty(s) && count == 0) {
                        trackNoSearchResultEvent(searchBar.getSearchCategory().getCategoryName(), s.toString());
                    }
                }
            });
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class OnSearchResultItemClickedListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item's type code picks the detail screen. These codes are offset from the
            // category ids: type 0 is a product (category 1) and type 2 a competitive alternative
            // (category 3).
            SearchItemModel searchItemModel = searchListAdapter.getItem(position);

            switch (searchItemModel.getType()) {
                case 0:
                    // Any RuntimeException from the cast or the family lookups is only printed, so
                    // no screen opens, yet the tap is still tracked below.
                    try {
                        ProductDetails productDetails = (ProductDetails) searchItemModel.getData();
                        ProductChildFamily productChildFamily = KPAProductService.getInstance().getProductChildFamilyFromDetails(productDetails);
                        ProductParentFamily productParentFamily = KPAProductService.getInstance().getProductParentFamilyFromChildFamily(productChildFamily);

                        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
                        // The detail screen gets the product along with its child and parent
                        // family, both looked up from the product details.
                        productDetailsFragment.setData((ProductDetails) searchItemModel.getData(), productChildFamily, productParentFamily);
                        parentActivity.pushNewFragment(productDetailsFragment);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    ApplicationParentCategory applicationParentCategory = KPAApplicationService.getInstance().getApplicationParentCategoryFromDetails((ApplicationDetails) searchItemModel.getData());
                    IndustryTechnologyDetailsFragment industryTechnologyDetailsFragment = new IndustryTechnologyDetailsFragment();
                    // The detail screen gets the application details and their parent category;
                    // the third argument is passed as null.
                    industryTechnologyDetailsFragment.setData((ApplicationDetails) searchItemModel.getData(), applicationParentCategory, null);
                    parentActivity.pushNewFragment(industryTechnologyDetailsFragment);
                    break;

                case 2:
                    CompetitiveAlternativesProductListFragment productListFragment = new CompetitiveAlternativesProductListFragment();
                    productListFragment.setData((ProductCompetitiveAdvantage) searchItemModel.getData());
                    parentActivity.pushNewFragment(productListFragment);
                    break;

                case 3:
                    FeaturedToolboxDetailsFragment featuredToolboxDetailsFragment = new FeaturedToolboxDetailsFragment();
                    featuredToolboxDetailsFragment.setData((CampaignToolbox) searchItemModel.getData());
                    parentActivity.pushNewFragment(featuredToolboxDetailsFragment);
                    break;

                case 4:
                    PromotionDetailsFragment promotionDetailsFragment = new PromotionDetailsFragment();
                    promotionDetailsFragment.setData((Promotion) searchItemModel.getData());
                    parentActivity.pushNewFragment(promotionDetailsFragment);
                    break;
            }

            // Runs for every tap, including a type code matching no case, and reports the category
            // name shown in the search bar and the current keyword with the item's id and name.
            KPAAnalyticsService.getInstance().trackModelSearchUsage(parentActivity.getApplicationContext(), searchBar.getSearchCategory().getCategoryName(), searchBar.getText(), searchItemModel.getId(), searchItemModel.getName());
        }
    }

    /**
     * Each call cancels the previous pending report and schedules a new one. Typing "abc" where
     * "ab" and "abc" both find nothing therefore reports only "abc", two seconds after the last
     * zero-hit keystroke. A later keystroke that does find hits does not cancel a pending report.
     */
    public void trackNoSearchResultEvent(final String searchCategory, final String searchTerm) {
        // On the first call no runnable exists yet, so the else branch puts a new Handler in the
        // field even though one was already made.
        if (handler != null && searchNoResultTrackingRunnable != null) {
            handler.removeCallbacks(searchNoResultTrackingRunnable);
        } else {
            handler = new Handler();
        }

        // Debounced so only the last keystroke without results gets tracked
        searchNoResultTrackingRunnable = new Runnable() {
            @Override
            public void run() {
                // The no-results string is sent as both the item id and the item name.
                KPAAnalyticsService.getInstance().trackModelSearchUsage(parentActivity.getApplicationContext(), searchCategory, searchTerm, getString(R.string.no_results), getString(R.string.no_results));
            }
        };
        // 2 * SECOND_IN_MILLIS is 2000 ms.
        handler.postDelayed(searchNoResultTrackingRunnable, 2 * DateUtils.SECOND_IN_MILLIS);
    }
}
