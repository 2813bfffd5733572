/*
 * Supplies SharedPreferences by resolving a Context through the injected provider and passing it
 * to AppModule.providesSharedPreferences. A null return raises a NullPointerException with a fixed
 * message instead of reaching callers. The component wraps this factory in DoubleCheck, so the
 * preferences object is created on first request and shared after that.
 */
package com.sylario.keysightpartnerapps.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidesSharedPreferencesFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Resolving the Context waits until this call, so the module method runs only when get()
        // is invoked.
        return providesSharedPreferences(module, contextProvider.get());
    }

    public static AppModule_ProvidesSharedPreferencesFactory create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvidesSharedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences providesSharedPreferences(AppModule module, Context context) {
        return Preconditions.checkNotNull(
                module.providesSharedPreferences(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
