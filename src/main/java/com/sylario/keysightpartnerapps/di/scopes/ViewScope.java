package com.sylario.keysightpartnerapps.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * ViewScope selects this to inject an object for each view
 */
@Scope @Retention(RetentionPolicy.RUNTIME)
public @interface ViewScope {
}
