/*
 * Broadcast receiver that posts a fixed notification on any intent it receives. Tapping the
 * notification opens SplashActivity on top of its declared parent stack. On Android O and later,
 * the channel id is set on the builder and the channel is created before notify is called, because
 * a notification without a registered channel is not shown there.
 */
package com.dralano.glassy.photo.effect.ad_service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dralano.glassy.photo.effect.R;
import com.dralano.glassy.photo.effect.SplashActivity;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "com.dralano.glassy.photo.effect";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack reads SplashActivity's manifest parent so that back navigation from the
        // opened screen follows that parent chain.
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across broadcasts and
        // updates it rather than creating another.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.setContentTitle("Blend Your Photo..!!")
                .setContentText("Blend Your Photo..!!").setTicker("Blend Your Photo..!!")
                .setSmallIcon(R.drawable.icon)
                .setContentIntent(pendingIntent).build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not add a duplicate, so repeated
            // broadcasts leave a single channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "NotificationDemo", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each broadcast replace the previous notification instead of adding
        // another one.
        notificationManager.notify(0, notification);
    }
}
