/*
 * Base Retrofit callback for asynchronous requests that turns transport failures into a RestError
 * passed to the abstract failure method and offers a connectivity check; subclasses still supply
 * onResponse.
 */
package com.sylario.keysightpartnerapps.service.rest;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sylario.keysightpartnerapps.KPAApplication;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class RestCallback<T> implements Callback<T>
{

    public abstract void failure(RestError restError);

    /**
     * The plain HTTP OK status code.
     */
    public static final int REST_ERROR_SUCCESS = 200;
    public static final int REST_ERROR_NO_NETWORK = 40001;
    /**
     * Same value as Android's Context.CONNECTIVITY_SERVICE, used as the system service name below.
     */
    public static final String CONNECTIVITY_SERVICE = "connectivity";

    /**
     * Retrofit calls this for network or processing errors, not for HTTP error statuses. The
     * throwable is discarded, so every such failure reaches failure with the same Network values.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t)
    {
        failure(new RestError("Network", "Network"));
    }

    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager) KPAApplication.getAppContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Checks only the device's active network; a connected state does not show that the server
        // itself can be reached.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
