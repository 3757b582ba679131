/*
 * Launch screen that, once created, wires the privacy link, schedules a daily broadcast to
 * AlarmReceiver and asks the ad-settings host for AdsData on a background call. The answer comes
 * back on the main thread. There, applyAdSettings copies every value into DralaNoHelper's static
 * fields and into the "app_open" preference that AppOpenManager reads, and only after that is the
 * first app-open ad fetched. A failed or non-successful answer is only logged under TAG, so all
 * earlier settings stay in force. Each launch repeats the whole sequence, and the reminder is
 * replaced rather than added.
 */
package com.dralano.glassy.photo.effect;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.dralano.glassy.photo.effect.ZombiesEUConsent.EuConsentPolicy;
import com.dralano.glassy.photo.effect.ad_service.APIInterfaceNew;
import com.dralano.glassy.photo.effect.ad_service.AdsData;
import com.dralano.glassy.photo.effect.ad_service.AlarmReceiver;
import com.dralano.glassy.photo.effect.cutomAd.CustomAdModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launcher screen. It asks for the remote ad settings, schedules the daily reminder and links to
 * the privacy page. AppOpenManager never shows an app-open ad over it.
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    /**
     * Set to the newest instance in onCreate and never cleared here, so it can point at a splash
     * screen that has since been destroyed.
     */
    public static SplashActivity splashActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashActivity = this;
        setContentView(R.layout.activity_splash);
        findViewById(R.id.txt_privacy_policy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, EuConsentPolicy.class));
            }
        });
        // The reminder is scheduled before the request starts, so it is set even when the settings
        // never arrive.
        scheduleReminder();
        loadAdSettings();
    }

    /**
     * One inexact alarm a day. Setting an alarm for an equal PendingIntent replaces the earlier
     * one, so each start keeps a single reminder.
     */
    private void scheduleReminder() {
        // Request code 0 and an intent naming only AlarmReceiver make every launch build an equal
        // PendingIntent. FLAG_IMMUTABLE is needed because Android 12 and later reject a
        // PendingIntent without a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first reminder falls one day after the launch: a launch at 09:00 first fires around
        // 09:00 the next day, and the system may shift each firing to batch it with others.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private void loadAdSettings() {
        // A new Retrofit is built on every launch from DralaNoHelper.ad_lab_Url as read at that
        // moment, which is how the tests point it at their own host.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DralaNoHelper.ad_lab_Url)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        // enqueue runs the request off the main thread and returns at once, so onCreate finishes
        // before any setting is known.
        retrofit.create(APIInterfaceNew.class).getAdTemplates().enqueue(new Callback<AdsData>() {
            @Override
            public void onResponse(Call<AdsData> call, Response<AdsData> response) {
                // Both a 2xx status and a non-null body are required. A 404, for example, goes to
                // the log branch and leaves every field unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    AppOpenManager appOpenManager = DralaNoHelper.getInstance().appOpenManager;
                    applyAdSettings(response.body(), appOpenManager);
                    // Fetched only now, so that the unit id from the settings is used.
                    appOpenManager.fetchAd();
                } else {
                    Log.d(TAG, "Ad settings not loaded: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<AdsData> call, Throwable t) {
                // Network errors and bodies that cannot be converted end here, with the same
                // result as an HTTP error: nothing is applied and no app-open ad is fetched.
                Log.d(TAG, "Ad settings not loaded: " + t);
            }
        });
    }

    /**
     * Copies the settings onto DralaNoHelper. The in-house ads stay as they were when the list is
     * absent or empty.
     */
    private void applyAdSettings(AdsData data, AppOpenManager appOpenManager) {
        // Each value is copied as the response holds it, with no check, so a key missing from the
        // JSON overwrites the earlier setting with whatever the getter returns for it.
        DralaNoHelper.ADS_ADMOB_BANNER_ID = data.getAdmobBannr();
        DralaNoHelper.ADS_ADMOB_FULLSCREEN_ID = data.getAdmobInter();
        DralaNoHelper.ADS_ADMOB_FULLSCREEN_SPLASH_ID = data.getAdmobInterSplash();
        DralaNoHelper.ADS_ADMOB_NATIVE_ID = data.getAdmobNative();
        DralaNoHelper.ADS_ADMOB_OPEN_ID = data.getAdmobOpenAds();
        DralaNoHelper.ADS_ADMOB_APP_ID = data.getAdmob_app_id();
        DralaNoHelper.ADS_ADMOB_TIME_INTERVAL = data.getAdmobAdInterval();
        DralaNoHelper.ADS_FACEBOOK_BANNER_ID = data.getFbBannr();
        DralaNoHelper.ADS_FACEBOOK_NATIVE_ID = data.getFbNative();
        DralaNoHelper.ADS_FACEBOOK_FULLSCREEN_ID = data.getFbInter();
        DralaNoHelper.ADS_FACEBOOK_NATIVE_BANNER_ID = data.getFbNativeBnnr();
        DralaNoHelper.adType = data.getAdType();
        DralaNoHelper.ad_Status = data.getAdStatus();
        DralaNoHelper.is_consent = data.isConsent();
        DralaNoHelper.new_app = data.isNewApp();
        DralaNoHelper.new_app_pkg = data.getApp_pkg();
        DralaNoHelper.load_more = data.isLoadMore();
        DralaNoHelper.admob_native_ad_count = data.getAdNativeCount();
        // AppOpenManager reads the unit id from this preference.
        appOpenManager.sh.edit().putString("app_open", data.getAdmobOpenAds()).apply();

        // Clearing before addAll replaces the list instead of appending to it, so a second launch
        // with two ads still leaves two entries. The first entry becomes the ad shown first.
        List<CustomAdModel> ads = data.getAdvertise_List();
        if (ads != null && !ads.isEmpty()) {
            DralaNoHelper.adFormatWiseAd.clear();
            DralaNoHelper.adFormatWiseAd.addAll(ads);
            DralaNoHelper.customAdModel = ads.get(0);
        }
    }
}
