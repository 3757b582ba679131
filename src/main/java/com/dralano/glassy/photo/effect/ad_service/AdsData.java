/*
 * Plain data holder that Gson fills from the ad configuration JSON, with one field per key and a
 * getter and setter for each. Each @SerializedName ties a field to its JSON key. A Java field can
 * be renamed freely, but changing an annotation string breaks the mapping for that key.
 * Implementing Serializable lets a filled instance be put in an Intent or Bundle. For that to
 * succeed, the CustomAdModel elements of the list must be serializable too.
 */
package com.dralano.glassy.photo.effect.ad_service;

import com.dralano.glassy.photo.effect.cutomAd.CustomAdModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdsData implements Serializable {

    /**
     * Gson sets fields directly by reflection, so accessor names need not match keys. Any key
     * missing from the JSON leaves booleans false, ints 0, and strings and the list null.
     */
    @SerializedName("app_pkg")
    private String app_pkg;

    /**
     * The field and key are both isConsent, while the accessors are isConsent() and setConsent();
     * only the annotation string has to match the server.
     */
    @SerializedName("isConsent")
    private boolean isConsent;

    @SerializedName("isNewApp")
    private boolean isNewApp;

    @SerializedName("error")
    private boolean error;

    /**
     * The JSON key is loadMore but the field and accessors use LoadMore; the server side only ever
     * sees the annotation string.
     */
    @SerializedName("loadMore")
    private boolean LoadMore;

    /**
     * Defaults to 0 when adNativeCount is absent, which callers cannot tell apart from an explicit
     * 0.
     */
    @SerializedName("adNativeCount")
    private int AdNativeCount;

    public String getApplovinBannr() {
        return ApplovinBannr;
    }

    public void setApplovinBannr(String applovinBannr) {
        ApplovinBannr = applovinBannr;
    }

    public String getApplovinInter() {
        return ApplovinInter;
    }

    public void setApplovinInter(String applovinInter) {
        ApplovinInter = applovinInter;
    }

    public String getApplovinNative() {
        return ApplovinNative;
    }

    public void setApplovinNative(String applovinNative) {
        ApplovinNative = applovinNative;
    }

    public String getApplovinOpenAds() {
        return ApplovinOpenAds;
    }

    public void setApplovinOpenAds(String applovinOpenAds) {
        ApplovinOpenAds = applovinOpenAds;
    }

    /**
     * These four fields are declared after their accessors; field order in the class has no effect
     * on how Gson maps them.
     */
    @SerializedName("ApplovinBannr")
    private String ApplovinBannr;

    @SerializedName("ApplovinInter")
    private String ApplovinInter;

    @SerializedName("ApplovinNative")
    private String ApplovinNative;

    @SerializedName("ApplovinOpenAds")
    private String ApplovinOpenAds;

    public int getAdNativeCount() {
        return AdNativeCount;
    }

    public void setAdNativeCount(int adNativeCount) {
        AdNativeCount = adNativeCount;
    }

    public boolean isLoadMore() {
        return LoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        LoadMore = loadMore;
    }

    public boolean isConsent() {
        return isConsent;
    }

    public void setConsent(boolean consent) {
        isConsent = consent;
    }

    public boolean isNewApp() {
        return isNewApp;
    }

    public void setNewApp(boolean newApp) {
        isNewApp = newApp;
    }

    public String getApp_pkg() {
        return app_pkg;
    }

    public void setApp_pkg(String app_pkg) {
        this.app_pkg = app_pkg;
    }

    /**
     * Stays null rather than empty when the JSON has no Advertise_List key, so callers of
     * getAdvertise_List must check for null.
     */
    @SerializedName("Advertise_List")
    private List<CustomAdModel> advertise_List;

    /**
     * The key adMobTime fills AdmobAdInterval; the number is stored as sent, with no unit
     * conversion or range check here.
     */
    @SerializedName("adMobTime")
    private int AdmobAdInterval;

    @SerializedName("fbBannr")
    private String fbBannr;

    @SerializedName("fbNative")
    private String fbNative;

    @SerializedName("fbInter")
    private String fbInter;

    @SerializedName("fbNativeBnnr")
    private String fbNativeBnnr;

    @SerializedName("AdmobBannr")
    private String AdmobBannr;

    @SerializedName("AdmobInter")
    private String AdmobInter;

    @SerializedName("AdmobNative")
    private String AdmobNative;

    @SerializedName("AdmobOpenAds")
    private String AdmobOpenAds;

    @SerializedName("AdmobInterSplash")
    private String AdmobInterSplash;

    @SerializedName("admob_pub_id")
    private String admob_pub_id;

    @SerializedName("admob_app_id")
    private String admob_app_id;

    /**
     * adType and adStatus are kept as raw strings, and this class does not check them against any
     * fixed set of values.
     */
    @SerializedName("adType")
    private String adType;

    @SerializedName("adStatus")
    private String adStatus;

    public String getFbBannr() {
        return fbBannr;
    }

    public void setFbBannr(String fbBannr) {
        this.fbBannr = fbBannr;
    }

    public String getFbInter() {
        return fbInter;
    }

    public void setFbInter(String fbInter) {
        this.fbInter = fbInter;
    }

    public String getFbNative() {
        return fbNative;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public String getFbNativeBnnr() {
        return fbNativeBnnr;
    }

    public void setFbNativeBnnr(String fbNativeBnnr) {
        this.fbNativeBnnr = fbNativeBnnr;
    }

    public String getAdmobBannr() {
        return AdmobBannr;
    }

    public void setAdmobBannr(String admobBannr) {
        AdmobBannr = admobBannr;
    }

    public String getAdmobInter() {
        return AdmobInter;
    }

    public void setAdmobInter(String admobInter) {
        AdmobInter = admobInter;
    }

    public String getAdmobNative() {
        return AdmobNative;
    }

    public void setAdmobNative(String admobNative) {
        AdmobNative = admobNative;
    }

    public String getAdmobOpenAds() {
        return AdmobOpenAds;
    }

    public void setAdmobOpenAds(String admobOpenAds) {
        AdmobOpenAds = admobOpenAds;
    }

    public String getAdmob_pub_id() {
        return admob_pub_id;
    }

    public void setAdmob_pub_id(String admob_pub_id) {
        this.admob_pub_id = admob_pub_id;
    }

    public String getAdmob_app_id() {
        return admob_app_id;
    }

    public void setAdmob_app_id(String admob_app_id) {
        this.admob_app_id = admob_app_id;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdmobInterSplash() {
        return AdmobInterSplash;
    }

    public void setAdmobInterSplash(String admobInterSplash) {
        AdmobInterSplash = admobInterSplash;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(String adStatus) {
        this.adStatus = adStatus;
    }

    public int getAdmobAdInterval() {
        return AdmobAdInterval;
    }

    public void setAdmobAdInterval(int admobAdInterval) {
        AdmobAdInterval = admobAdInterval;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list also changes
     * what this object holds.
     */
    public List<CustomAdModel> getAdvertise_List() {
        return advertise_List;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through here.
     */
    public void setAdvertise_List(List<CustomAdModel> advertise_List) {
        this.advertise_List = advertise_List;
    }
}
