/*
 * Dagger module that provides app-wide singletons: the Application as the Context, system services
 * looked up through it, the app's private SharedPreferences, and keystore objects. KeyStore and
 * KeyGenerator come from the AndroidKeyStore provider, and the Cipher uses AES with CBC and PKCS7
 * padding. Checked GeneralSecurityExceptions are wrapped in RuntimeExceptions, so a lookup failure
 * surfaces when the object is first injected. Each provided object is created once per component
 * and shared by every class that injects it.
 */
package com.sylario.keysightpartnerapps.di.module;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyProperties;
import android.view.inputmethod.InputMethodManager;

import com.sylario.keysightpartnerapps.KPAApplication;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide bindings: system services and the Android keystore objects used by fingerprint auth.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context providesContext() {
        // The bound Context is the Application, so singletons built from it hold no activity.
        return application;
    }

    @Provides
    @Singleton
    FingerprintManager providesFingerprintManager(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }

    @Provides
    @Singleton
    KeyguardManager providesKeyguardManager(Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    @Provides
    @Singleton
    KeyStore providesKeystore() {
        try {
            // KeyStore.load must be called on the returned store before any entry is read.
            return KeyStore.getInstance("AndroidKeyStore");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
    }

    @Provides
    @Singleton
    KeyGenerator providesKeyGenerator() {
        try {
            // The generator must be initialised with a key spec before generateKey can be called.
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }
    }

    @Provides
    @Singleton
    Cipher providesCipher(KeyStore keyStore) {
        try {
            // The cipher is shared as a singleton, so it must be initialised with a key and mode
            // before each use. Initialising it again resets any state from an earlier use.
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }
    }

    @Provides
    @Singleton
    InputMethodManager providesInputMethodManager(Context context) {
        return context.getSystemService(InputMethodManager.class);
    }

    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app, and every injectee shares the same preferences
        // under SHARED_PREFERENCE_KEY.
        return context.getSharedPreferences(KPAApplication.SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
