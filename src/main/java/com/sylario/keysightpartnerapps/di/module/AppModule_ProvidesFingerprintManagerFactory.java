/*
 * Supplies the FingerprintManager by resolving a Context from the injected provider and handing it
 * to AppModule.providesFingerprintManager. A null result becomes a NullPointerException, so
 * callers of get() never receive null. In the component, this value also backs every
 * FingerprintUiHelperBuilder that the component creates.
 */
package com.sylario.keysightpartnerapps.di.module;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFingerprintManagerFactory implements Factory<FingerprintManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidesFingerprintManagerFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FingerprintManager get() {
        // The Context is fetched when get() runs, not at construction, so creating this factory
        // never forces the Context to be built.
        return providesFingerprintManager(module, contextProvider.get());
    }

    public static AppModule_ProvidesFingerprintManagerFactory create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvidesFingerprintManagerFactory(module, contextProvider);
    }

    public static FingerprintManager providesFingerprintManager(AppModule module, Context context) {
        return Preconditions.checkNotNull(
                module.providesFingerprintManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
