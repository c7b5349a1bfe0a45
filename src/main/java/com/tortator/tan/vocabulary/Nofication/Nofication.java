/*
 * Posts app notifications on one channel under one fixed notification id, and each one opens
 * MainActivity when tapped. Constructing the object already posts a general greeting;
 * Show_Dem_Hoc_TuVung then posts a word-count message with the same id, which replaces the
 * greeting rather than adding a second notification. Both paths build the notification, create the
 * channel on Android 8.0 and later, and attach the tap intent in the same way.
 */
package com.tortator.tan.vocabulary.Nofication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tortator.tan.vocabulary.MainActivity;
import com.tortator.tan.vocabulary.R;

public class Nofication {
    private String CHANNEL_ID = "some_channel_id";
    private Context mContext;
    /**
     * Shared by every post, so each new notification replaces the one already shown.
     */
    private static final int notificationId = 1;

    public Nofication(Context mContext) {
        this.mContext = mContext;

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Hello")
                        .setContentText("We are happy to be able to accompany you.")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText("We are happy to be able to accompany you."))
                        .setAutoCancel(false)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCategory(NotificationCompat.CATEGORY_REMINDER)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Channels exist only from API 26 (O); older versions ignore the channel id. Creating a
        // channel whose id already exists doesn't change its importance, so repeating this on each
        // post keeps the first importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "x5", importance);
            channel.setDescription("channel_description");
            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context such as the job
        // service's application context; CLEAR_TOP with SINGLE_TOP brings an existing MainActivity
        // forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent across posts,
        // updating it instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
        notificationManager.notify(notificationId, mBuilder.build());
    }


    /**
     * Example: dem 12 gives the title "Congratulation!" and the text "You have learned 12 new
     * words."; dem 0 falls back to the greeting, and negative counts are shown as they are.
     */
    public void Show_Dem_Hoc_TuVung(int dem){
        String subtext = "You have learned " + dem + " new words.";
        String tieude = "Congratulation!";

        if (dem == 0) {
            subtext = "We are happy to be able to accompany you.";
            tieude = "Hello";
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(tieude)
                        .setContentText(subtext)
                        .setAutoCancel(false)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCategory(NotificationCompat.CATEGORY_REMINDER)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "x5", importance);
            channel.setDescription("channel_description");
            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
        notificationManager.notify(notificationId, mBuilder.build());
    }

}
