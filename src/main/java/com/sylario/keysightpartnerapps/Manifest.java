/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.sylario.keysightpartnerapps;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.agilent.atp.permission.C2D_MESSAGE";
    }
}
