/*
 * Plain holder for one in-house ad as it arrives in the settings JSON. Gson fills the private
 * fields by reflection, and the app only reads them back through the getters. A key missing from
 * the JSON leaves its field null.
 */
package com.dralano.glassy.photo.effect.cutomAd;

/**
 * One in-house ad, filled by Gson from AdsData's "Advertise_List"; the JSON keys are the field
 * names. Not Serializable, as AdsData's comment counts on.
 */
public class CustomAdModel {
    /**
     * The field names must match the JSON keys letter for letter, spellings included; renaming one
     * stops Gson from filling it.
     */
    private String app_logo;
    private String app_banner;
    private String app_name;
    private String app_shortDecription;
    private String app_rating;
    private String app_download;
    private String app_buttonName;
    /** A web link, or else a Play Store package name. */
    private String app_packageName;

    public String getApp_logo() {
        return app_logo;
    }

    public String getApp_banner() {
        return app_banner;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_shortDecription() {
        return app_shortDecription;
    }

    public String getApp_rating() {
        return app_rating;
    }

    public String getApp_download() {
        return app_download;
    }

    public String getApp_buttonName() {
        return app_buttonName;
    }

    public String getApp_packageName() {
        return app_packageName;
    }
}
