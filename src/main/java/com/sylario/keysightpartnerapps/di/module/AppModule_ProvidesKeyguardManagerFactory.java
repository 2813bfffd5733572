/*
 * Supplies the KeyguardManager by passing a Context from the injected provider to
 * AppModule.providesKeyguardManager, and throws a NullPointerException if the module returns null.
 * The provider reference is stored once, so it must be non-null when create() is called, or get()
 * fails later.
 */
package com.sylario.keysightpartnerapps.di.module;

import android.app.KeyguardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesKeyguardManagerFactory implements Factory<KeyguardManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidesKeyguardManagerFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public KeyguardManager get() {
        // Each get() reads the Context provider again and uses whatever instance it returns.
        return providesKeyguardManager(module, contextProvider.get());
    }

    public static AppModule_ProvidesKeyguardManagerFactory create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvidesKeyguardManagerFactory(module, contextProvider);
    }

    public static KeyguardManager providesKeyguardManager(AppModule module, Context context) {
        return Preconditions.checkNotNull(
                module.providesKeyguardManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
