/*
 * Loads and shows an AdMob app-open ad whenever the app process returns to the foreground. The
 * constructor registers for activity lifecycle callbacks, which keep currentActivity pointing at
 * the last started or resumed activity. It also registers for process lifecycle events, and their
 * ON_START calls showAdIfAvailable. That method shows the ready ad on currentActivity, or starts a
 * load when none is held, so the first foreground event usually only loads. Dismissal clears the
 * ad and loads the next one.
 */
package com.dralano.glassy.photo.effect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Non-null only between a successful load and dismissal; isAdAvailable is just this check.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final DralaNoHelper myApplication;
    private Activity currentActivity;

    /**
     * Static, so it is shared by every instance; it is true from the show callback until dismissal
     * and blocks a second show.
     */
    private static boolean isShowingAd = false;
    private String mAdmobAdsUnitOpenId;
    SharedPreferences sh;

    public AppOpenManager(DralaNoHelper myApplication, String mAdmobAdsUnitOpenId) {
        this.myApplication = myApplication;
        // The preferences file is named after the app_name string. getInstance() must already be
        // set, which means DralaNoHelper.onCreate has run setInstance.
        sh = myApplication.getSharedPreferences(DralaNoHelper.getInstance().getString(R.string.app_name), Context.MODE_PRIVATE);

        this.mAdmobAdsUnitOpenId = mAdmobAdsUnitOpenId;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    public void fetchAd() {
        // Only a ready ad stops a load; one still in flight does not, so two calls close together
        // start two loads and the last to finish is kept.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d(LOG_TAG, String.valueOf(loadAdError.getResponseInfo()));
                        Log.d(LOG_TAG, "error in loading");
                    }
                };


        AdRequest request = getAdRequest();
        // The unit id comes from the preferences key app_open, falling back to ADS_ADMOB_OPEN_ID
        // when that key is absent.
        AppOpenAd.load(
                myApplication,sh.getString("app_open", DralaNoHelper.ADS_ADMOB_OPEN_ID), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }



    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            appOpenAd.show(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // While an ad is showing, appOpenAd is still set, so no second load starts here;
            // dismissal fetches instead.
            if (appOpenAd == null) {
                fetchAd();
            }
        }
    }


    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }


    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            appOpenAd = null;
            isShowingAd = false;
            fetchAd();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {

        }

        @Override
        public void onAdShowedFullScreenContent() {

            isShowingAd = true;
        }
    };

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears it, even when that activity is not the current one, until
        // the next start or resume sets it again.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Compared by identity with the static splash reference, so no app-open ad is shown or
        // loaded while the splash screen is current.
        if (currentActivity != SplashActivity.splashActivity)
            showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
