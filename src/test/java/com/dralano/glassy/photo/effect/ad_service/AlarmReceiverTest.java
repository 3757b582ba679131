/*
 * Drives AlarmReceiver.onReceive directly under Robolectric and checks what it posts: a
 * notification on a channel named after the package, with that channel registered in the manager,
 * whose tap intent ends at SplashActivity.
 */
package com.dralano.glassy.photo.effect.ad_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dralano.glassy.photo.effect.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void reminderPostsANotificationOnItsChannelThatOpensTheSplash() {
        Context app = RuntimeEnvironment.getApplication();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(0) looks up the shadow manager's notification by id, so this expects the
        // receiver to post under id 0.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("com.dralano.glassy.photo.effect", notification.getChannelId());
        assertNotNull(notifications.getNotificationChannel("com.dralano.glassy.photo.effect"));
        // A pending intent built from a stack of activities saves several intents, with the one
        // shown on top last, so the last one must name SplashActivity.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(SplashActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }
}
