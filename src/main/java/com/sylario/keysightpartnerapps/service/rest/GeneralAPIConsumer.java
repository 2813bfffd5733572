/*
 * Downloads reference content from the general API and mirrors it into local tables, plus one call
 * that fetches a feedback user ID. Each table method follows the same order: run the Retrofit call
 * synchronously, unwrap the body through ApplicationAPIConsumer.successfulBody, drop and recreate
 * the entity's table, then bulk-insert the list. Each table therefore holds only the latest server
 * result rather than a merge with earlier downloads. Database access goes through the
 * DatabaseManager singleton, and network access goes through RestService, or through
 * TimeStampRestService for timestamps. The class keeps no state besides its singleton instance.
 */
package com.sylario.keysightpartnerapps.service.rest;

import com.sylario.keysightpartnerapps.model.other.CampaignDetails;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.model.other.FeedbackInfo;
import com.sylario.keysightpartnerapps.model.other.Help;
import com.sylario.keysightpartnerapps.model.other.HelpDetails;
import com.sylario.keysightpartnerapps.model.other.NewPartner;
import com.sylario.keysightpartnerapps.model.other.Notification;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.model.other.SelectionQuestion;
import com.sylario.keysightpartnerapps.model.other.Timestamp;
import com.sylario.keysightpartnerapps.model.other.response.CampaignDetailsResponse;
import com.sylario.keysightpartnerapps.model.other.response.CampaignToolboxResponse;
import com.sylario.keysightpartnerapps.model.other.response.FeedbackInfoResponse;
import com.sylario.keysightpartnerapps.model.other.response.HelpDetailsResponse;
import com.sylario.keysightpartnerapps.model.other.response.HelpResponse;
import com.sylario.keysightpartnerapps.model.other.response.NewPartnerResponse;
import com.sylario.keysightpartnerapps.model.other.response.NotificationResponse;
import com.sylario.keysightpartnerapps.model.other.response.PartnerCMSResponse;
import com.sylario.keysightpartnerapps.model.other.response.PromotionResponse;
import com.sylario.keysightpartnerapps.model.other.response.SelectionQuestionResponse;
import com.sylario.keysightpartnerapps.model.other.response.TimestampResponse;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.service.database.dao.other.CampaignDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.CampaignToolboxDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.HelpDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.HelpDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.NewPartnerDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.NotificationDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.PartnerCMSDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.PromotionDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.SelectionQuestionDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.TimestampDao;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Every download method blocks, because Call.execute() runs the request on the calling thread, so
 * callers must invoke these from a thread that is allowed to wait on the network.
 */
public class GeneralAPIConsumer {
    /**
     * Created eagerly during class initialisation, so getInstance never returns null and needs no
     * locking.
     */
    private static GeneralAPIConsumer ourInstance = new GeneralAPIConsumer();

    public static GeneralAPIConsumer getInstance() {
        return ourInstance;
    }

    /**
     * Replaces the cached selection questions with the server's list for this region and language.
     * The table is dropped only after the body has been read. An IOException, also for a non-2xx
     * response, therefore throws before the existing rows are touched. Once the drop has
     * run, the old rows are gone even if the insert later fails, because drop and create sit
     * outside the insert transaction.
     */
    public void downloadSelectionQuestions(String region, String language) throws IOException {
        // execute() performs the request synchronously and throws IOException on a network
        // failure, which propagates before any table is dropped.
        Response<SelectionQuestionResponse> response = RestService.getGeneralAPIService()
                .getSelectionQuestions(region, language).execute();

        List<SelectionQuestion> selectionQuestionList;

        selectionQuestionList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        // The true argument lets the drop succeed when the table does not exist yet, as on a first
        // sync.
        SelectionQuestionDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        // Recreating straight after the drop gives the insert below an empty table; true skips
        // creation if the table already exists.
        SelectionQuestionDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        // insertInTx writes the whole list in one transaction, so an insert failure rolls back
        // this batch rather than leaving some of its rows; an empty list leaves the table empty.
        DatabaseManager.getInstance().getDaoSession().getSelectionQuestionDao().insertInTx(selectionQuestionList);
    }

    /**
     * Same drop-and-reload sequence as downloadSelectionQuestions, but the query is also scoped by
     * app, so help rows fetched earlier for another app, region or language are discarded.
     */
    public void downloadHelp(String app, String region, String language) throws IOException {
        Response<HelpResponse> response = RestService.getGeneralAPIService()
                .getHelp(app, region, language).execute();

        List<Help> helpList;

        helpList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        HelpDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        HelpDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        DatabaseManager.getInstance().getDaoSession().getHelpDao().insertInTx(helpList);
    }

    /**
     * Mirrors downloadHelp against the help detail endpoint with the same app, region and language
     * filter, replacing the HelpDetails table wholesale.
     */
    public void downloadHelpDetail(String app, String region, String language) throws IOException {
        Response<HelpDetailsResponse> response = RestService.getGeneralAPIService()
                .getHelpDetail(app, region, language).execute();

        List<HelpDetails> helpDetailsList;

        helpDetailsList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        HelpDetailsDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        HelpDetailsDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        DatabaseManager.getInstance().getDaoSession().getHelpDetailsDao().insertInTx(helpDetailsList);
    }

    /**
     * Replaces the cached partner CMS rows with one region and language; calling it for a second
     * region discards the first region's rows.
     */
    public void downloadPartnerCMS(String region, String language) throws IOException {
        Response<PartnerCMSResponse> response = RestService.getGeneralAPIService()
                .getPartnerCMS(region, language).execute();

        List<PartnerCMS> partnerCMSList;

        partnerCMSList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        PartnerCMSDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        PartnerCMSDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().insertInTx(partnerCMSList);
    }

    /**
     * Takes no filter and uses TimeStampRestService's service instance instead of RestService's,
     * so the request goes through whatever configuration that class builds; afterwards the
     * Timestamp table holds only this response.
     */
    public void downloadTimestamp() throws IOException {
        Response<TimestampResponse> response = TimeStampRestService.getGeneralAPIService()
                .getTimestamp().execute();

        List<Timestamp> timestampList;

        timestampList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        TimestampDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        TimestampDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        DatabaseManager.getInstance().getDaoSession().getTimestampDao().insertInTx(timestampList);
    }

    /**
     * Region- and language-scoped reload of the new partners table, in the same fetch, drop,
     * create, insert order.
     */
    public void downloadNewPartnersList(String region, String language) throws IOException {
        Response<NewPartnerResponse> response = RestService.getGeneralAPIService()
                .getNewPartnersList(region, language).execute();

        List<NewPartner> newPartnerList;

        newPartnerList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        NewPartnerDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        NewPartnerDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        DatabaseManager.getInstance().getDaoSession().getNewPartnerDao().insertInTx(newPartnerList);
    }

    /**
     * Reloads the promotions table for one region and language; rows for any other region are
     * removed by the drop.
     */
    public void downloadPromotions(String region, String language) throws IOException {
        Response<PromotionResponse> response = RestService.getGeneralAPIService()
                .getPromotions(region, language).execute();

        List<Promotion> promotionList;

        promotionList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        PromotionDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        PromotionDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        DatabaseManager.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
    }

    /**
     * Campaign toolbox and campaign details are fetched by separate methods, and each replaces
     * only its own table, so calling one does not refresh the other.
     */
    public void downloadCampaignToolbox(String region, String language) throws IOException {
        Response<CampaignToolboxResponse> response = RestService.getGeneralAPIService()
                .getCampaignToolbox(region, language).execute();

        List<CampaignToolbox> campaignToolboxList;

        campaignToolboxList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        CampaignToolboxDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        CampaignToolboxDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        DatabaseManager.getInstance().getDaoSession().getCampaignToolboxDao().insertInTx(campaignToolboxList);
    }

    public void downloadCampaignDetail(String region, String language) throws IOException {
        Response<CampaignDetailsResponse> response = RestService.getGeneralAPIService()
                .getCampaignDetail(region, language).execute();

        List<CampaignDetails> campaignDetailsList;

        campaignDetailsList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        CampaignDetailsDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        CampaignDetailsDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        DatabaseManager.getInstance().getDaoSession().getCampaignDetailsDao().insertInTx(campaignDetailsList);
    }

    /**
     * Replaces the entire Notification table with the result for one id and app name. For example,
     * calling with id 5 and then id 7 leaves only the rows returned for id 7 in the cache.
     */
    public void downloadNotification(int notificationId, String appName) throws IOException {
        Response<NotificationResponse> response = RestService.getGeneralAPIService()
                .getNotification(notificationId, appName).execute();

        List<Notification> notificationList;

        notificationList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        NotificationDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        NotificationDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

        DatabaseManager.getInstance().getDaoSession().getNotificationDao().insertInTx(notificationList);
    }

    /**
     * Fetches a feedback user ID and stores it through KPAUserService instead of a table. If the
     * request or body check throws, saveFeedbackUserID is never reached, and this method leaves
     * any previously saved ID unchanged.
     */
    public void downloadUserFeedbackInfo() throws IOException {
        // A String first argument selects the unique_key overload of getUserFeedback. The key is
        // "ANDROID" followed by the current epoch milliseconds, for example ANDROID123456789, so
        // each call sends a different key.
        Response<FeedbackInfoResponse> response = RestService.getGeneralAPIService()
                .getUserFeedback("ANDROID" + System.currentTimeMillis(), "POST").execute();

        FeedbackInfo feedbackInfoList;

        // The response here is a single FeedbackInfo object, not a list, and only its user ID is
        // kept.
        feedbackInfoList = ApplicationAPIConsumer.successfulBody(response).getResponse();

        KPAUserService.getInstance().saveFeedbackUserID(feedbackInfoList.getUserID());
    }
}
