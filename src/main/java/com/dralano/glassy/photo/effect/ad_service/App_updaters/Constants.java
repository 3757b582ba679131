/*
 * Declares a two-value update mode enum and two distinct integer error constants, 100 and 101.
 */
package com.dralano.glassy.photo.effect.ad_service.App_updaters;

public class Constants {
    public enum UpdateMode {FLEXIBLE, IMMEDIATE}

    public static final int UPDATE_ERROR_START_APP_UPDATE_FLEXIBLE = 100;
    public static final int UPDATE_ERROR_START_APP_UPDATE_IMMEDIATE = 101;
}
