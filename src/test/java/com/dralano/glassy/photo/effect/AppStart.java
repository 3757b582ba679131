/*
 * Runnable entry point that boots the app inside Robolectric and prints its state instead of
 * asserting it. main runs the single test through JUnitCore and turns the outcome into the process
 * exit code. The test starts the ad-settings host, sets up the startup provider, launches whatever
 * activity the manifest's launcher intent names and waits until the app-open ad is loaded. It then
 * prints the view tree, the ad fields copied onto DralaNoHelper, the in-house ad list and the
 * reminder alarm.
 */
package com.dralano.glassy.photo.effect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.dralano.glassy.photo.effect.cutomAd.CustomAdModel;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import adsettingshost.AdSettingsHost;

/**
 * The start (`mvn -q test-compile exec:exec`): runs the app under Robolectric as Android would and
 * prints what the screen shows and what the app has set up. Robolectric creates the manifest's
 * Application; this plays the rest of the host's part: it sets up the manifest's
 * InitializationProvider, which Robolectric does not, and launches the activity that the launcher
 * intent names. The ad settings come from the stand-in host in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        // Only failures are printed, each with its full trace; exit code 0 means every assertion
        // and wait succeeded.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The host is closed when the block ends, even after an exception.
        try (AdSettingsHost host = new AdSettingsHost()) {
            // Set before the launch because SplashActivity reads the URL when it builds its
            // Retrofit.
            DralaNoHelper.ad_lab_Url = host.url();
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            System.out.println("REQUIRED_PERMISSIONS: " + Arrays.toString(DralaNoHelper.REQUIRED_PERMISSIONS));

            Robolectric.setupContentProvider(InitializationProvider.class);
            // Resolved from the manifest, so the launch follows whichever activity is marked as
            // the launcher rather than a fixed class.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            AppOpenManager appOpenManager = ((DralaNoHelper) app).appOpenManager;
            // Waits for both the settings request and the ad load. If either fails, Idle.until
            // throws after its deadline and the run exits with 1.
            Idle.until(appOpenManager::isAdAvailable);

            System.out.println("\nScreen of " + activity.getClass().getSimpleName() + ":");
            print(activity.findViewById(android.R.id.content), "  ");

            System.out.println("\nAd settings from " + DralaNoHelper.ad_lab_Url + ":");
            // Only public, non-final fields of String or primitive type are printed, which picks
            // out the settings and leaves out lists, objects and constants. field.get(null) reads
            // them as statics.
            for (Field field : DralaNoHelper.class.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isPublic(modifiers) && !Modifier.isFinal(modifiers)
                        && (field.getType() == String.class || field.getType().isPrimitive())) {
                    System.out.println("  " + field.getName() + " = " + field.get(null));
                }
            }
            System.out.println("In-house ads:");
            // Printed in list order. The entry that is also DralaNoHelper.customAdModel is marked,
            // and after a settings answer that is the first one.
            for (CustomAdModel ad : DralaNoHelper.adFormatWiseAd) {
                System.out.println("  " + ad.getApp_name() + " (" + ad.getApp_packageName() + ")"
                        + (ad == DralaNoHelper.customAdModel ? ", shown first" : ""));
            }
            System.out.println("App-open ad loaded: " + appOpenManager.isAdAvailable());
            ShadowAlarmManager.ScheduledAlarm reminder = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                    .peekNextScheduledAlarm();
            // The interval is shown in whole hours, so a daily reminder prints as 24 h.
            System.out.println("Reminder: every " + reminder.getIntervalMs() / AlarmManager.INTERVAL_HOUR + " h, to "
                    + shadowOf(reminder.operation).getSavedIntent().getComponent().getShortClassName());
        }
    }

    /**
     * Prints a view and then its children depth-first, indenting two more spaces per level. A
     * TextView shows its text in quotes, an ImageView shows (image) only once a drawable is set,
     * and a view without an id prints no #name.
     */
    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof ImageView && ((ImageView) view).getDrawable() != null ? " (image)" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + shows);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
