/*
 * Builds one set of Retrofit API clients and hands them out through static getters. The static
 * block runs setupRestServices once. That method creates a Gson that handles dates as
 * year-month-day only, an OkHttp client with basic logging and long timeouts, and a Retrofit
 * instance bound to the configured base URL. The three service interfaces are all created from
 * that one Retrofit, so they share its client and converter.
 */
package com.sylario.keysightpartnerapps.service.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestService {

    private static ApplicationAPIService applicationAPIService;
    private static ProductAPIService productAPIService;
    private static GeneralAPIService generalAPIService;

    static {
        // Runs on the first access to any static member, so the getters never return unset fields;
        // if setup throws, class initialization fails with ExceptionInInitializerError.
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
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy'-'MM'-'dd")
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .readTimeout(90, TimeUnit.SECONDS)
                .connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();

        // The base URL is read once, at class load. Retrofit rejects a base URL that does not end
        // in a slash, so build would throw here.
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
