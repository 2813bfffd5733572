/*
 * Supplies a KeyStore from AppModule.providesKeystore, with no other inputs, and fails with a
 * NullPointerException on a null return. The component memoizes the result, and that same KeyStore
 * is the one the cipher factory receives.
 */
package com.sylario.keysightpartnerapps.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

public final class AppModule_ProvidesKeystoreFactory implements Factory<KeyStore> {
    private final AppModule module;

    public AppModule_ProvidesKeystoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public KeyStore get() {
        return providesKeystore(module);
    }

    public static AppModule_ProvidesKeystoreFactory create(AppModule module) {
        return new AppModule_ProvidesKeystoreFactory(module);
    }

    public static KeyStore providesKeystore(AppModule module) {
        return Preconditions.checkNotNull(
                module.providesKeystore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
