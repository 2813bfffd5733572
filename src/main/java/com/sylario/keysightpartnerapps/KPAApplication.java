/*
 * Android application class that prepares process-wide state in onCreate. It stores the
 * application context in a static field. On the first launch only, it runs analytics
 * initialization and marks the app as opened. It then builds the Dagger AppComponent that
 * getComponent hands out. The static accessors return null until onCreate has run.
 */
package com.sylario.keysightpartnerapps;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.sylario.keysightpartnerapps.di.component.AppComponent;
import com.sylario.keysightpartnerapps.di.component.DaggerAppComponent;
import com.sylario.keysightpartnerapps.di.module.AppModule;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;

public class KPAApplication extends Application {

    public static final String SHARED_PREFERENCE_KEY = "KPA_SHARED_PREFERENCE";
    private static KPAApplication ourInstance = new KPAApplication();
    private static Context context;
    private static AppComponent component;
    public static int runningActivities = 0;
    private boolean shouldUpdateSearch = false;

    public static KPAApplication getInstance() {

        return ourInstance;
    }

    /**
     * Returns null until onCreate assigns the context.
     */
    public static Context getAppContext() {
        return context;
    }

    /**
     * Relies on getAppContext, so calling it before onCreate throws a NullPointerException.
     */
    public static SharedPreferences getAppSharedPreference() {
        return getAppContext().getSharedPreferences(SHARED_PREFERENCE_KEY, MODE_PRIVATE);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
        // Initialize Analytics if app is used for the first time.
        if (!KPAPreferences.isAppEverOpened()) {
            KPAAnalyticsService.getInstance().initialize(getApplicationContext());
            KPAPreferences.setAppEverOpened();
        }

        // Built after the first-launch check; getComponent returns null until this line runs.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public static AppComponent getComponent() {
        return component;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }

    public void setShouldUpdateSearch(boolean shouldUpdate) {
        shouldUpdateSearch = shouldUpdate;
    }
    public boolean shouldUpdateSearch() {
        return shouldUpdateSearch;
    }
}
