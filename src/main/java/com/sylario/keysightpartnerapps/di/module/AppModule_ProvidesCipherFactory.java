/*
 * Supplies a Cipher by taking a KeyStore from the given provider and passing it to
 * AppModule.providesCipher, and turns a null result into a NullPointerException. The component
 * wraps this factory in DoubleCheck, so there get() runs once and its result is reused.
 */
package com.sylario.keysightpartnerapps.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.inject.Provider;

public final class AppModule_ProvidesCipherFactory implements Factory<Cipher> {
    private final AppModule module;

    private final Provider<KeyStore> keyStoreProvider;

    public AppModule_ProvidesCipherFactory(AppModule module, Provider<KeyStore> keyStoreProvider) {
        this.module = module;
        this.keyStoreProvider = keyStoreProvider;
    }

    @Override
    public Cipher get() {
        // The KeyStore is requested on every get(), so a keystore provider without memoization
        // would yield a fresh KeyStore for each cipher.
        return providesCipher(module, keyStoreProvider.get());
    }

    public static AppModule_ProvidesCipherFactory create(AppModule module, Provider<KeyStore> keyStoreProvider) {
        return new AppModule_ProvidesCipherFactory(module, keyStoreProvider);
    }

    public static Cipher providesCipher(AppModule module, KeyStore keyStore) {
        return Preconditions.checkNotNull(
                module.providesCipher(keyStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
