/*
 * Receives push messages and, when the app a message points to is not installed, posts a
 * promotional notification with a custom layout that opens the message's app_url.
 * onMessageReceived derives a package name from app_url, checks it with the package manager, and
 * posts the notification work to the main thread. There a channel is created, a static counter
 * gives each notification a new id, and two images are loaded into it afterwards. onNewToken
 * subscribes the device to a fixed topic once a token exists.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class NotificaationFirebaseMessagingClass extends FirebaseMessagingService {
    public Map<String, String> data;
    /**
     * A static counter shared by all messages, so each notification gets a new id, 1 then 2 and so
     * on, instead of replacing the previous one; it starts again from 0 when the process restarts.
     */
    public static int notificationId = 0;
    /** One channel for every promotion, whatever the message's title. */
    public static final String channelId = "promotions";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A local copy: the runnable posted below reads this message's data even if another
        // message arrives before it runs.
        final Map<String, String> data = remoteMessage.getData();

        if (data == null || data.isEmpty())
            return;


        try {

            // Takes app_url from index 46 onward as the package name; if app_url is missing or
            // shorter than that, the exception is caught below and the message is dropped without
            // a notification.
            String packageName = data.get("app_url").substring(46);

            PackageManager pm = getPackageManager();
            boolean isInstalled;
            try {
                // An app that is installed but disabled counts as not installed, so its promotion
                // is still shown.
                isInstalled = pm.getApplicationInfo(packageName, 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }

            if (isInstalled != true) {
                // Runs on the main looper because Picasso's into calls below must be made from the
                // main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        PendingIntent resultPendingIntent;
                        resultPendingIntent =
                                PendingIntent.getActivity(NotificaationFirebaseMessagingClass.this, 0,
                                        new Intent(Intent.ACTION_VIEW, Uri.parse
                                                (data.get("app_url"))),
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                        RemoteViews customView = new RemoteViews(getPackageName(), R.layout.custom_notification);

                        String longDesc = data.get("long_desc_");

                        customView.setTextViewText(R.id.tv_title, data.get("title"));
                        customView.setTextViewText(R.id.tv_short_desc, data.get("short_desc"));
                        customView.setTextViewText(R.id.tv_long_desc, longDesc);
                        // Hides the long description row when it is absent or empty.
                        customView.setViewVisibility(R.id.tv_long_desc, longDesc == null || longDesc.isEmpty() ? View.GONE : View.VISIBLE);

                        NotificationCompat.Builder notificationBuilder =
                                new NotificationCompat.Builder(NotificaationFirebaseMessagingClass.this, channelId);

                        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setSmallIcon(R.drawable.ic_ad_small);
                        notificationBuilder.setContentIntent(resultPendingIntent);
                        notificationBuilder.setOnlyAlertOnce(true);
                        notificationBuilder.setCustomContentView(customView);
                        notificationBuilder.setCustomBigContentView(customView);

                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            // Channels exist only from Android O onward; creating an existing
                            // channel again is allowed, so calling this for every message works.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel channel =
                                        new NotificationChannel(channelId,
                                                "ChannelTitle",
                                                NotificationManager.IMPORTANCE_DEFAULT
                                        );

                                notificationManager.createNotificationChannel(channel);
                            }

                            notificationId++;
                            notificationManager.notify(notificationId, notificationBuilder.build());
                        }

                        // Once each image arrives, Picasso posts the built notification again
                        // under the same id. The notification therefore first appears without
                        // images and is then updated up to twice.
                        Picasso.get().load(data.get("icon")).into(customView, R.id.iv_icon, notificationId, notificationBuilder.build());
                        Picasso.get().load(data.get("feature")).into(customView, R.id.iv_feature, notificationId, notificationBuilder.build());
                    }
                });

            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignores the token it is given and checks the instance ID token instead, subscribing only
     * when that token is non-empty; any exception is swallowed.
     */
    @Override
    public void onNewToken(String token) {
        try {
            if (FirebaseInstanceId.getInstance() != null) {
                if (FirebaseInstanceId.getInstance().getToken() == null || FirebaseInstanceId.getInstance().getToken().isEmpty())
                    return;
                FirebaseMessaging.getInstance().subscribeToTopic("MegaFreeAppsDevelopers");
            }
        } catch (Exception e) {
        }
    }
}
