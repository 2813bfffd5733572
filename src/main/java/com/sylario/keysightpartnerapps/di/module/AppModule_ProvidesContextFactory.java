/*
 * Supplies the Context held by AppModule and turns a null return from AppModule.providesContext
 * into a NullPointerException with a fixed message. The component memoizes this Context and passes
 * the same instance to the fingerprint, keyguard, input method and shared preferences factories.
 */
package com.sylario.keysightpartnerapps.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProvidesContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return providesContext(module);
    }

    public static AppModule_ProvidesContextFactory create(AppModule module) {
        return new AppModule_ProvidesContextFactory(module);
    }

    public static Context providesContext(AppModule module) {
        return Preconditions.checkNotNull(
                module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
