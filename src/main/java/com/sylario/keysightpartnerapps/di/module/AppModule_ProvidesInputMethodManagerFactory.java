/*
 * Supplies the InputMethodManager from a Context obtained through the injected provider, leaves
 * the lookup to AppModule.providesInputMethodManager, and turns a null result into a
 * NullPointerException. create() and the constructor only store references, and nothing is
 * resolved until get() is called.
 */
package com.sylario.keysightpartnerapps.di.module;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesInputMethodManagerFactory implements Factory<InputMethodManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidesInputMethodManagerFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public InputMethodManager get() {
        return providesInputMethodManager(module, contextProvider.get());
    }

    public static AppModule_ProvidesInputMethodManagerFactory create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvidesInputMethodManagerFactory(module, contextProvider);
    }

    /**
     * Because this method is static, a caller that already holds a Context can use it without any
     * Provider, and the null check still applies on this path.
     */
    public static InputMethodManager providesInputMethodManager(AppModule module, Context context) {
        return Preconditions.checkNotNull(
                module.providesInputMethodManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
