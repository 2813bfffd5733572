/*
 * Provides shared helpers for the app. It converts between localized region and language names,
 * their tags and their locales by array position, checks form factor, connectivity, permissions
 * and email format, and turns model lists into SearchItemModel lists for the search screens. The
 * region and language arrays are rebuilt from string resources on every call. All lookups rely on
 * the arrays sharing one order, so index i in the names, translated names, tags and locales always
 * describes the same entry. The competitive-advantage conversion also filters, sorts and merges
 * duplicate rows.
 */
package com.sylario.keysightpartnerapps.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.SearchItemModel;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.model.other.ReplacedProduct;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.KPAUserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GenericHelper {
    /**
     * Created eagerly at class load; getInstance always returns this one object.
     */
    private static GenericHelper ourInstance = new GenericHelper();

    public static GenericHelper getInstance() {
        return ourInstance;
    }

    public String getStringFromArraySeparatedByComma(List<String> list) {

        if (list != null) {
            // Joins with a comma and a space, so ["a","b"] becomes "a, b"; a null list gives an
            // empty string.
            return TextUtils.join(", ", list);
        } else {
            return "";
        }
    }

    public List<String> getListFromStringSeparatedByComma(String string) {

        if (string != null) {
            // Splits only on a comma followed by a space, so "a,b" stays one element and "a, b"
            // gives [a, b]. The result from Arrays.asList is fixed-size, so add or remove on it
            // throws. An empty string gives a one-element list holding an empty string.
            return Arrays.asList(string.split(", "));
        } else {
            // A null input gives a new, mutable, empty list, unlike the fixed-size list above.
            return new ArrayList<>();
        }
    }

    public String[] getAllRegions() {
        Context context = KPAApplication.getAppContext();
        // There are five regions in a fixed order, which getAllRegionsTranslated and
        // getAllRegionTags must match, because getRegionTag pairs entries by index.
        return new String[]{
                context.getString(R.string.region_americas),
                context.getString(R.string.region_europe_middle_east_africa_india),
                context.getString(R.string.region_greater_china),
                context.getString(R.string.region_japan),
                context.getString(R.string.region_korea_south_pacific)
        };
    }

    public String[] getAllRegionsTranslated() {
        Context context = KPAApplication.getAppContext();
        // Same five regions in the same order, each passed through Translate, so
        // getTranslatedRegionIndex positions line up with getAllRegions.
        return new String[]{
                Translate.getInstance().translate(context.getString(R.string.region_americas)),
                Translate.getInstance().translate(context.getString(R.string.region_europe_middle_east_africa_india)),
                Translate.getInstance().translate(context.getString(R.string.region_greater_china)),
                Translate.getInstance().translate(context.getString(R.string.region_japan)),
                Translate.getInstance().translate(context.getString(R.string.region_korea_south_pacific))
        };
    }

    public String[] getAllRegionTags() {
        Context context = KPAApplication.getAppContext();
        return new String[]{
                context.getString(R.string.region_tag_americas),
                context.getString(R.string.region_tag_europe_middle_east_africa_india),
                context.getString(R.string.region_tag_greater_china),
                context.getString(R.string.region_tag_japan),
                context.getString(R.string.region_tag_korea_south_pacific)
        };
    }

    public String[] getAllLanguages() {
        Context context = KPAApplication.getAppContext();
        // There are six languages in a fixed order, which must match getAllLanguagesTags,
        // getAllLocales and getAllLanguagesTranslated.
        return new String[]{
                context.getString(R.string.language_english),
                context.getString(R.string.language_chinese_simplified),
                context.getString(R.string.language_chinese_traditional),
                context.getString(R.string.language_japanese),
                context.getString(R.string.language_korean),
                context.getString(R.string.language_russian)
        };
    }

    public String[] getAllLanguagesTranslated() {
        Context context = KPAApplication.getAppContext();
        ArrayList<String> listLanguages = new ArrayList<>();
        // Shows every language name in the user's own language. The stored user language must be
        // exactly one of getAllLanguages, because otherwise getLanguageIndex returns -1 and this
        // index throws ArrayIndexOutOfBoundsException. For a Japanese user, index 3 picks the
        // Japanese locale and each entry below is rendered in Japanese.
        Locale userLocale = getAllLocales()[getLanguageIndex(KPAUserService.getInstance().getUserLanguage())];
        listLanguages.add(new Locale(context.getString(R.string.language_code_english)).getDisplayName(userLocale));
        // The two Chinese entries use platform locales that include a country, so their display
        // names carry a region qualifier, while the others are language-only locales built from
        // resource codes.
        listLanguages.add(Locale.SIMPLIFIED_CHINESE.getDisplayName(userLocale));
        listLanguages.add(Locale.TRADITIONAL_CHINESE.getDisplayName(userLocale));
        listLanguages.add(new Locale(context.getString(R.string.language_code_japanese)).getDisplayName(userLocale));
        listLanguages.add(new Locale(context.getString(R.string.language_code_korean)).getDisplayName(userLocale));
        listLanguages.add(new Locale(context.getString(R.string.language_code_russian)).getDisplayName(userLocale));
        return listLanguages.toArray(new String[listLanguages.size()]);
    }

    public String getEnglishLanguage(String translatedLanguage) {

        String[] languagesTranslated = getAllLanguagesTranslated();

        // The translated list depends on the current user language, so a name saved under another
        // user language will not match. An unknown name falls back to index 0, the first language.
        int languageIndex = new ArrayList<>(Arrays.asList(languagesTranslated)).indexOf(translatedLanguage);

        if (languageIndex < 0)
            languageIndex = 0;

        return getAllLanguages()[languageIndex];
    }

    /**
     * Finds the given name's index in getAllLanguages() and returns the translated name at that
     * index (index 0 when the name is not found).
     */
    public String getTranslatedLanguage(String translatedLanguage) {

        String[] languagesTranslated = getAllLanguagesTranslated();

        int languageIndex = new ArrayList<>(Arrays.asList(getAllLanguages())).indexOf(translatedLanguage);

        if (languageIndex < 0)
            languageIndex = 0;

        // The result depends on the current user's language, because the translated list is
        // rebuilt from it on each call.
        return languagesTranslated[languageIndex];
    }

    public String[] getAllLanguagesTags() {
        Context context = KPAApplication.getAppContext();
        // There are six tags, in the same order as getAllLanguages, because getLanguageTag pairs
        // them by index.
        return new String[]{
                context.getString(R.string.language_tag_english),
                context.getString(R.string.language_tag_chinese_simplified),
                context.getString(R.string.language_tag_chinese_traditional),
                context.getString(R.string.language_tag_japanese),
                context.getString(R.string.language_tag_korean),
                context.getString(R.string.language_tag_russian)
        };
    }

    public Locale[] getAllLocales() {
        Context context = KPAApplication.getAppContext();
        // Same order as getAllLanguages; getAllLanguagesTranslated indexes this array with a
        // getAllLanguages position.
        return new Locale[]{
                new Locale(context.getString(R.string.language_code_english)),
                Locale.SIMPLIFIED_CHINESE,
                Locale.TRADITIONAL_CHINESE,
                new Locale(context.getString(R.string.language_code_japanese)),
                new Locale(context.getString(R.string.language_code_korean)),
                new Locale(context.getString(R.string.language_code_russian))
        };
    }

    public int getRegionIndex(String region) {
        String[] regions = getAllRegions();
        List<String> regionsList = new ArrayList<>(Arrays.asList(regions));

        // An exact, case-sensitive match; it returns -1 when the region is not listed. The same
        // holds for the three index lookups below.
        return regionsList.indexOf(region);
    }

    public int getTranslatedRegionIndex(String regionTranslated) {
        String[] regions = getAllRegionsTranslated();
        List<String> regionsList = new ArrayList<>(Arrays.asList(regions));

        return regionsList.indexOf(regionTranslated);
    }

    public int getLanguageIndex(String language) {
        String[] languages = getAllLanguages();
        List<String> languagesList = new ArrayList<>(Arrays.asList(languages));

        return languagesList.indexOf(language);
    }

    public int getTranslatedLanguageIndex(String languageTranslated) {
        String[] languages = getAllLanguagesTranslated();
        List<String> languagesList = new ArrayList<>(Arrays.asList(languages));

        return languagesList.indexOf(languageTranslated);
    }

    public String getRegionTag(String region) {
        String[] regions = getAllRegions();
        String[] regionTags = getAllRegionTags();

        // A linear scan by position. A null or unknown region never matches and falls back to the
        // first tag.
        for (int i = 0; i < regions.length; i++) {
            if (regions[i].equals(region)) {
                return regionTags[i];
            }
        }
        return regionTags[0];
    }

    public String getLanguageTag(String language) {
        String[] languages = getAllLanguages();
        String[] languageTags = getAllLanguagesTags();

        // The same fallback as getRegionTag: an unmatched or null language returns the first tag
        // instead of failing.
        for (int i = 0; i < languages.length; i++) {
            if (languages[i].equals(language)) {
                return languageTags[i];
            }
        }
        return languageTags[0];

    }

    public boolean isTablet(Context context) {
        // Uses the smallest width, which does not change with rotation, so a device counts as a
        // tablet in both orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isTabletOrLandscape(Context context) {
        // True for any device in landscape, so phones turned sideways take the same path as
        // tablets.
        return isLandscapeMode(context) || isTablet(context);
    }

    public boolean isEmailValid(String email) {
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,15}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public String getAppVersionName() {
        String versionName = "";

        try {
            PackageManager manager = KPAApplication.getAppContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(KPAApplication.getAppContext().getPackageName(), 0);
            // Returns an empty string when the package lookup fails.
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public boolean isStoragePermissionGranted(Activity activity) {
        // Both storage and camera permissions must be granted to return true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Security", "Permission is granted");
                return true;
            } else {
                Log.v("Security", "Permission is revoked");
                // Requests both permissions with request code 1 and returns false at once; the
                // user's answer arrives later, through the activity's permission result callback.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Security", "Permission is granted");
            return true;
        }
    }

    public boolean isWiFiAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) KPAApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // False when there is no active network, and also when the active network is not Wi-Fi,
        // such as mobile data.
        return activeNetwork != null &&
                activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public String getImagePath(Context context, Uri contentUri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Reads only the DATA column of the first row; the result is null when the query returns
        // no rows.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(columnIndex);
        }
        cursor.close();
        return result;
    }

    public ArrayList<SearchItemModel> convert2SearchItemListFromProducts(List<ProductDetails> productList) {
        ArrayList<SearchItemModel> searchList = new ArrayList<>();
        // Gives one SearchItemModel per element, in input order; the converters below follow the
        // same pattern, and a null list throws.
        for (ProductDetails productDetails : productList) {
            searchList.add(new SearchItemModel(productDetails));
        }
        return searchList;
    }

    public ArrayList<SearchItemModel> convert2SearchItemListFromReplacedProducts(List<ReplacedProduct> productList) {
        ArrayList<SearchItemModel> searchList = new ArrayList<>();
        for (ReplacedProduct productDetails : productList) {
            searchList.add(new SearchItemModel(productDetails));
        }
        return searchList;
    }

    public ArrayList<SearchItemModel> convert2SearchItemListFromApplications(List<ApplicationDetails> applicationList) {
        ArrayList<SearchItemModel> searchList = new ArrayList<>();
        for (ApplicationDetails applicationDetails : applicationList) {
            searchList.add(new SearchItemModel(applicationDetails));
        }
        return searchList;
    }

    /**
     * Keeps only competitor entries: rows whose company is "Sylario", in any case, are dropped.
     * The rest are sorted so that duplicates sit next to each other, then merged.
     */
    public ArrayList<SearchItemModel> convert2SearchItemListFromCompetitiveAdvantages(List<ProductCompetitiveAdvantage> competitiveAdvantages) {
        ArrayList<SearchItemModel> searchTmpList = new ArrayList<>();
        ArrayList<SearchItemModel> searchList = new ArrayList<>();

        for (ProductCompetitiveAdvantage productCompetitiveAdvantage : competitiveAdvantages) {

            //Filter all the Sylario records in the Competitive Advantages tab
            if (productCompetitiveAdvantage.getCompanyName().equalsIgnoreCase("Sylario")) {
                continue;
            } else {
                searchTmpList.add(new SearchItemModel(productCompetitiveAdvantage));
            }
        }

        // Sorts on name and description joined together, so duplicates become adjacent; the merge
        // loop below only detects neighbouring duplicates. A null name or description joins as the
        // text null.
        Collections.sort(searchTmpList, new Comparator<SearchItemModel>() {
            @Override
            public int compare(SearchItemModel o1, SearchItemModel o2) {
                return (o1.getName() + o1.getDescription()).compareTo(o2.getName() + o2.getDescription());
            }
        });

        // Holds the name and description of the last item kept, so each item is compared only with
        // its predecessor in sorted order.
        String mName = "", mDescription = "";
        for (SearchItemModel searchItem : searchTmpList) {

            //Eliminate all competitor duplications based on name and description
            if (!searchList.isEmpty() &&
                    getTrimmedString(searchItem.getName()).equals(mName) &&
                    getTrimmedString(searchItem.getDescription()).equals(mDescription)) {

                //Combine the product detail IDs of the duplicates into the kept item
                ((ProductCompetitiveAdvantage) searchList.get(searchList.size() - 1).getData()).addProductDetailID(
                        ((ProductCompetitiveAdvantage) searchItem.getData()).getProductDetailID());

            } else {
                // Example: rows A/x with id 1, A/x with id 2 and B/y with id 3 give two items, and
                // the first item's data receives id 2 through addProductDetailID.
                searchList.add(searchItem);

                //init duplication indicator string
                mName = getTrimmedString(searchItem.getName());
                mDescription = getTrimmedString(searchItem.getDescription());
            }

        }

        return searchList;
    }

    public ArrayList<SearchItemModel> convert2SearchItemListFromFeaturedToolboxes(List<CampaignToolbox> featuredToolboxes) {
        ArrayList<SearchItemModel> searchList = new ArrayList<>();
        for (CampaignToolbox featuredToolbox : featuredToolboxes) {
            searchList.add(new SearchItemModel(featuredToolbox));
        }
        return searchList;
    }

    public ArrayList<SearchItemModel> convert2SearchItemListFromPromotions(List<Promotion> promotions) {
        ArrayList<SearchItemModel> searchList = new ArrayList<>();
        for (Promotion promotion : promotions) {
            searchList.add(new SearchItemModel(promotion));
        }
        return searchList;
    }

    public int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The context must be an Activity, or the cast throws ClassCastException. The result is
        // the default display's height in pixels, and getScreenWidth below follows the same rule
        // for width.
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static String getTrimmedString(String source) {
        // Turns null and the text null, in any case, into an empty string. Whitespace is not
        // removed, so " a " stays " a ".
        return source == null ? "" : (source.equalsIgnoreCase("null") ? "" : source);
    }

    /**
     * Only "&amp;" is decoded, and other entities stay as they are. A null source throws.
     */
    public static String getReplaceString(String source) {
        // One pass only, so &amp;lt; becomes &lt; and is not decoded further.
        return source.replace("&amp;", "&");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Needs an active network that is also connected; a connecting network counts as
        // unavailable here.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean isInternetOn(FragmentActivity context) {

        // get Connectivity Manager object to check connection
        ConnectivityManager
                connec
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (getNetworkState(connec, 0)
                == NetworkInfo.State.CONNECTED
                || getNetworkState(connec, 0)
                == NetworkInfo.State.CONNECTING
                || getNetworkState(connec, 1)
                == NetworkInfo.State.CONNECTING
                || getNetworkState(connec, 1)
                == NetworkInfo.State.CONNECTED) {

            // if connected with internet
            return true;

        } else if (
                getNetworkState(connec, 0)
                        == NetworkInfo.State.DISCONNECTED
                        || getNetworkState(connec, 1)
                        == NetworkInfo.State.DISCONNECTED) {

            // not connected with internet
            return false;
        }
        // Network types 0 and 1 count as online when either is connected or connecting; every
        // other state, including a missing network, ends as false.
        return false;
    }

    private static NetworkInfo.State getNetworkState(ConnectivityManager connec, int networkType) {
        NetworkInfo info = connec.getNetworkInfo(networkType);
        // A device with no network of the given type reports UNKNOWN instead of null, so the
        // comparisons in isInternetOn never see null.
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }

    /**
     * <p>Returns the brand name of the app.</p>
     *
     * @return 'BrandName'
     */

    public String getApplicationName() {
        // Returns a fixed literal that does not depend on package info, resources or locale.
        return "DISTY";
    }

}
