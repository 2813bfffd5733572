/*
 * Supplies a KeyGenerator from AppModule.providesKeyGenerator, which needs no other inputs, and
 * rejects a null result with a NullPointerException. Without memoization, each get() asks the
 * module again; the component wraps this factory in DoubleCheck, so it shares one KeyGenerator.
 */
package com.sylario.keysightpartnerapps.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.KeyGenerator;

public final class AppModule_ProvidesKeyGeneratorFactory implements Factory<KeyGenerator> {
    private final AppModule module;

    public AppModule_ProvidesKeyGeneratorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public KeyGenerator get() {
        return providesKeyGenerator(module);
    }

    public static AppModule_ProvidesKeyGeneratorFactory create(AppModule module) {
        return new AppModule_ProvidesKeyGeneratorFactory(module);
    }

    public static KeyGenerator providesKeyGenerator(AppModule module) {
        return Preconditions.checkNotNull(
                module.providesKeyGenerator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
