/*
 * Fills the local database from the REST consumers, either with every content table in a fixed
 * order or with only the tables whose server timestamps are newer than the stored ones. A caller
 * picks the stale tables with getUpdateAvailableTimestamps, then calls downloadAll or
 * updateContent. Both convert region and language to tags and start a DownloadOperation background
 * task. That task resets the shared downloadItemIndex and runs the download steps off the main
 * thread, posting a progress event after each table. When it ends, it records analytics, stores
 * the update date and clears the DAO session cache on success, then passes the DownloadResponse to
 * the listener.
 */
package com.sylario.keysightpartnerapps.util.download;

import android.os.AsyncTask;
import android.util.Log;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.DownloadResponse;
import com.sylario.keysightpartnerapps.model.other.Timestamp;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.service.database.dao.other.TimestampDao;
import com.sylario.keysightpartnerapps.service.rest.ApplicationAPIConsumer;
import com.sylario.keysightpartnerapps.service.rest.GeneralAPIConsumer;
import com.sylario.keysightpartnerapps.service.rest.ProductAPIConsumer;
import com.sylario.keysightpartnerapps.util.ErrorHelper;
import com.sylario.keysightpartnerapps.util.EventManager;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadManager {
    private static final String TAG = "DownloadManager";

    // region Constants
    private static final String TABLE_NAME_Parent_Products = "Parent_Products";
    /**
     * Product table names, compared case-insensitively in downloadUpdates against the name each
     * Timestamp reports for the current language. Each name selects the ProductAPIConsumer call
     * that refills that table.
     */
    private static final String TABLE_NAME_Child_Products = "Child_Products";
    private static final String TABLE_NAME_Parent_Child_Products_Map = "Parent_Child_Products_Map";
    private static final String TABLE_NAME_Child_Products_Map = "Child_Products_Map";
    private static final String TABLE_NAME_Product_Detail = "Product_Detail";
    private static final String TABLE_NAME_Product_Application_Map = "Product_Application_Map";
    private static final String TABLE_NAME_Product_Icon_DocLibrary = "Product_Icon_DocLibrary";
    private static final String TABLE_NAME_Product_Options_Map = "Product_Options_Map";
    private static final String TABLE_NAME_Options = "Options";
    private static final String TABLE_NAME_Promotions = "Promotions";
    private static final String TABLE_NAME_Product_Icon_YouTube = "Product_Icon_YouTube";
    private static final String TABLE_NAME_Products_Related = "Products_Related";
    private static final String TABLE_NAME_Competitive_Advantage = "Competitive_Advantage";
    private static final String TABLE_NAME_Competitive_Company = "Competitive_Company";
    private static final String TABLE_NAME_Advantage_Map = "Advantage_Map";
    private static final String TABLE_NAME_Competitive_Model = "Competitive_Model";

    /**
     * Application table names, matched the same way as the product names, each selecting one
     * ApplicationAPIConsumer call.
     */
    private static final String TABLE_NAME_Parent_Apps = "Parent_Apps";
    private static final String TABLE_NAME_Child_Apps = "Child_Apps";
    private static final String TABLE_NAME_Parent_Child_Apps_Map = "Parent_Child_Apps_Map";
    private static final String TABLE_NAME_App_Detail = "App_Detail";
    private static final String TABLE_NAME_app_detail_related_map = "app_detail_related_map";
    private static final String TABLE_NAME_App_Icon_YouTube = "App_Icon_YouTube";
    private static final String TABLE_NAME_App_Icon_QAT = "App_Icon_QAT";
    private static final String TABLE_NAME_App_Icon_Seminar = "App_Icon_Seminar";
    private static final String TABLE_NAME_App_Icon_Website = "App_Icon_Website";

    /**
     * Names for the remaining tables, mostly served by GeneralAPIConsumer. Both company and
     * Partner_Auth lead to the same partner-list download, and ReplacedProducts goes to
     * ProductAPIConsumer.
     */
    private static final String TABLE_NAME_Selection_Questions = "Selection_Questions";
    private static final String TABLE_NAME_Help = "Help";
    private static final String TABLE_NAME_Help_Detail = "Help_Detail";
    private static final String TABLE_NAME_new_cms = "new_cms";
    private static final String TABLE_NAME_company = "company";
    private static final String TABLE_NAME_partner = "Partner_Auth";
    private static final String TABLE_NAME_Toolbox = "Toolbox";
    private static final String TABLE_NAME_Campaign_Detail = "Campaign_Detail";
    private static final String TABLE_NAME_ReplacedProducts = "ReplacedProducts";
    // endregion

    private static DownloadManager ourInstance = new DownloadManager();

    /**
     * The instance is created eagerly when the class loads, so every caller shares one
     * downloadItemIndex and one set of table constants.
     */
    public static DownloadManager getInstance() {
        return ourInstance;
    }

    /**
     * Progress counter shared by all download steps. onPreExecute sets it to 0 and each finished
     * table pre-increments it, so the first event carries 1. A full download ends at the value
     * getDownloadItemCount returns, while an update ends at however many tables matched.
     */
    private int downloadItemIndex = 0;

    /**
     * Inner, non-static task, so its callbacks and background work read and write the enclosing
     * manager's downloadItemIndex. Each instance is built and executed once by downloadAll or
     * updateContent.
     */
    private class DownloadOperation extends AsyncTask<Void, Void, DownloadResponse> {
        private String region = "";
        private String language = "";
        private boolean isUpdate = false;
        /**
         * Starts as an empty list, so an update task whose setTimestamps was never called finishes
         * as a success without downloading anything.
         */
        private ArrayList<Timestamp> timestamps = new ArrayList<>();
        private DownloadEventListener downloadEventListener;

        /**
         * Region and language arrive already converted to tags by the public entry points.
         * isUpdate chooses between the full sequence and the timestamp-driven path in
         * doInBackground. The listener may be null, and both callbacks check for that.
         */
        public DownloadOperation(String region, String language, boolean isUpdate, DownloadEventListener downloadEventListener) {
            this.region = region;
            this.language = language;
            this.downloadEventListener = downloadEventListener;
            this.isUpdate = isUpdate;
        }

        /**
         * Must be called before execute so doInBackground sees the list. The list reference is
         * stored as passed, not copied.
         */
        public void setTimestamps(ArrayList<Timestamp> timestamps) {
            this.timestamps = timestamps;
        }

        @Override
        protected void onPreExecute() {
            // AsyncTask runs this on the thread that calls execute, before any background work, so
            // the counter reset and the onPreDownload notification happen before the first
            // progress event.
            Log.e(TAG, "Started downloading content");

            downloadItemIndex = 0;// Reset item index
            // Notify pre-downloading to event listener
            if (downloadEventListener != null) {
                downloadEventListener.onPreDownload();
            }
            // Start analytics
            KPAAnalyticsService.getInstance().timeContentDownloadEvent(KPAApplication.getAppContext());
        }

        @Override
        protected DownloadResponse doInBackground(Void... params) {
            DownloadResponse result = null;

            try {
                // A full download always runs all three groups, products then applications then
                // others, so the progress index climbs from 1 to 37 in that order.
                if (!isUpdate) {
                    // Download all
                    downloadProducts(region, language);
                    downloadApplications(region, language);
                    downloadOthers(region, language);
                } else {
                    // Update
                    if (timestamps.size() > 0) {
                        downloadUpdates(timestamps, region, language);
                    }
                }

                // Success carries empty error type and message strings, and onPostExecute reads
                // only isSucceeded on this path.
                result = new DownloadResponse(true, "", "");
            } catch (IOException e) {
                e.printStackTrace();
                // Builds the failure response from ErrorHelper, with download_error and
                // unidentified_error_occured as the fallback resources for the error type and the
                // message.
                result = new DownloadResponse(false,
                        ErrorHelper.getInstance().getErrorType(e, R.string.download_error),
                        ErrorHelper.getInstance().getErrorMessage(e, R.string.unidentified_error_occured));
            }

            return result;
        }

        @Override
        protected void onPostExecute(DownloadResponse response) {
            KPAAnalyticsService.getInstance().trackContentDownload(KPAApplication.getAppContext(), response.isSucceeded(), isUpdate);

            // Notice download operation result
            if (response.isSucceeded()) {
                Log.e(TAG, "Successfully downloaded content");
                // Stamps the current time as the last content update, but only on success, so a
                // failed run leaves the previous date in place.
                KPAUserService.getInstance().saveLastUpdatedDate(new Date());
                // Marks the search data as stale so it is rebuilt from the freshly written tables.
                KPAApplication.getInstance().setShouldUpdateSearch(true);
                // Empties the greenDAO session's identity cache, so later queries load entities
                // from the new rows instead of returning objects cached before the download.
                DatabaseManager.getInstance().getDaoSession().clear();
            } else {
                Log.e(TAG, "Downloading content has been failed");
            }

            if (downloadEventListener != null) {
                // The listener is called after all bookkeeping above, so by the time it sees a
                // successful response the date, search flag and session have already been updated.
                downloadEventListener.onPostDownload(response);
            }
        }
    }

    /**
     * Returns the remote timestamps whose tables need refreshing. It never modifies
     * remoteTimestamps, and an empty input gives an empty result.
     */
    public ArrayList<Timestamp> getUpdateAvailableTimestamps(List<Timestamp> remoteTimestamps) {
        ArrayList<Timestamp> updateAvailableTimestamps = new ArrayList<>();

        // When the user service says content must be updated, every remote timestamp is taken
        // without comparison, for example after a change that makes all local tables stale.
        if (KPAUserService.getInstance().getShouldUpdateContent()) {
            updateAvailableTimestamps = new ArrayList<>(remoteTimestamps);
        } else {
            // Find the updated timestamp and collect them
            for (Timestamp timestamp : remoteTimestamps) {
                // Looks up the stored timestamp row with the same table name, building one query
                // per remote entry.
                QueryBuilder<Timestamp> queryBuilderTimestamp = DatabaseManager.getInstance().getDaoSession().getTimestampDao().queryBuilder();
                queryBuilderTimestamp.where(TimestampDao.Properties.TblName.eq(timestamp.getTblName()));
                List<Timestamp> localTimestamps = queryBuilderTimestamp.list();

                Timestamp localTimestamp = null;
                // If several local rows share the name, only the first one the query returns is
                // compared.
                if (localTimestamps.size() > 0) {
                    localTimestamp = localTimestamps.get(0);
                }

                // A table counts as stale only if a local row exists and the remote time is
                // strictly later. For example, remote 1000 ms against local 900 ms qualifies,
                // while equal times or a table with no local row are skipped.
                if ((localTimestamp != null) && (timestamp.getTimestamp().getTime() > localTimestamp.getTimestamp().getTime())) {
                    boolean shouldUpdateItem = true;

                    // Skip tables prefixed with a language tag other than the user's language
                    String[] prefixLangFormats = GenericHelper.getInstance().getAllLanguagesTags();
                    for (String prefix:prefixLangFormats){
                        if(timestamp.getTblName().startsWith(prefix)){
                            String userLangTag = GenericHelper.getInstance().getLanguageTag(KPAUserService.getInstance().getUserLanguage());
                            if (!userLangTag.equalsIgnoreCase(prefix)) {
                                shouldUpdateItem = false;
                                break;
                            }
                        }
                    }

                    if (shouldUpdateItem) {
                        updateAvailableTimestamps.add(timestamp);
                    }
                }
            }

        }

        return updateAvailableTimestamps;
    }

    /**
     * Converts region and language to the tags the API expects, then starts a task that downloads
     * every table. Control returns at once, and progress and the result reach the caller only
     * through events and the listener.
     */
    public void downloadAll(String region, String language, DownloadEventListener downloadEventListener) {
        region = GenericHelper.getInstance().getRegionTag(region);
        language = GenericHelper.getInstance().getLanguageTag(language);
        DownloadOperation downloadOperation = new DownloadOperation(region, language, false, downloadEventListener);
        downloadOperation.execute();
    }

    /**
     * Same tag conversion as downloadAll, but the task downloads only the tables named in
     * toBeUpdated, usually the list from getUpdateAvailableTimestamps. The list is handed to the
     * task before execute.
     */
    public void updateContent(ArrayList<Timestamp> toBeUpdated, String region, String language, DownloadEventListener downloadEventListener) {
        region = GenericHelper.getInstance().getRegionTag(region);
        language = GenericHelper.getInstance().getLanguageTag(language);

        DownloadOperation downloadOperation = new DownloadOperation(region, language, true, downloadEventListener);
        downloadOperation.setTimestamps(toBeUpdated);
        downloadOperation.execute();
    }


    /**
     * Refills the 18 product tables in a fixed order. After each one it posts
     * EVENT_DOWNLOAD_PROGRESS_INCREASED with the incremented index, so the first table posts 1 and
     * the last posts 18 in a full download. Calling it outside a task continues from whatever
     * value the counter already holds.
     */
    public void downloadProducts(String region, String language) throws IOException {
        ProductAPIConsumer productAPIConsumer = ProductAPIConsumer.getInstance();

        productAPIConsumer.downloadProductParentFamilies(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductChildFamilies(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductParentChildFamiliesMap(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductChildFamilyMap(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductDetails(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductApplicationMap(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductIconDocLibrary(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductOptionsMap(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductOptions(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductPromotions(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductIconYouTube(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductRelatedMap(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductCompetitiveAdvantage(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductCompetitiveCompanyModelMap(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductCompetitiveCompany(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductCompetitiveAdvantageMap(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadProductCompetitiveModel(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        productAPIConsumer.downloadReplacedProducts(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
    }

    /**
     * Refills the 9 application tables after the product group. In a full download the events
     * therefore carry 19 through 27.
     */
    public void downloadApplications(String region, String language) throws IOException {
        ApplicationAPIConsumer applicationAPIConsumer = ApplicationAPIConsumer.getInstance();

        applicationAPIConsumer.downloadApplicationParentCategory(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        applicationAPIConsumer.downloadApplicationChildCategory(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        applicationAPIConsumer.downloadApplicationParentChildCategoriesMap(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        applicationAPIConsumer.downloadAppDetails(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        applicationAPIConsumer.downloadApplicationIconYouTube(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        applicationAPIConsumer.downloadApplicationIconQAT(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        applicationAPIConsumer.downloadApplicationIconSeminar(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        applicationAPIConsumer.downloadApplicationIconWebsite(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        applicationAPIConsumer.downloadApplicationDetailsRelatedMap(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
    }

    /**
     * Refills the 10 general tables and posts 28 through 37 in a full download. The application
     * name is read once and passed only to the two help downloads.
     */
    public void downloadOthers(String region, String language) throws IOException {
        GeneralAPIConsumer generalAPIConsumer = GeneralAPIConsumer.getInstance();
        String appName = GenericHelper.getInstance().getApplicationName();

        generalAPIConsumer.downloadSelectionQuestions(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        generalAPIConsumer.downloadHelp(appName, region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        generalAPIConsumer.downloadHelpDetail(appName, region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        generalAPIConsumer.downloadPartnerCMS(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        // The timestamp table is fetched with no region or language, so every stored timestamp
        // comes from this one call.
        generalAPIConsumer.downloadTimestamp();
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        generalAPIConsumer.downloadNewPartnersList(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        generalAPIConsumer.downloadPromotions(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        generalAPIConsumer.downloadCampaignToolbox(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        generalAPIConsumer.downloadCampaignDetail(region, language);
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

        // Takes no region or language, and still counts as one step toward the total of 37.
        generalAPIConsumer.downloadUserFeedbackInfo();
        EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);

    }

    /**
     * Handles one Timestamp at a time. Its table name for the current language is compared against
     * every constant, and each matching branch runs its download and posts one progress event. A
     * name that matches nothing is skipped silently, with no event.
     */
    private void downloadUpdates(List<Timestamp> timestamps, String region, String language) throws IOException {
        for (Timestamp timestamp : timestamps) {
            // Resolved with the language tag, so the same Timestamp can yield a different table
            // name for another language.
            String tblName = timestamp.getDatabaseTableName(language);

            ProductAPIConsumer productAPIConsumer = ProductAPIConsumer.getInstance();
            ApplicationAPIConsumer applicationAPIConsumer = ApplicationAPIConsumer.getInstance();
            GeneralAPIConsumer generalAPIConsumer = GeneralAPIConsumer.getInstance();
            String appName = GenericHelper.getInstance().getApplicationName();

            // Branches are independent ifs, not else-ifs. Promotions, for instance, runs both the
            // product and the general promotions downloads and posts two events.
            if (tblName.equalsIgnoreCase(TABLE_NAME_Parent_Products)) {
                productAPIConsumer.downloadProductParentFamilies(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Child_Products)) {
                productAPIConsumer.downloadProductChildFamilies(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Parent_Child_Products_Map)) {
                productAPIConsumer.downloadProductParentChildFamiliesMap(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Child_Products_Map)) {
                productAPIConsumer.downloadProductChildFamilyMap(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Product_Detail)) {
                productAPIConsumer.downloadProductDetails(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Product_Application_Map)) {
                productAPIConsumer.downloadProductApplicationMap(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Product_Icon_DocLibrary)) {
                productAPIConsumer.downloadProductIconDocLibrary(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Product_Options_Map)) {
                productAPIConsumer.downloadProductOptionsMap(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Options)) {
                productAPIConsumer.downloadProductOptions(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Promotions)) {
                productAPIConsumer.downloadProductPromotions(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Product_Icon_YouTube)) {
                productAPIConsumer.downloadProductIconYouTube(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Products_Related)) {
                productAPIConsumer.downloadProductRelatedMap(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Competitive_Advantage)) {
                productAPIConsumer.downloadProductCompetitiveAdvantage(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Competitive_Model)) {
                productAPIConsumer.downloadProductCompetitiveCompanyModelMap(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Competitive_Company)) {
                productAPIConsumer.downloadProductCompetitiveCompany(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Advantage_Map)) {
                productAPIConsumer.downloadProductCompetitiveAdvantageMap(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Competitive_Model)) {
                productAPIConsumer.downloadProductCompetitiveModel(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Parent_Apps)) {
                applicationAPIConsumer.downloadApplicationParentCategory(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Child_Apps)) {
                applicationAPIConsumer.downloadApplicationChildCategory(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Parent_Child_Apps_Map)) {
                applicationAPIConsumer.downloadApplicationParentChildCategoriesMap(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_App_Detail)) {
                applicationAPIConsumer.downloadAppDetails(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_App_Icon_YouTube)) {
                applicationAPIConsumer.downloadApplicationIconYouTube(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_App_Icon_QAT)) {
                applicationAPIConsumer.downloadApplicationIconQAT(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_App_Icon_Seminar)) {
                applicationAPIConsumer.downloadApplicationIconSeminar(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_App_Icon_Website)) {
                applicationAPIConsumer.downloadApplicationIconWebsite(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_app_detail_related_map)) {
                applicationAPIConsumer.downloadApplicationDetailsRelatedMap(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Selection_Questions)) {
                generalAPIConsumer.downloadSelectionQuestions(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Help)) {
                generalAPIConsumer.downloadHelp(appName, region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Help_Detail)) {
                generalAPIConsumer.downloadHelpDetail(appName, region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_new_cms)) {
                generalAPIConsumer.downloadPartnerCMS(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            // company and Partner_Auth both refresh the partner list, so a run listing both tables
            // downloads it twice.
            if (tblName.equalsIgnoreCase(TABLE_NAME_company)) {
                generalAPIConsumer.downloadNewPartnersList(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_partner)) {
                generalAPIConsumer.downloadNewPartnersList(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Promotions)) {
                generalAPIConsumer.downloadPromotions(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Toolbox)) {
                generalAPIConsumer.downloadCampaignToolbox(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_Campaign_Detail)) {
                generalAPIConsumer.downloadCampaignDetail(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }

            if (tblName.equalsIgnoreCase(TABLE_NAME_ReplacedProducts)) {
                productAPIConsumer.downloadReplacedProducts(region, language);
                EventManager.getInstance().post("EVENT_DOWNLOAD_PROGRESS_INCREASED", ++downloadItemIndex);
            }
        }
    }

    /**
     * Fixed value: the 18 + 9 + 10 steps of downloadProducts, downloadApplications and
     * downloadOthers, so it has to be edited by hand whenever a step is added or removed.
     */
    public int getDownloadItemCount() {
        // Only the full-download path is sure to reach this total. In update mode the index stops
        // at the number of matched branches, which can be lower.
        return 37;
    }
}
