/*
 * Checks the throttling and the always-continue rule of AdsHelper.showAds and
 * AdsHelperFb.showFbAds: each call reports to the callback exactly once, either at once when no ad
 * is shown or when the shown ad closes. The AdMob ad appears here as an AlertDialog whose message
 * is the unit id, so both its presence and its unit can be read from the dialog. ShadowSystemClock
 * moves the clock to land just under and exactly on the 20-second interval.
 */
package com.dralano.glassy.photo.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
    /**
     * Every callback value in order of arrival, so the tests can tell how many calls reported and
     * when each one did.
     */
    private final List<Boolean> finished = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DralaNoHelper.ADS_ADMOB_TIME_INTERVAL = 20;
        DralaNoHelper.ADS_ADMOB_FULLSCREEN_ID = "admob-interstitial";
        // These statics outlive a single test, so they are reset to start each test with no loaded
        // ad and no previous show.
        AdsHelper.Admob_mInterstitialAd = null;
        AdsHelper.mLastClickTime = 0;
        AdsHelperFb.mLastClickTime = 0;
        // Device uptime past the interval, as on a phone that has been on for a while.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21));
    }

    @Test
    public void admobShowsALoadedAdOncePerIntervalAndGoesOnWhenItCloses() {
        // The first call comes at uptime 21 s. No ad is loaded yet, so it reports true at once and
        // starts a load, which completes when the looper idles.
        AdsHelper.showAds(activity, finished::add);
        assertEquals(List.of(true), finished);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AdsHelper.Admob_mInterstitialAd);

        // Uptime 40 s is only 19 s after the first call, inside the 20-second interval, so the
        // loaded ad is held back and the call goes on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(19));
        AdsHelper.showAds(activity, finished::add);
        assertEquals(List.of(true, true), finished);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // At 41 s exactly 20 s have passed, which the interval allows. The ad shows, and the
        // callback waits until it is dismissed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AdsHelper.showAds(activity, finished::add);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("admob-interstitial", shadowOf(ad).getMessage().toString());
        assertEquals(2, finished.size());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, true, true), finished);
    }

    @Test
    public void admobGoesOnWhenALoadedAdFailsToShow() {
        AdsHelper.showAds(activity, finished::add);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        // A finished activity makes showing the loaded ad fail, and the call must still report
        // true instead of never reporting.
        activity.finish();
        AdsHelper.showAds(activity, finished::add);
        assertEquals(List.of(true, true), finished);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void audienceNetworkGoesOnWithoutAnAdAndThrottles() {
        AdsHelperFb.showFbAds(activity, finished::add);
        assertEquals(List.of(true), finished);
        InterstitialAd loading = AdsHelperFb.ad_fb_interstitial;
        assertNotNull(loading);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(19));
        AdsHelperFb.showFbAds(activity, finished::add);
        assertEquals(List.of(true, true), finished);
        // The throttled call keeps the same InterstitialAd instead of starting another load.
        assertSame(loading, AdsHelperFb.ad_fb_interstitial);
    }
}
