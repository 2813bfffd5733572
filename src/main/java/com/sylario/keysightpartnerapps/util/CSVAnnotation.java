/*
 * Holds a runtime-retained marker for methods, whose required info text can be read back through
 * reflection.
 */
package com.sylario.keysightpartnerapps.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class CSVAnnotation {

    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CSVSetter {
        String info();
    }
}
