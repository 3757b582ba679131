/*
 * Launches SplashActivity against AdSettingsHost and checks its side effects. These are one daily
 * reminder, the privacy link, how arriving settings are copied into DralaNoHelper and the
 * "app_open" preference, and that a failed request or an answer without in-house ads leaves
 * earlier values alone. Each test gets its own host, started before it and closed after it, and
 * points DralaNoHelper.ad_lab_Url at a path chosen for its case.
 */
package com.dralano.glassy.photo.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.dralano.glassy.photo.effect.ZombiesEUConsent.EuConsentPolicy;
import com.dralano.glassy.photo.effect.ad_service.AlarmReceiver;
import com.dralano.glassy.photo.effect.cutomAd.CustomAdModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import adsettingshost.AdSettingsHost;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private AdSettingsHost host;

    @Before
    public void startHost() throws Exception {
        host = new AdSettingsHost();
    }

    @After
    public void stopHost() {
        host.close();
    }

    private SharedPreferences appOpenPreferences() {
        return ((DralaNoHelper) RuntimeEnvironment.getApplication()).appOpenManager.sh;
    }

    @Test
    public void launchSchedulesOneDailyReminderAndLinksToThePrivacyPage() {
        // The missing/ path makes the settings request fail, so this test sees only the reminder
        // and the link.
        DralaNoHelper.ad_lab_Url = host.url() + "missing/";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(splash, SplashActivity.splashActivity);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
        // A second launch must replace the alarm, not add one.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());

        splash.findViewById(R.id.txt_privacy_policy).performClick();
        assertEquals(EuConsentPolicy.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adSettingsThatArriveLandInTheAppsFields() throws Exception {
        DralaNoHelper.ad_lab_Url = host.url();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // customAdModel is assigned last in applyAdSettings, so once its name is non-null every
        // other field has been written.
        Idle.until(() -> DralaNoHelper.customAdModel.getApp_name() != null);

        assertEquals("host-admob-interstitial", DralaNoHelper.ADS_ADMOB_FULLSCREEN_ID);
        assertEquals("host-admob-app-open", DralaNoHelper.ADS_ADMOB_OPEN_ID);
        assertEquals("host-admob-app-open", appOpenPreferences().getString("app_open", null));
        assertEquals(30, DralaNoHelper.ADS_ADMOB_TIME_INTERVAL);
        assertEquals("host-fb-interstitial", DralaNoHelper.ADS_FACEBOOK_FULLSCREEN_ID);
        assertEquals("facebook", DralaNoHelper.adType);
        assertEquals(3, DralaNoHelper.admob_native_ad_count);
        assertFalse(DralaNoHelper.load_more);
        assertEquals(2, DralaNoHelper.adFormatWiseAd.size());
        assertEquals("Frame Studio", DralaNoHelper.customAdModel.getApp_name());
    }

    @Test
    public void failedRequestOrSettingsWithoutAdsKeepWhatWasThere() throws Exception {
        DralaNoHelper.ADS_ADMOB_FULLSCREEN_ID = "before";
        CustomAdModel before = DralaNoHelper.customAdModel;
        DralaNoHelper.ad_lab_Url = host.url() + "missing/";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The only sign that a failed request has finished is its log line.
        Idle.until(() -> !ShadowLog.getLogsForTag("SplashActivity").isEmpty());
        assertEquals("before", DralaNoHelper.ADS_ADMOB_FULLSCREEN_ID);
        // No preference is written when the request fails.
        assertNull(appOpenPreferences().getString("app_open", null));

        DralaNoHelper.ad_lab_Url = host.url() + "no-ads/";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The preference is written inside applyAdSettings, so its presence shows that the
        // settings were applied.
        Idle.until(() -> appOpenPreferences().contains("app_open"));
        assertEquals("no-ads-interstitial", DralaNoHelper.ADS_ADMOB_FULLSCREEN_ID);
        // An answer whose ad list is absent or empty keeps the earlier in-house ad and list.
        assertSame(before, DralaNoHelper.customAdModel);
        assertEquals(0, DralaNoHelper.adFormatWiseAd.size());
    }
}
