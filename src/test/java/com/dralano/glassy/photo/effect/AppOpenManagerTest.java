/*
 * Drives AppOpenManager through real lifecycle events. ProcessLifecycleOwner is started through
 * InitializationProvider, the splash screen fetches settings from AdSettingsHost, and the app is
 * moved to the background and back. The test checks four things: returning to the splash screen
 * shows nothing, returning to any other activity shows the loaded ad, closing an ad fetches the
 * next one with the unit id the preference holds at that time, and a failed fetch is retried on
 * the next return.
 */
package com.dralano.glassy.photo.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.dralano.glassy.photo.effect.ZombiesEUConsent.EuConsentPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import adsettingshost.AdSettingsHost;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** Stops the activity, and lets ProcessLifecycleOwner's delay pass, so the app is in the background. */
    private static void sendToBackground(ActivityController<?> activity) {
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void adShowsWhenTheAppReturnsOnAnActivityOtherThanTheSplash() throws Exception {
        try (AdSettingsHost host = new AdSettingsHost()) {
            DralaNoHelper.ad_lab_Url = host.url();
            // Without this provider ProcessLifecycleOwner is not set up, and no background or
            // foreground event ever reaches AppOpenManager.
            Robolectric.setupContentProvider(InitializationProvider.class);
            AppOpenManager appOpenManager = ((DralaNoHelper) RuntimeEnvironment.getApplication()).appOpenManager;
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            // The ad can load only after the settings answer has arrived and fetchAd has run, both
            // of which happen on other threads.
            Idle.until(appOpenManager::isAdAvailable);

            sendToBackground(splash);
            // Returning on SplashActivity must not show an ad, even though one is loaded.
            splash.restart().resume();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            splash.get().findViewById(R.id.txt_privacy_policy).performClick();
            ActivityController<EuConsentPolicy> privacy = Robolectric.buildActivity(EuConsentPolicy.class,
                    shadowOf(splash.get()).getNextStartedActivity()).setup();
            // Stopping the splash as well leaves the privacy page as the only started activity, as
            // a real back stack would.
            splash.pause().stop();
            sendToBackground(privacy);
            privacy.restart().resume();

            AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(ad.isShowing());
            assertEquals("host-admob-app-open", shadowOf(ad).getMessage().toString());

            // Closing the ad fetches the next one, with the unit id that the preference holds then.
            appOpenManager.sh.edit().putString("app_open", "next-app-open").apply();
            ad.dismiss();
            sendToBackground(privacy);
            privacy.restart().resume();
            assertEquals("next-app-open", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

            // When the load after a close fails, coming back to the app loads one again.
            appOpenManager.sh.edit().putString("app_open", "").apply();
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            appOpenManager.sh.edit().putString("app_open", "next-app-open").apply();
            sendToBackground(privacy);
            privacy.restart().resume();
            // The return starts a new load instead of showing anything, and that load completes
            // only once the looper runs.
            assertFalse(appOpenManager.isAdAvailable());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(appOpenManager.isAdAvailable());
        }
    }
}
