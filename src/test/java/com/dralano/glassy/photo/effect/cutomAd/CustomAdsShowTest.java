/*
 * Exercises CustomAdsShow against a local HTTP host so that the in-house ad's images can really
 * load. Each test writes an ad model into the static DralaNoHelper.customAdModel, then calls a
 * CustomAdsShow entry point that either fills a fresh activity's FrameLayout or opens a dialog.
 * The checks cover text taken from the model, each view replacing what the container holds, a
 * banner cleared when its logo fails, where the call to action leads, and a full-screen ad's
 * callback running exactly once on close.
 */
package com.dralano.glassy.photo.effect.cutomAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralano.glassy.photo.effect.DralaNoHelper;
import com.dralano.glassy.photo.effect.Idle;
import com.dralano.glassy.photo.effect.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adsettingshost.AdSettingsHost;

@RunWith(RobolectricTestRunner.class)
public class CustomAdsShowTest {
    private AdSettingsHost host;
    private Activity activity;
    private FrameLayout container;
    /**
     * Counts callback runs; JUnit builds a new instance for each test, so it starts at 0 every
     * time.
     */
    private int callbacks;

    @Before
    public void setUp() throws Exception {
        host = new AdSettingsHost();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stopHost() {
        // Stops the server so that every test's host gives up its port.
        host.close();
    }

    /**
     * Every CustomAdsShow call reads the model set here, so this must run before the show call it
     * feeds; the logo and banner URLs point at the test host.
     */
    private void showAd(String logo, String packageName) {
        // The JSON uses single quotes, which Gson accepts because fromJson parses leniently;
        // packageName fills app_packageName, which decides where the call to action goes.
        DralaNoHelper.customAdModel = new Gson().fromJson("{'app_logo': '" + host.url() + logo + "',"
                + " 'app_banner': '" + host.url() + "banner_purple.png', 'app_name': 'Frame Studio',"
                + " 'app_shortDecription': 'Frames', 'app_rating': '4.5', 'app_download': '10K+',"
                + " 'app_buttonName': 'Install', 'app_packageName': '" + packageName + "'}", CustomAdModel.class);
    }

    private String text(int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    @Test
    public void theThreeViewsFillTheCallersContainerFromTheModel() throws Exception {
        showAd("logo_orange.png", "com.example.framestudio");
        CustomAdsShow.showMyCustomBanner(container, activity);
        assertEquals(1, container.getChildCount());
        assertEquals("Frame Studio", text(R.id.primary));
        assertEquals("Install", text(R.id.cta));
        // The icon comes from the logo fetched over HTTP, so it is checked through Idle.until
        // instead of a plain assert made at once.
        Idle.until(() -> ((ImageView) container.findViewById(R.id.icon)).getDrawable() != null);

        CustomAdsShow.showMyCustomNativeBanner(container, activity);
        // The count stays at 1 after each later call, which shows that each show method replaces
        // the container's content rather than adding to it.
        assertEquals(1, container.getChildCount());
        assertEquals("4.5", text(R.id.txt_rate));

        CustomAdsShow.showMyCustomNative(container, activity);
        assertEquals(1, container.getChildCount());
        assertEquals("Frames", text(R.id.body));
        assertEquals("10K+", text(R.id.txt_download));
        Idle.until(() -> ((ImageView) container.findViewById(R.id.media_view)).getDrawable() != null);
    }

    @Test
    public void aLogoThatFailsToLoadEmptiesTheBanner() throws Exception {
        showAd("missing.png", "com.example.framestudio");
        CustomAdsShow.showMyCustomBanner(container, activity);
        assertEquals(1, container.getChildCount());
        // The host answers missing.png with 404; the banner is added first and is removed from the
        // container only once the logo load fails.
        Idle.until(() -> container.getChildCount() == 0);
    }

    @Test
    public void theCallToActionOpensTheStorePageOrAWebLink() {
        showAd("logo_orange.png", "com.example.framestudio");
        CustomAdsShow.showMyCustomBanner(container, activity);
        container.findViewById(R.id.cta).performClick();
        // For a plain package name, the call to action starts an activity whose data is a market
        // details URI built from that name.
        assertEquals("market://details?id=com.example.framestudio",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // When app_packageName holds a web URL instead, the interstitial's call to action opens
        // that URL unchanged.
        showAd("logo_orange.png", "https://apps.example/frame-studio");
        CustomAdsShow.showInterstitialAd(activity, () -> callbacks++);
        ShadowDialog.getLatestDialog().findViewById(R.id.cta).performClick();
        assertEquals("https://apps.example/frame-studio", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theInterstitialAndTheAppOpenAdRunTheCallbackOnceWhenClosed() {
        showAd("logo_orange.png", "com.example.framestudio");
        CustomAdsShow.showInterstitialAd(activity, () -> callbacks++);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial instanceof CustomIntAds);
        // Putting up the interstitial does not run the callback; only closing it does.
        assertEquals(0, callbacks);
        interstitial.findViewById(R.id.close).performClick();
        assertFalse(interstitial.isShowing());
        assertEquals(1, callbacks);
        // A back key after the close leaves the count at 1.
        interstitial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, callbacks);

        CustomAdsShow.showCustomAppOpenAd(activity, () -> callbacks++);
        Dialog appOpen = ShadowDialog.getLatestDialog();
        assertTrue(appOpen instanceof CustomAppOpenAds);
        // Back is sent as a down-then-up pair because a Dialog acts on the back key's up event
        // only after it has tracked the matching down event.
        appOpen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        appOpen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(appOpen.isShowing());
        // 2 means one run from each ad.
        assertEquals(2, callbacks);
    }
}
