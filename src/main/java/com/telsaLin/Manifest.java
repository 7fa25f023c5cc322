/*
 * Holds the app's custom permission name as a string constant.
 */
package com.telsaLin;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.telsaLin.permission.C2D_MESSAGE";
    }
}
