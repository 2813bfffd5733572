/*
 * Implements AppComponent by turning each AppModule provides method into a provider once, at
 * construction. Builder collects the required AppModule, and build() checks that it was supplied.
 * initialize() then creates the providers in dependency order: the Context provider comes first,
 * because the fingerprint, keyguard, input method and preferences providers read from it, and the
 * keystore provider comes before the cipher provider that uses it. Every provider is wrapped in
 * DoubleCheck, so each value is created on first request and then reused for the component's
 * lifetime.
 */
package com.sylario.keysightpartnerapps.di.component;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.view.inputmethod.InputMethodManager;

import com.sylario.keysightpartnerapps.di.module.AppModule;
import com.sylario.keysightpartnerapps.di.module.AppModule_ProvidesCipherFactory;
import com.sylario.keysightpartnerapps.di.module.AppModule_ProvidesContextFactory;
import com.sylario.keysightpartnerapps.di.module.AppModule_ProvidesFingerprintManagerFactory;
import com.sylario.keysightpartnerapps.di.module.AppModule_ProvidesInputMethodManagerFactory;
import com.sylario.keysightpartnerapps.di.module.AppModule_ProvidesKeyGeneratorFactory;
import com.sylario.keysightpartnerapps.di.module.AppModule_ProvidesKeyguardManagerFactory;
import com.sylario.keysightpartnerapps.di.module.AppModule_ProvidesKeystoreFactory;
import com.sylario.keysightpartnerapps.di.module.AppModule_ProvidesSharedPreferencesFactory;
import com.sylario.keysightpartnerapps.feature.SplashActivity;
import com.sylario.keysightpartnerapps.feature.settings.PartnerRegistrationFragment;
import com.sylario.keysightpartnerapps.util.fingerprint.FingerprintUiHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Each field holds a memoizing provider that is set once in initialize(); the accessors below
     * only call get() on it.
     */
    private Provider<Context> providesContextProvider;
    private Provider<FingerprintManager> providesFingerprintManagerProvider;
    private Provider<KeyguardManager> providesKeyguardManagerProvider;
    private Provider<KeyStore> providesKeystoreProvider;
    private Provider<KeyGenerator> providesKeyGeneratorProvider;
    private Provider<Cipher> providesCipherProvider;
    private Provider<InputMethodManager> providesInputMethodManagerProvider;
    private Provider<SharedPreferences> providesSharedPreferencesProvider;

    /**
     * Only Builder.build() calls this, after it has confirmed that appModule is non-null.
     */
    private DaggerAppComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters, because a factory stores the provider field it is given at that
     * moment. If a dependency were assigned later, the factory would keep null and fail with a
     * NullPointerException on its first get(). For example, the cipher factory receives
     * providesKeystoreProvider, so the keystore provider must be set before the cipher provider.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck makes the Context a single instance, shared by the four context-dependent
        // providers below.
        this.providesContextProvider = DoubleCheck.provider(AppModule_ProvidesContextFactory.create(builder.appModule));
        this.providesFingerprintManagerProvider = DoubleCheck.provider(AppModule_ProvidesFingerprintManagerFactory.create(builder.appModule, providesContextProvider));
        this.providesKeyguardManagerProvider = DoubleCheck.provider(AppModule_ProvidesKeyguardManagerFactory.create(builder.appModule, providesContextProvider));
        this.providesKeystoreProvider = DoubleCheck.provider(AppModule_ProvidesKeystoreFactory.create(builder.appModule));
        this.providesKeyGeneratorProvider = DoubleCheck.provider(AppModule_ProvidesKeyGeneratorFactory.create(builder.appModule));
        // The cipher factory takes the memoized keystore provider, so the cipher is built from the
        // same KeyStore instance that providesKeystore() returns.
        this.providesCipherProvider = DoubleCheck.provider(AppModule_ProvidesCipherFactory.create(builder.appModule, providesKeystoreProvider));
        this.providesInputMethodManagerProvider = DoubleCheck.provider(AppModule_ProvidesInputMethodManagerFactory.create(builder.appModule, providesContextProvider));
        this.providesSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesSharedPreferencesFactory.create(builder.appModule, providesContextProvider));
    }

    @Override
    public Context providesContext() {
        return providesContextProvider.get();
    }

    @Override
    public FingerprintUiHelper.FingerprintUiHelperBuilder provideFingerprintUiHelperBuilder() {
        // This result is not cached: each call constructs a new builder, but every such builder
        // wraps the same memoized FingerprintManager.
        return new FingerprintUiHelper.FingerprintUiHelperBuilder(providesFingerprintManagerProvider.get());
    }

    @Override
    public FingerprintManager providesFingerprintManager() {
        return providesFingerprintManagerProvider.get();
    }

    @Override
    public KeyguardManager providesKeyguardManager() {
        return providesKeyguardManagerProvider.get();
    }

    @Override
    public KeyStore providesKeystore() {
        return providesKeystoreProvider.get();
    }

    @Override
    public KeyGenerator providesKeyGenerator() {
        return providesKeyGeneratorProvider.get();
    }

    @Override
    public Cipher providesCipher() {
        return providesCipherProvider.get();
    }

    @Override
    public InputMethodManager providesInputMethodManager() {
        return providesInputMethodManagerProvider.get();
    }

    @Override
    public SharedPreferences providesSharedPreferencesSharedPreferences() {
        return providesSharedPreferencesProvider.get();
    }

    @Override
    public void inject(SplashActivity activity) {

    }

    @Override
    public void inject(PartnerRegistrationFragment fragment) {

    }

    /**
     * The constructor is private, so calling build() on this builder is the only way to obtain the
     * component.
     */
    public static final class Builder {
        private AppModule appModule;
        private Builder() {
        }
        public AppComponent build() {
            // Fails fast if appModule(...) was never called, so initialize() never passes a null
            // module to the factories.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // A null argument is rejected here at once, so the check in build() only catches the
            // case where this method was skipped; calling it twice keeps the last module.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
