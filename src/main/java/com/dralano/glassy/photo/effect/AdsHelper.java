/*
 * Shows AdMob interstitial ads with a time throttle, keeping at most one loaded ad in static
 * state. showAds is the entry point: it stores the caller's callback and, if enough time has
 * passed, starts a new asynchronous load and shows whichever ad an earlier load left in
 * Admob_mInterstitialAd. The load callback stores the ad and attaches full-screen callbacks. These
 * clear the ad once it shows and report back through the stored onFinishAds. So the first eligible
 * call usually only loads, and an ad appears on a later eligible call.
 */
package com.dralano.glassy.photo.effect;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsHelper {
    /**
     * Set by the load callback and cleared when the ad shows or fails to load or show, so it is
     * non-null only while an unshown ad is ready.
     */
    public static InterstitialAd Admob_mInterstitialAd;
    /**
     * Replaced on every showAds call; the full-screen callbacks read it when they fire, so a
     * dismissal reports to the most recent caller.
     */
    public static OnFinishAds onFinishAds;
    public static Context context;
    /**
     * elapsedRealtime in milliseconds of the last call that passed the throttle; starts at 0.
     */
    public static long mLastClickTime;


    public static void AdmobFullAds(Activity activity){
        InterstitialAd.load(activity,DralaNoHelper.ADS_ADMOB_FULLSCREEN_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                Admob_mInterstitialAd = interstitialAd;
                Log.i("Admob_full", "onAdLoaded");
                Admob_mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    /**
                     * Called when the ad is dismissed.
                     */
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        onFinishAds.onFinishAds(true);
                    }

                    /** Called when the ad failed to show full screen content. */
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        Admob_mInterstitialAd = null;
                        onFinishAds.onFinishAds(true);

                    }

                    /**
                     * Called when the ad is shown.
                     */
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Admob_mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("TAG", loadAdError.getMessage());
                Admob_mInterstitialAd = null;
                Log.d("TAG", "onAdFailedToLoad = " + loadAdError.getCode());
            }
        });
    }
    public interface OnFinishAds {
        void onFinishAds(final boolean isClickAllow);
    }

    /**
     * context must be an Activity, because it is cast for both load and show. The callback gets
     * true at once, when a shown ad is dismissed, or when a loaded ad fails to show.
     */
    public static void showAds(final Context context, final OnFinishAds onFinishAdsCallBack, final boolean...isShowFullAd) {
        Log.d("Utillss", "showads one");
        onFinishAds = onFinishAdsCallBack;
        // Example: with an interval of 20, a call 5000 ms after the last accepted one gives 5000 <
        // 20000, so it just reports true with no ad.
        if (SystemClock.elapsedRealtime() - mLastClickTime < DralaNoHelper.ADS_ADMOB_TIME_INTERVAL * 1000){
            onFinishAds.onFinishAds(true);
        }
        else{
            AdmobFullAds((Activity) context);
            mLastClickTime =  SystemClock.elapsedRealtime();
            // This sees the ad from an earlier load, since the load started just above completes
            // later in its callback.
            if (Admob_mInterstitialAd != null) {
                Admob_mInterstitialAd.show((Activity) context);
            } else {
                onFinishAds.onFinishAds(true);
            }
        }
    }
}
