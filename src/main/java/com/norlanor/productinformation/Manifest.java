/*
 * Declares the app's custom Maps receive permission name as a constant.
 */
package com.norlanor.productinformation;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.norlanor.productinformation.permission.MAPS_RECEIVE";
    }
}
