/*
 * Adds nothing to CustomIntAds except a public way to pick the dialog theme, so an app-open ad can
 * use a theme other than the interstitial's full-screen default.
 */
package com.dralano.glassy.photo.effect.cutomAd;

import android.app.Activity;

/**
 * In-house app-open ad: the same full-screen ad as CustomIntAds, in the theme that the caller
 * gives. OnCloseListener and setOnCloseListener are CustomIntAds'.
 */
public class CustomAppOpenAds extends CustomIntAds {
    public CustomAppOpenAds(Activity activity, int themeResId, CustomAdModel customAdModel) {
        super(activity, themeResId, customAdModel);
    }
}
