/*
 * Shows Audience Network interstitial ads with the same time throttle as the AdMob helper but its
 * own last-call time. Each showFbAds that passes the throttle starts a new load into
 * ad_fb_interstitial. It then shows fb_interstitial, the ad an earlier load copied over in
 * onAdLoaded. The shared listener tells the two apart by identity. Events from the shown ad clear
 * it and report to the stored callback, while errors from a loading ad drop the pending one.
 */
package com.dralano.glassy.photo.effect;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdsHelperFb {
    /**
     * Ready ad; only onAdLoaded sets it, and dismissal or a show error clears it.
     */
    static InterstitialAd fb_interstitial;
    public static InterstitialAd ad_fb_interstitial;
    public static long mLastClickTime;
    public static AdsHelperFb.OnFinishFbAds onFinishAds;
    public interface OnFinishFbAds {
        void onfinishfbads(final boolean isClickAllow);
    }

    public static void loadFBFullAds(Context context) {
        AdSettings.addTestDevice(DralaNoHelper.HASH_ID);
        // Each call replaces the pending request, so an older one still loading is no longer
        // referenced here.
        ad_fb_interstitial = new InterstitialAd(context, DralaNoHelper.ADS_FACEBOOK_FULLSCREEN_ID);

        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = ad_fb_interstitial.buildLoadAdConfig();
        loadAdConfig.withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Drops the ad just shown. The ad that the same call started loading is kept, so
                // it is copied when it loads.
                if (fb_interstitial == ad) {
                    fb_interstitial = null;
                }
                AdsHelperFb.onFinishAds.onfinishfbads(true);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // An ad that fails while shown is dropped and the waiting caller goes on. Any other
                // error is a failed load.
                if (fb_interstitial == ad) {
                    fb_interstitial = null;
                    AdsHelperFb.onFinishAds.onfinishfbads(true);
                } else {
                    ad_fb_interstitial = null;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Checks the newest request rather than the ad passed in: if a later call has
                // replaced it and that one is not loaded yet, nothing is copied.
                if (ad_fb_interstitial != null && ad_fb_interstitial.isAdLoaded()) {
                    fb_interstitial = ad_fb_interstitial;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        ad_fb_interstitial.loadAd(loadAdConfig.build());
    }


    public static void showFbAds(final Context context, final OnFinishFbAds onFinishAdsCallBack, final boolean...isShowFullAd) {
        Log.d("Utillss", "showads one");
        onFinishAds = onFinishAdsCallBack;

        // mLastClickTime here is separate from AdsHelper's, so each network's throttle counts only
        // its own calls.
        if (SystemClock.elapsedRealtime() - mLastClickTime < DralaNoHelper.ADS_ADMOB_TIME_INTERVAL * 1000){
            onFinishAds.onfinishfbads(true);
        }
        else{
            loadFBFullAds(context);
            mLastClickTime =  SystemClock.elapsedRealtime();
            if (fb_interstitial != null) {
                fb_interstitial.show();
            } else {
                onFinishAds.onfinishfbads(true);
            }
        }
    }

}
