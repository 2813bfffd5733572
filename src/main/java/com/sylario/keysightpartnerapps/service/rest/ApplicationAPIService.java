/*
 * Declares the Retrofit endpoints that ApplicationAPIConsumer calls, one GET per catalogue table.
 * Each endpoint takes the same two query parameters and returns an unexecuted Call for a typed
 * response envelope, which the consumer runs with execute. Retrofit builds the implementation and
 * resolves the relative paths against the base URL of the Retrofit instance that creates it.
 */
package com.sylario.keysightpartnerapps.service.rest;

import com.sylario.keysightpartnerapps.model.application.response.ApplicationChildCategoryResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationDetailsRelatedMapResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationDetailsResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationIconQATResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationIconSeminarResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationIconWebsiteResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationIconYouTubeResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationParentCategoryResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationParentChildCategoriesMapResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApplicationAPIService {

    /**
     * locale is sent as region and language as lang; for example,
     * getApplicationParentCategory("us", "en") requests Parent_Apps.php?region=us&lang=en relative
     * to the base URL, and Retrofit leaves a null argument out of the query.
     */
    @GET("Parent_Apps.php")
    Call<ApplicationParentCategoryResponse> getApplicationParentCategory(@Query("region") String locale, @Query("lang") String language);

    @GET("Child_Apps.php")
    Call<ApplicationChildCategoryResponse> getApplicationChildCategory(@Query("region") String locale, @Query("lang") String language);

    @GET("Parent_Child_Apps_Map.php")
    Call<ApplicationParentChildCategoriesMapResponse> getApplicationParentChildCategoriesMap(@Query("region") String locale, @Query("lang") String language);

    /**
     * Returns the envelope whose list the consumer stores through ApplicationDetailsDao; the
     * consumer calls it by this shorter name, so a rename has to change both files.
     */
    @GET("App_Detail.php")
    Call<ApplicationDetailsResponse> getAppDetails(@Query("region") String locale, @Query("lang") String language);

    @GET("App_Icon_YouTube.php")
    Call<ApplicationIconYouTubeResponse> getApplicationIconYouTube(@Query("region") String locale, @Query("lang") String language);

    @GET("App_Icon_QAT.php")
    Call<ApplicationIconQATResponse> getApplicationIconQAT(@Query("region") String locale, @Query("lang") String language);

    @GET("App_Icon_Seminar.php")
    Call<ApplicationIconSeminarResponse> getApplicationIconSeminar(@Query("region") String locale, @Query("lang") String language);

    @GET("App_Icon_Website.php")
    Call<ApplicationIconWebsiteResponse> getApplicationIconWebsite(@Query("region") String locale, @Query("lang") String language);

    /**
     * This path is all lower case, unlike the others, and is sent exactly as written, so it has to
     * match the server's file name on a case-sensitive server.
     */
    @GET("app_detail_related_map.php")
    Call<ApplicationDetailsRelatedMapResponse> getApplicationDetailsRelatedMap(@Query("region") String locale, @Query("lang") String language);
}
