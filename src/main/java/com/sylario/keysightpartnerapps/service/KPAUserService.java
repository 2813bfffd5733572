/*
 * Keeps the current user's profile, sign-in choice and app-state flags in the application's
 * SharedPreferences, and builds role-dependent search categories and cached search item lists.
 * Each getter reads one key with a fallback default, and each setter opens an editor, writes one
 * key and commits with apply(). The user role is stored as a plain string; isUserType and
 * getUserRole map it to the int USER_TYPE constants, and that int decides which categories
 * getSearchCategories returns. getAllSearchItemList walks those categories, pulls each category's
 * items from a per-category cache that is filled on first use from the product, application and
 * toolbox services, and sorts the merged result. One instance is created eagerly, so the caches
 * are shared by every caller.
 */
package com.sylario.keysightpartnerapps.service;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.SearchCategory;
import com.sylario.keysightpartnerapps.model.SearchItemModel;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.ReplacedProduct;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.Translate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;

public class KPAUserService {
    /**
     * Arrays.asList gives a fixed-size list, so set() works but add() or remove() throw
     * UnsupportedOperationException.
     */
    final public static List<String> LIST_OF_KEYSIGHTDOMAINS = Arrays.asList(
            "non.vendor-one.example", "agency-one.example", "agency-two.example", "vendor-one.example", "devstudio.example");

    /**
     * Each value is the storage key itself, so changing a value makes data already saved under the
     * old key unreadable.
     */
    final public static String PREF_FIRST_INSTALL_RUN = "PREF_FIRST_INSTALL_RUN";
    final public static String PREF_FIRST_INSTALL = "PREF_FIRST_INSTALL";
    final public static String PREF_CONTENT_DOWNLOADED = "PREF_CONTENT_DOWNLOADED";
    final public static String PREF_IS_SYLARIO_PARTNER = "PREF_IS_SYLARIO_PARTNER";
    final public static String PREF_IS_SYLARIO_DOMAIN = "PREF_IS_SYLARIO_DOMAIN";

    final public static String PREF_SHOULD_UPDATE_CONTENT = "PREF_SHOULD_UPDATE_CONTENT";
    final public static String PREF_LAST_UPDATED_DATE = "PREF_LAST_UPDATED_DATE";
    final public static String PREF_PARTNER_NAME = "PREF_PARTNER_NAME";
    /**
     * The stored key text ends in a lowercase l, unlike the constant name; it must stay exactly as
     * is for saved emails to keep loading.
     */
    final public static String PREF_EMAIL = "PREF_EMAIl";
    final public static String PREF_USER_ROLE = "PREF_USER_ROLE";
    final public static String PREF_USER_REGION = "PREF_USER_REGION";
    final public static String PREF_USER_LANGUAGE = "PREF_USER_LANGUAGE";
    final public static String PREF_FEEDBACK_USER_ID = "PREF_FEEDBACK_USER_ID";

    final public static String PREF_USER_PIN = "PREF_USER_PIN";
    final public static String PREF_AUTHENTICATION_METHOD = "PREF_AUTHENTICATION_METHOD";
    /**
     * Values saved under PREF_AUTHENTICATION_METHOD; getDefaultAuthenticationMethod returns -1
     * when none of these has been saved.
     */
    final public static int AUTH_METHOD_FINGERPRINT = 0;
    final public static int AUTH_METHOD_PIN_CODE = 1;
    final public static int AUTH_METHOD_PATTERN = 2;

    /**
     * Role codes used by isUserType and getUserRole. USER_TYPE_ALL is not tied to any stored role
     * string, so isUserType(USER_TYPE_ALL) is true for every user.
     */
    final public static int USER_TYPE_ALL = 0;
    final public static int USER_TYPE_DISTRIBUTOR = 1;
    final public static int USER_TYPE_GUEST = 2;
    final public static int USER_TYPE_ATP = 3;
    final public static int USER_TYPE_SPECIALIST = 4;
    /**
     * Built when the class loads, so getInstance never returns null and the caches below live as
     * long as the class.
     */
    private static KPAUserService ourInstance = new KPAUserService();
    /**
     * Per-category caches. Each is refilled only when it is empty or when its getter is called
     * with makeNew true; allSearchItemList is rebuilt on every getAllSearchItemList call.
     */
    ArrayList<SearchItemModel> allSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> productsSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> replacedProductsSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> industriesTechnologiesSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> competitiveAlternativesSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> featuredToolboxesSearchItemList = new ArrayList<>();
    ArrayList<SearchItemModel> promotionsSearchItemList = new ArrayList<>();

    public static KPAUserService getInstance() {
        return ourInstance;
    }

    /**
     * Get default authentication method
     *
     * @return int default default authentication method
     */
    public int getDefaultAuthenticationMethod() {
        // -1 is outside the three AUTH_METHOD values and means no method has been chosen yet.
        return KPAApplication.getAppSharedPreference().getInt(PREF_AUTHENTICATION_METHOD, -1);
    }

    /**
     * Save the default authentication method
     *
     * @param authMethod
     */
    public void setDefaultAuthenticationMethod(int authMethod) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putInt(PREF_AUTHENTICATION_METHOD, authMethod);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after sees the new value.
        editor.apply();
    }

    /**
     * Save the last updated date
     *
     * @param date
     */
    public void saveLastUpdatedDate(Date date) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        // Stored as epoch milliseconds; a null date throws NullPointerException here.
        editor.putLong(PREF_LAST_UPDATED_DATE, date.getTime());

        editor.apply();
    }

    /**
     * Get the most recent updated date of the content
     *
     * @return Date updated date
     */
    public Date getLastUpdatedDate() {
        long epochLong = KPAApplication.getAppSharedPreference().getLong(PREF_LAST_UPDATED_DATE, 0l);

        // 0 stands for "never updated", so a saved date of exactly the epoch also reads back as
        // null.
        return (epochLong == 0) ? null : new Date(epochLong);
    }

    /**
     * Get the last updated date of the content like '01/02/03'
     *
     * @return string
     */
    public String getLastUpdatedDateAsString() {
        long epochLong = KPAApplication.getAppSharedPreference().getLong(PREF_LAST_UPDATED_DATE, 0l);

        // With no saved date the localized "none" resource is returned; otherwise the date is
        // formatted numerically, with year, in the device locale.
        return (epochLong == 0) ? KPAApplication.getAppContext().getString(R.string.none) : DateUtils.formatDateTime(KPAApplication.getAppContext(), epochLong, DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * Get the last content updated date and time
     *
     * @return string
     */
    public String getLastUpdatedDateTimeAsString() {
        long epochLong = KPAApplication.getAppSharedPreference().getLong(PREF_LAST_UPDATED_DATE, 0l);

        // Same 0 check as above, but the month is abbreviated and the time of day is included.
        return (epochLong == 0) ? KPAApplication.getAppContext().getString(R.string.none) : DateUtils.formatDateTime(KPAApplication.getAppContext(), epochLong, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Save the partner name
     *
     * @param partnerName
     */
    public void savePartnerName(String partnerName) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putString(PREF_PARTNER_NAME, partnerName);

        editor.apply();
    }

    /**
     * Get the partner name who registers in the application
     *
     * @return string partner name
     */
    public String getPartnerName() {
        // Defaults to "Guest", so this is non-empty unless an empty name was saved explicitly.
        return KPAApplication.getAppSharedPreference().getString(PREF_PARTNER_NAME, "Guest");
    }

    /**
     * Save the email of the partner
     *
     * @param email
     */
    public void saveEmail(String email) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putString(PREF_EMAIL, email);

        editor.apply();
    }

    /**
     * Get the email address of the partner who registers in the application
     *
     * @return string
     */
    public String getEmail() {
        return KPAApplication.getAppSharedPreference().getString(PREF_EMAIL, "");
    }

    /**
     * Check if the partner registers in the application or not.
     *
     * @return boolean
     */
    public boolean isPartnerRegistered() {
        // TextUtils.isEmpty treats both null and "" as empty. With nothing saved, the name is
        // "Guest" and the email is "", so the result is false until an email is saved.
        return (!TextUtils.isEmpty(getPartnerName()) && !TextUtils.isEmpty(getEmail()));
    }

    /**
     * Save the region specified in country settings dialog
     *
     * @param region
     */
    public void saveUserRegion(String region) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putString(PREF_USER_REGION, region);

        editor.apply();
    }

    /**
     * Get the region that is set in the setting dialog
     *
     * @return string region, defaults to the first known region
     */
    public String getUserRegion() {
        // The default is element 0 of the GenericHelper region array and is looked up on every
        // call; an empty array would throw ArrayIndexOutOfBoundsException.
        return KPAApplication.getAppSharedPreference().getString(PREF_USER_REGION, GenericHelper.getInstance().getAllRegions()[0]);
    }

    /**
     * Save the language that will be set in the application
     *
     * @param language
     */
    public void saveUserLanguage(String language) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putString(PREF_USER_LANGUAGE, language);

        editor.apply();

        // Pushes the new language into Translate right after saving, so later translate calls use
        // it without reading the preference again.
        Translate.getInstance().setLanguage(language);
    }

    /**
     * Get the language that is set in the application
     *
     * @return string language
     */
    public String getUserLanguage() {
        // Same default rule as getUserRegion, using the first entry of the language array.
        return KPAApplication.getAppSharedPreference().getString(PREF_USER_LANGUAGE, GenericHelper.getInstance().getAllLanguages()[0]);
    }

    /**
     * Save user type selected in user profile activity
     *
     * @param userType
     */
    public void saveUserType(String userType) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putString(PREF_USER_ROLE, userType);

        editor.apply();
    }

    /**
     * Get the user type: Distributor, Guest, ATP, Specialist
     *
     * @return string role of user
     */
    public String getUserType() {
        // The "Guest" default matches the string isUserType checks for USER_TYPE_GUEST, so a user
        // with no saved role is treated as a guest.
        return KPAApplication.getAppSharedPreference().getString(PREF_USER_ROLE, "Guest");
    }

    /**
     * Save the user id to be used in feedback screen
     *
     * @param userID
     */
    public void saveFeedbackUserID(long userID) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putLong(PREF_FEEDBACK_USER_ID, userID);

        editor.apply();
    }

    /**
     * Get the user id used in feedback screen
     *
     * @return long user id, -1 if not saved
     */
    public long getFeedbackUserID() {
        // -1 is the sentinel for "no feedback user id saved yet".
        return KPAApplication.getAppSharedPreference().getLong(PREF_FEEDBACK_USER_ID, -1);
    }

    /**
     * Check the type of user
     *
     * @param type
     * @return boolean
     */
    public boolean isUserType(int type) {
        // String.equals is case-sensitive, so a saved role of "guest" matches none of the cases
        // below.
        String userType = getUserType();

        switch (type) {
            case USER_TYPE_ATP:
                return userType.equals("ATP");
            case USER_TYPE_GUEST:
                return userType.equals("Guest");
            case USER_TYPE_SPECIALIST:
                return userType.equals("Specialist");
            case USER_TYPE_DISTRIBUTOR:
                return userType.equals("Distributor");
        }

        // Any code not handled by the switch, including USER_TYPE_ALL, ends up here and yields
        // true.
        return true;
    }

    /**
     * Get the user role based on user
     *
     * @return role of the user
     */
    public int getUserRole() {
        // The first match wins. A saved role that matches none of the four strings, for example
        // "Partner", falls through every check and yields USER_TYPE_ALL.
        if (isUserType(USER_TYPE_GUEST))
            return USER_TYPE_GUEST;
        else if (isUserType(USER_TYPE_DISTRIBUTOR))
            return USER_TYPE_DISTRIBUTOR;
        else if (isUserType(USER_TYPE_ATP))
            return USER_TYPE_ATP;
        else if (isUserType(USER_TYPE_SPECIALIST))
            return USER_TYPE_SPECIALIST;

        return USER_TYPE_ALL;
    }

    /**
     * Get the role that a user can see
     *
     * @return string
     */
    public ArrayList<String> getAvailableUserRoles() {
        // The specialist role gets the widest set; for example, a saved "Distributor" yields
        // ["Distributor", "All"].
        ArrayList<String> result = new ArrayList<>();

        if (isUserType(USER_TYPE_SPECIALIST)) {
            result.add("Specialist");
            result.add("Distributor");
            result.add("ATP");
            result.add("All");
        } else if (isUserType(USER_TYPE_DISTRIBUTOR)) {
            result.add("Distributor");
            result.add("All");
        } else if (isUserType(USER_TYPE_ATP)) {
            result.add("ATP");
            result.add("All");
        } else if (isUserType(USER_TYPE_GUEST)) {
            result.add("ATP");
            result.add("All");
            result.add("All");
        } else if (isUserType(USER_TYPE_ALL)) {
            result.add("All");
        }

        return result;
    }

    /**
     * Save install flag
     *
     * @param value
     */
    public void setInstallFirst(boolean value) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putBoolean(PREF_FIRST_INSTALL, value);

        editor.apply();
    }

    /**
     * Check install flag
     *
     * @return boolean
     */
    public boolean isInstallFirst() {
        // False when the key was never written.
        return KPAApplication.getAppSharedPreference().getBoolean(PREF_FIRST_INSTALL, false);
    }

    /**
     * Set install flag
     *
     * @param value
     */
    public void setInstallFirstRun(boolean value) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        // Kept under its own key, separate from PREF_FIRST_INSTALL, so the two flags change
        // independently.
        editor.putBoolean(PREF_FIRST_INSTALL_RUN, value);

        editor.apply();
    }

    /**
     * Flag whether install is running at application launch
     *
     * @return boolean
     */
    public boolean isInstallFirstrun() {
        return KPAApplication.getAppSharedPreference().getBoolean(PREF_FIRST_INSTALL_RUN, false);
    }

    /**
     * Check whether the content has been downloaded or not
     *
     * @return boolean
     */

    public boolean isContentDownloaded() {
        // False until setContentDownloaded(true) has been applied.
        return KPAApplication.getAppSharedPreference().getBoolean(PREF_CONTENT_DOWNLOADED, false);
    }

    /**
     * Set flag whether the content has been downloaded or not
     *
     * @param value
     */

    public void setContentDownloaded(boolean value) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putBoolean(PREF_CONTENT_DOWNLOADED, value);

        editor.apply();
    }

    /**
     * Persists the partner flag; isSylarioPartner reads it back with a default of false.
     */
    public void setSylarioPartnerFlag(boolean value) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putBoolean(PREF_IS_SYLARIO_PARTNER, value);

        editor.apply();
    }

    public boolean isSylarioPartner() {
        return KPAApplication.getAppSharedPreference().getBoolean(PREF_IS_SYLARIO_PARTNER, false);
    }

    /**
     * Persists the domain flag; isSylarioDomain reads it back with a default of false.
     */
    public void setSylarioDomainFlag(boolean value) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putBoolean(PREF_IS_SYLARIO_DOMAIN, value);

        editor.apply();
    }

    public boolean isSylarioDomain() {
        return KPAApplication.getAppSharedPreference().getBoolean(PREF_IS_SYLARIO_DOMAIN, false);
    }

    /**
     * Get flag which indicates we should update the content or not
     *
     * @return boolean
     */
    public boolean getShouldUpdateContent() {
        // False by default, so content is not marked for update until a caller sets the flag.
        return KPAApplication.getAppSharedPreference().getBoolean(PREF_SHOULD_UPDATE_CONTENT, false);
    }

    /**
     * Set flag which indicates we should update the content or not
     *
     * @param value boolean
     */
    public void setShouldUpdateContent(boolean value) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        editor.putBoolean(PREF_SHOULD_UPDATE_CONTENT, value);

        editor.apply();
    }

    /**
     * Save the PIN code of user
     *
     * @param pinCode string
     */
    public void saveUserPIN(String pinCode) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();

        // The PIN string is saved exactly as given; getUserPIN returns "" when nothing was saved.
        editor.putString(PREF_USER_PIN, pinCode);

        editor.apply();
    }

    /**
     * Get the PIN code of the user
     *
     * @return string PIN
     */
    public String getUserPIN() {
        return KPAApplication.getAppSharedPreference().getString(PREF_USER_PIN, "");
    }

    /**
     * Get the list of search categories available for the current user role
     *
     * @return array list of search categories
     */
    public ArrayList<SearchCategory> getSearchCategories() {
        // Category ids are 0 all, 1 products, 2 industries, 3 comparison, 4 toolboxes and 5
        // promotions, and getAllSearchItemList switches on these ids. Only id 0 takes its title
        // from a translated string resource; the other titles come from PartnerCMS and are "" when
        // it is null.
        ArrayList<SearchCategory> searchItemList = new ArrayList<>();

        searchItemList.add(new SearchCategory(0, Translate.getInstance().translate(KPAApplication.getAppContext().getString(R.string.all)), R.drawable.ic_search_black, R.drawable.ic_search_red));
        PartnerCMS partnerCMS = Translate.getInstance().getPartnerCMS();
        String productsTabTitle = partnerCMS!= null? partnerCMS.getProductButtonTitle() : "";
        searchItemList.add(new SearchCategory(1, productsTabTitle, R.drawable.ic_products_black, R.drawable.ic_products_red));
        // getUserRole returns one value, so at most one of the role blocks below runs. The
        // resulting ids are: guest 0,1,2,4,5; distributor 0,1,3,5; ATP 0,1,2,4,5; specialist
        // 0,1,2,3,4,5; and an unmatched role 0,1,5.
        if (getUserRole() == USER_TYPE_GUEST) {
            String industriesTabTitle = partnerCMS!= null? partnerCMS.getApplicationButtonTitle() : "";
            searchItemList.add(new SearchCategory(2, industriesTabTitle, R.drawable.ic_industries_technologies_black, R.drawable.ic_industries_technologies_red));
            String featuredToolboxTabTitle = partnerCMS!= null? partnerCMS.getFeaturedToolBoxButtonTitle() : "";
            searchItemList.add(new SearchCategory(4, featuredToolboxTabTitle, R.drawable.ic_featured_toolboxes_black, R.drawable.ic_featured_toolboxes_red));
        }
        if (getUserRole() == USER_TYPE_DISTRIBUTOR) {
            String industryComparisonTabTitle = partnerCMS!= null? partnerCMS.getIndustryComparisonButtonTitle() : "";
            searchItemList.add(new SearchCategory(3, industryComparisonTabTitle, R.drawable.ic_competitive_alternatives_black, R.drawable.ic_competitive_alternatives_red));
        }
        if (getUserRole() == USER_TYPE_ATP) {
            String industriesTabTitle = partnerCMS!= null? partnerCMS.getApplicationButtonTitle() : "";
            searchItemList.add(new SearchCategory(2, industriesTabTitle, R.drawable.ic_industries_technologies_black, R.drawable.ic_industries_technologies_red));
            String featuredToolboxTabTitle = partnerCMS!= null? partnerCMS.getFeaturedToolBoxButtonTitle() : "";
            searchItemList.add(new SearchCategory(4, featuredToolboxTabTitle, R.drawable.ic_featured_toolboxes_black, R.drawable.ic_featured_toolboxes_red));
        }

        if (getUserRole() == USER_TYPE_SPECIALIST) {
            String industriesTabTitle = partnerCMS!= null? partnerCMS.getApplicationButtonTitle() : "";
            searchItemList.add(new SearchCategory(2, industriesTabTitle, R.drawable.ic_industries_technologies_black, R.drawable.ic_industries_technologies_red));
            String industryComparisonTabTitle = partnerCMS!= null? partnerCMS.getIndustryComparisonButtonTitle() : "";
            searchItemList.add(new SearchCategory(3, industryComparisonTabTitle, R.drawable.ic_competitive_alternatives_black, R.drawable.ic_competitive_alternatives_red));
            String featuredToolboxTabTitle = partnerCMS!= null? partnerCMS.getFeaturedToolBoxButtonTitle() : "";
            searchItemList.add(new SearchCategory(4, featuredToolboxTabTitle, R.drawable.ic_featured_toolboxes_black, R.drawable.ic_featured_toolboxes_red));
        }

        // Promotions are added for every role and are always the last category.
        String promotionTabTitle = partnerCMS!= null? partnerCMS.getPromotionTabTitle() : "";
        searchItemList.add(new SearchCategory(5, promotionTabTitle, R.drawable.ic_promotions_black, R.drawable.ic_promotions_red));

        return searchItemList;
    }

    /**
     * Builds a fresh category list on each call. An unknown id falls back to element 0, which is
     * always the "all" category, so the result is never null.
     */
    public SearchCategory getSearchCategory(int categoryID) {
        ArrayList<SearchCategory> searchCategories = getSearchCategories();

        for (SearchCategory searchCategory : searchCategories)
            if (searchCategory.getId() == categoryID)
                return searchCategory;

        return searchCategories.get(0);
    }

    public ArrayList<SearchItemModel> getAllSearchItemList(boolean makeNew) {
        // Replaces the field with a new list, so a list returned by an earlier call is not changed
        // by this rebuild.
        allSearchItemList = new ArrayList<>();
        allSearchItemList.clear();

        // Category 0 has no case and adds nothing, so the merged contents follow exactly the
        // role-based categories.
        for (SearchCategory searchCategory : KPAUserService.getInstance().getSearchCategories()) {
            switch (searchCategory.getId()) {
                case 1:
                    // addAll copies the items into the merged list, leaving the per-category cache
                    // lists unchanged; with makeNew true, each cache is rebuilt before it is
                    // copied.
                    allSearchItemList.addAll(getProductsSearchItemList(makeNew));
                    break;
                case 2:
                    allSearchItemList.addAll(getIndustriesTechnologiesSearchItemList(makeNew));
                    break;
                case 3:
                    // Repeats the role rule from getSearchCategories, which adds category 3 only
                    // for specialists and distributors.
                    if (KPAUserService.getInstance().isUserType(USER_TYPE_SPECIALIST) || KPAUserService.getInstance().isUserType(USER_TYPE_DISTRIBUTOR)) {
                        allSearchItemList.addAll(getCompetitiveAlternativesSearchItemList(makeNew));
                    }
                    break;
                case 4:
                    allSearchItemList.addAll(getFeaturedToolboxesSearchItemList(makeNew));
                    break;
                case 5:
                    allSearchItemList.addAll(getPromotionsSearchItemList(makeNew));
                    break;
            }
        }

        try {
            // Orders items by name followed by description, using String.compareTo. The comparison
            // is case-sensitive by character code, so "Zeta" sorts before "alpha"; a null name or
            // description is concatenated as the text "null".
            Collections.sort(allSearchItemList, new Comparator<SearchItemModel>() {
                @Override
                public int compare(SearchItemModel lhs, SearchItemModel rhs) {
                    String comparisonStringLHS = lhs.getName() + lhs.getDescription();
                    String comparisonStringRHS = rhs.getName() + rhs.getDescription();
                    return comparisonStringLHS.compareTo(comparisonStringRHS);
                }
            });
        } catch (IllegalArgumentException e) {
            // Sort failures are only printed, and the merged list is still returned in whatever
            // order it was left.
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return allSearchItemList;
    }

    /**
     * Not part of getAllSearchItemList; callers use it directly for replaced products.
     */
    public ArrayList<SearchItemModel> getReplacedProductsSearchItemList(boolean makeNew) {
        // makeNew replaces the reference instead of clearing it, so lists handed out earlier keep
        // their items.
        if (makeNew)
            replacedProductsSearchItemList = new ArrayList<>();

        // Only an empty cache triggers a load, so a source that returns no items is queried again
        // on every call.
        if (replacedProductsSearchItemList.size() == 0) {
            List<ReplacedProduct> replacedProducts = KPAProductService.getInstance().getAllReplacedProducts();
            replacedProductsSearchItemList.addAll(GenericHelper.getInstance().convert2SearchItemListFromReplacedProducts(replacedProducts));
        }

        return replacedProductsSearchItemList;
    }

    /**
     * Same cache pattern, filled from the product details of KPAProductService.
     */
    public ArrayList<SearchItemModel> getProductsSearchItemList(boolean makeNew) {
        if (makeNew)
            productsSearchItemList = new ArrayList<>();

        if (productsSearchItemList.size() == 0) {
            productsSearchItemList.addAll(GenericHelper.getInstance().convert2SearchItemListFromProducts(KPAProductService.getInstance().getAllProductDetails()));
        }

        return productsSearchItemList;
    }

    /**
     * Same cache pattern, filled from KPAApplicationService application details.
     */
    public ArrayList<SearchItemModel> getIndustriesTechnologiesSearchItemList(boolean makeNew) {
        if (makeNew)
            industriesTechnologiesSearchItemList = new ArrayList<>();

        if (industriesTechnologiesSearchItemList.size() == 0) {
            industriesTechnologiesSearchItemList.addAll(GenericHelper.getInstance().convert2SearchItemListFromApplications(KPAApplicationService.getInstance().getAllApplicationDetails()));
        }

        return industriesTechnologiesSearchItemList;
    }

    /**
     * Same cache pattern, filled from the competitive advantages of KPAProductService.
     */
    public ArrayList<SearchItemModel> getCompetitiveAlternativesSearchItemList(boolean makeNew) {
        if (makeNew)
            competitiveAlternativesSearchItemList = new ArrayList<>();

        if (competitiveAlternativesSearchItemList.size() == 0) {
            competitiveAlternativesSearchItemList.addAll(GenericHelper.getInstance().convert2SearchItemListFromCompetitiveAdvantages(KPAProductService.getInstance().getAllCompetitiveAdvantages()));
        }

        return competitiveAlternativesSearchItemList;
    }

    /**
     * Same cache pattern, filled from KPAFeaturedToolboxService.
     */
    public ArrayList<SearchItemModel> getFeaturedToolboxesSearchItemList(boolean makeNew) {
        if (makeNew)
            featuredToolboxesSearchItemList = new ArrayList<>();

        if (featuredToolboxesSearchItemList.size() == 0) {
            featuredToolboxesSearchItemList.addAll(GenericHelper.getInstance().convert2SearchItemListFromFeaturedToolboxes(KPAFeaturedToolboxService.getInstance().getAllFeaturedToolboxes()));
        }

        return featuredToolboxesSearchItemList;
    }

    /**
     * Same cache pattern, filled from the promotions of KPAProductService.
     */
    public ArrayList<SearchItemModel> getPromotionsSearchItemList(boolean makeNew) {
        if (makeNew)
            promotionsSearchItemList = new ArrayList<>();

        if (promotionsSearchItemList.size() == 0) {
            promotionsSearchItemList.addAll(GenericHelper.getInstance().convert2SearchItemListFromPromotions(KPAProductService.getInstance().getAllPromotions()));
        }

        return promotionsSearchItemList;
    }


}
