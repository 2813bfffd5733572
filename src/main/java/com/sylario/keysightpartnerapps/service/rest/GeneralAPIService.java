/*
 * Declares the Retrofit endpoints of the general partner API. Each method maps to a PHP script
 * path resolved against the base URL of whichever Retrofit instance creates the service. Each
 * returns an unexecuted Call that the caller runs with execute() or enqueue(). Form posts send
 * @Field values as a URL-encoded body, GETs put @Query values in the query string, and one
 * multipart post uploads feedback with a file attached.
 */
package com.sylario.keysightpartnerapps.service.rest;

import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.other.response.CampaignDetailsResponse;
import com.sylario.keysightpartnerapps.model.other.response.CampaignToolboxResponse;
import com.sylario.keysightpartnerapps.model.other.response.FeedbackInfoResponse;
import com.sylario.keysightpartnerapps.model.other.response.FeedbackResponse;
import com.sylario.keysightpartnerapps.model.other.response.HelpDetailsResponse;
import com.sylario.keysightpartnerapps.model.other.response.HelpResponse;
import com.sylario.keysightpartnerapps.model.other.response.NewPartnerResponse;
import com.sylario.keysightpartnerapps.model.other.response.NotificationResponse;
import com.sylario.keysightpartnerapps.model.other.response.PartnerAuthorizationResponse;
import com.sylario.keysightpartnerapps.model.other.response.PartnerCMSResponse;
import com.sylario.keysightpartnerapps.model.other.response.PromotionResponse;
import com.sylario.keysightpartnerapps.model.other.response.ReplacedProductsResponse;
import com.sylario.keysightpartnerapps.model.other.response.SelectionQuestionResponse;
import com.sylario.keysightpartnerapps.model.other.response.TimestampResponse;
import com.sylario.keysightpartnerapps.model.other.response.UserFeedbackGetResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so the path and key
 * strings are exactly what the server receives; renaming one changes the request.
 */
public interface GeneralAPIService {

    // POST METHODS
    @FormUrlEncoded
    @POST("Partner_Auth.php")
    Call<PartnerAuthorizationResponse> authorizePartner(
            @Field("email") String email,
            @Field("partner_type") String type,
            @Field("partner_name") String name);

    @FormUrlEncoded
    @POST("Partner_Auth.php")
    Call<PartnerAuthorizationResponse> authorizeCustomer(
            @Field("email") String email,
            @Field("partner_type") String type,
            @Field("partner_name") String name,
            @Field("mailbox_verification") String verification);

    /**
     * Sends a partner auth id and code, and parses the reply into the generic BaseResponse rather
     * than a dedicated type.
     */
    @FormUrlEncoded
    @POST("Check_Partner_Code.php")
    Call<BaseResponse> checkPartnerCode(
            @Field("partnerauthid") String partnerAuthId,
            @Field("code") String code);
    // GET METHODS
    @GET("Notification.php")
    Call<NotificationResponse> getNotification(
            @Query("iNotificationId") int iNotificationId,
            @Query("appName") String appName);

    /**
     * The language parameter goes out under the key lang, as in every region-scoped GET in this
     * interface.
     */
    @GET("Selection_Questions.php")
    Call<SelectionQuestionResponse> getSelectionQuestions(
            @Query("region") String region,
            @Query("lang") String language);

    @GET("Help.php")
    Call<HelpResponse> getHelp(
            @Query("app") String app,
            @Query("region") String region,
            @Query("lang") String language);

    @GET("Help_Detail.php")
    Call<HelpDetailsResponse> getHelpDetail(
            @Query("app") String app,
            @Query("region") String region,
            @Query("lang") String language);

    /**
     * Unlike most paths here this one is lowercase; the string must match the server's script name
     * exactly.
     */
    @GET("partner_cms.php")
    Call<PartnerCMSResponse> getPartnerCMS(
            @Query("region") String region,
            @Query("lang") String language);

    /**
     * Takes no parameters; GeneralAPIConsumer calls it through TimeStampRestService rather than
     * RestService.
     */
    @GET("timestamp.php")
    Call<TimestampResponse> getTimestamp();

    @GET("new_partners.php")
    Call<NewPartnerResponse> getNewPartnersList(
            @Query("region") String region,
            @Query("lang") String language);

    @GET("Promotions.php")
    Call<PromotionResponse> getPromotions(
            @Query("region") String region,
            @Query("lang") String language);

    @GET("Campaign_Toolbox.php")
    Call<CampaignToolboxResponse> getCampaignToolbox(
            @Query("region") String region,
            @Query("lang") String language);

    @GET("Campaign_Detail.php")
    Call<CampaignDetailsResponse> getCampaignDetail(
            @Query("region") String region,
            @Query("lang") String language);

    @GET("Replaced_Products.php")
    Call<ReplacedProductsResponse> getReplacedProducts(
            @Query("region") String region,
            @Query("lang") String language);

    /**
     * Each named RequestBody part is sent as userID, name, message or email. The unnamed last part
     * must be a MultipartBody.Part, which carries its own name and filename headers.
     */
    @Multipart
    @POST("feedback_send.php")
    Call<FeedbackResponse> sendFeedback(
            @Part("userID") RequestBody userID,
            @Part("name") RequestBody name,
            @Part("message") RequestBody message,
            @Part("email") RequestBody email,
            @Part MultipartBody.Part file);

    /**
     * Shares its path and type field with the overload below. Java picks the overload by the
     * static type of the first argument: an int sends userID, a String sends unique_key. The two
     * parse into different response types.
     */
    @FormUrlEncoded
    @POST("feedback_user.php")
    Call<UserFeedbackGetResponse> getUserFeedback(
            @Field("userID") int userID,
            @Field("type") String type);

    /**
     * The String value is sent under the unique_key field; GeneralAPIConsumer passes a generated
     * key here.
     */
    @FormUrlEncoded
    @POST("feedback_user.php")
    Call<FeedbackInfoResponse> getUserFeedback(
            @Field("unique_key") String userID,
            @Field("type") String type);
}
