/*
 * Builds a second, separate set of Retrofit API clients for endpoints whose dates carry a time of
 * day, and hands them out through static getters. Setup is the same as RestService except for the
 * Gson date pattern: the same logging, the same timeouts, the same base URL and the same three
 * service interfaces. Both classes exist side by side, so callers choose the date handling by
 * choosing the class.
 */
package com.sylario.keysightpartnerapps.service.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TimeStampRestService {

    private static ApplicationAPIService applicationAPIService;
    private static ProductAPIService productAPIService;
    private static GeneralAPIService generalAPIService;

    static {
        // Runs once, on the first access to any static member; if setup throws, class
        // initialization fails with ExceptionInInitializerError and the getters are unusable.
        setupRestServices();
    }

    public static ApplicationAPIService getApplicationAPIService() {
        return applicationAPIService;
    }

    public static ProductAPIService getProductAPIService() {
        return productAPIService;
    }

    public static GeneralAPIService getGeneralAPIService() {
        return generalAPIService;
    }


    private static void setupRestServices() {
        // The quoted separators match literal hyphens and colons, so JSON dates must use the full
        // year-month-day hour:minute:second form to parse.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy'-'MM'-'dd HH':'mm':'ss")
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .readTimeout(90, TimeUnit.SECONDS)
                .connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.sylario.keysightpartnerapps.KPAConfiguration.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        applicationAPIService = retrofit.create(ApplicationAPIService.class);
        productAPIService = retrofit.create(ProductAPIService.class);
        generalAPIService = retrofit.create(GeneralAPIService.class);

    }

}
