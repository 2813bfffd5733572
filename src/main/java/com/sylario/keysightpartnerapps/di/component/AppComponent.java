/*
 * Declares the app-wide singleton object graph built from AppModule, which exposes the Android
 * system services, a fingerprint UI helper builder, the keystore, key generator, cipher and shared
 * preferences for callers to fetch directly, and offers injection entry points for the splash
 * screen and the partner registration screen.
 */
package com.sylario.keysightpartnerapps.di.component;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.view.inputmethod.InputMethodManager;

import com.sylario.keysightpartnerapps.di.module.AppModule;
import com.sylario.keysightpartnerapps.feature.SplashActivity;
import com.sylario.keysightpartnerapps.feature.settings.PartnerRegistrationFragment;
import com.sylario.keysightpartnerapps.util.fingerprint.FingerprintUiHelper;

import dagger.Component;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    Context providesContext();
    // Unlike the other accessors, this one has no matching module method; the implementation
    // builds a new builder on each call around the shared FingerprintManager.
    FingerprintUiHelper.FingerprintUiHelperBuilder provideFingerprintUiHelperBuilder();
    FingerprintManager providesFingerprintManager();
    KeyguardManager providesKeyguardManager();
    KeyStore providesKeystore();
    KeyGenerator providesKeyGenerator();
    Cipher providesCipher();
    InputMethodManager providesInputMethodManager();
    SharedPreferences providesSharedPreferencesSharedPreferences();

    void inject(SplashActivity activity);
    void inject(PartnerRegistrationFragment fragment);
}
