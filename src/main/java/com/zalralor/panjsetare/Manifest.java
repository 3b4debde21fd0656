/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant for use in code.
 */
package com.zalralor.panjsetare;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalralor.panjsetare.permission.C2D_MESSAGE";
    }
}
