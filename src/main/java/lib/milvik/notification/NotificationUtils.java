package lib.milvik.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutionException;

import lib.milvik.R;
import lib.milvik.utils.PrefManager;

/*
 * This class is used for showing Notifications in status bar of the application
 */

public class NotificationUtils extends ContextWrapper {
    /**
     * Every notification built here uses this channel ID. On Android O and later, changing it
     * creates a separate channel, and the user's settings for the old channel do not carry over.
     */
    public static final String NORMAL_CHANNEL_ID = "lib.milvik.ghana.notification.NORMAL";
    public static final String NORMAL_CHANNEL_NAME = "NORMAL CHANNEL";

    public Context mContext;
    public static String TAG = NotificationUtils.class.getSimpleName();
    public NotificationManager mManager;
    public PrefManager mPrefManager;

    /**
     * the constructor
     *
     * @param context the {@link Context}
     */
    public NotificationUtils(Context context) {
        super(context);
        mContext = context;

        mPrefManager = new PrefManager(this);

        // This runs after super(context) so getManager() can reach the system service through the
        // base context. The channel then exists before any builder posts to NORMAL_CHANNEL_ID.
        createChannels();
    }

    /**
     * Method to show the notification in case of data message contains an image
     *
     * @param imageUrl       the image to be shown in the notification
     * @param title          the title of the notification
     * @param message        the notification message
     * @param timeStamp      time
     * @param intent         the event {@link android.app.PendingIntent}
     * @param alarmSoundPath uri of the audio file
     */
    private void showBigNotification(Bitmap imageUrl, NotificationCompat.Builder mBuilder,
                                     String title, String message, Long timeStamp, PendingIntent intent,
                                     Uri alarmSoundPath) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // The summary shows the message with HTML rendered to plain text, while the content text
        // below keeps the raw string.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        bigPictureStyle.bigPicture(imageUrl);

        Notification notification;
        // Where a setter is chained twice the later call wins, so the post time is the current
        // time, not 0.
        notification = mBuilder.setSmallIcon(getNotificationIcon()).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(intent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setStyle(bigPictureStyle)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getNotificationIcon())
                .setPriority(Notification.PRIORITY_HIGH)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), getLargeIcon()))
                .setContentText(message)
                .build();

        // Image notifications use ID 101, so each one replaces the previous image notification but
        // not the text ones under ID 100.
        getManager().notify(101, notification);
    }

    /**
     * Method to show notification with text only
     *
     * @param title          the title of the notification
     * @param message        the notification message
     * @param timeStamp      time
     * @param intent         the event {@link android.app.PendingIntent}
     * @param alarmSoundPath uri of the audio file
     */
    private void showSmallNotification(NotificationCompat.Builder mBuilder, String title,
                                       String message, Long timeStamp, PendingIntent intent,
                                       Uri alarmSoundPath) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);

        Notification notification;
        // Only the last setStyle takes effect, so the expanded view is BigTextStyle with the full
        // message, not the inbox line.
        notification = mBuilder.setSmallIcon(getNotificationIcon()).setTicker(title).setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(intent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setStyle(inboxStyle)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getNotificationIcon())
                .setPriority(Notification.PRIORITY_HIGH)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), getLargeIcon()))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .build();

        // This shares ID 100 with the wipe-out notification, so posting either one replaces
        // whichever is showing.
        getManager().notify(100, notification);
    }

    /**
     * Method to show notification with text only
     *
     * @param title       the title of the notification
     * @param message     the notification message
     * @param intent      the event {@link android.app.PendingIntent}
     */
    private void showSmallNotificationWipeOutData(NotificationCompat.Builder mBuilder,String title,
                                       String message, PendingIntent intent, int LargeIcon) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);

        Notification notification;
        // Same layout as the text notification, except the large icon is the caller's drawable
        // resource instead of getLargeIcon().
        notification = mBuilder.setSmallIcon(getNotificationIcon()).setTicker(title).setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(intent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setStyle(inboxStyle)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getNotificationIcon())
                .setPriority(Notification.PRIORITY_HIGH)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), LargeIcon))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .build();

        getManager().notify(100, notification);
    }

    /**
     * Create the notification channels
     */
    public void createChannels() {

        // create android channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create the channel object with the normal channel ID
            NotificationChannel normalNotificationChannel = new NotificationChannel(NORMAL_CHANNEL_ID,
                            NORMAL_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_HIGH);

            // Configure the channel's initial settings

            normalNotificationChannel.enableLights(true);
            // These settings apply only when the channel is first created; for an existing
            // NORMAL_CHANNEL_ID the user's light and vibration choices are kept.
            normalNotificationChannel.enableVibration(true);
            normalNotificationChannel.setLightColor(Color.GRAY);
            normalNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Submit the notification channel object to the notification manager
            getManager().createNotificationChannel(normalNotificationChannel);
        }
    }

    /**
     * Downloading push notification image before displaying it in
     * the notification tray
     *
     * @param strURL the imageUrl of the image
     * @return image bitmap
     */
    public Bitmap getBitmapFromURL(String strURL) {
        // Blocking network read that must run off the main thread. It returns null on IOException,
        // and decodeStream also yields null when the bytes do not decode as an image.
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private int getNotificationIcon() {
        return R.drawable.ic_notification_icon;
    }

    /**
     * Method to get the appropriate icon
     */
    private int getLargeIcon() {
        // Only a stored value of 1 selects the first drawable; every other value, including
        // whatever an unset key returns, selects the second.
        if (mPrefManager.getIntPref("country_id_pref") == 1) {
            return R.drawable.ic_bd_myhealth_round;
        } else {
            return R.drawable.ic_about_bima_blue_36dp;
        }
    }

    /**
     * Method to get the consistent manager for all codes
     */
    public NotificationManager getManager() {
        // Looked up once and cached, so every later call shares one NotificationManager.
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public static long getTimeMilliSec(String timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parses timeStamp against the pattern in the device time zone; on failure the error
            // is logged and 0 is returned.
            java.util.Date date = format.parse("" + timeStamp);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Method to play notification sound
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Any failure here, including a null Ringtone, is caught and logged so the caller
            // carries on.
            Ringtone ring = RingtoneManager.getRingtone(mContext, alarmSound);
            ring.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Method to check whether the app is in background.
     * Returns true if app is in background otherwise false
     */
    public static boolean isAppIsInBackground(Context context) {
        // Starts as background; only a process at IMPORTANCE_FOREGROUND whose pkgList contains
        // this package name clears it.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    public void showNotificationMessage(String title, String message, Long timeStamp, Intent intent) {
        // A null imageUrl sends this call down the text-only path.
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    public void showNotificationMessageDataWipeOut(String title, String message, Intent intent, int icon) {
        showNotificationWipeOut(title, message, intent, icon);
    }

    public void showNotificationWipeOut(String title, String message, Intent intent, int icon) {
        // A null or empty message shows nothing and plays no sound.
        if (TextUtils.isEmpty(message))
            return;

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_CANCEL_CURRENT, an existing PendingIntent for an equal
        // intent is cancelled and replaced, so a tap uses this call's extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, NORMAL_CHANNEL_ID);
        showSmallNotificationWipeOutData(mBuilder, title, message, resultPendingIntent, icon);
    }


    /**
     * showing notification based on the parameters passed
     *
     * @param title     the title of the notification
     * @param message   the notification message
     * @param timeStamp time
     * @param intent    the event {@link Intent}
     * @param imageUrl  imageUrl for the picture
     */
    public void showNotificationMessage(String title, String message, Long timeStamp, Intent intent,
                                        String imageUrl) {
        if (TextUtils.isEmpty(message))
            return;

        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity and drops the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        final PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        mContext,
                        0,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                );

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, NORMAL_CHANNEL_ID);
        final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Both image and text-only notifications rely on the builder's DEFAULT_SOUND.
        if (!TextUtils.isEmpty(imageUrl)) {

            // Both the length test and the WEB_URL match must pass before any download is
            // attempted; otherwise the text-only notification is shown.
            if (imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {

                // A plain HTTP fetch is tried first; Glide is used only when that fetch yields
                // null.
                Bitmap bitmap = getBitmapFromURL(imageUrl);

                if (bitmap != null) {
                    showBigNotification(bitmap, mBuilder, title, message, timeStamp, resultPendingIntent, alarmSound);
                } else {
                    try {
                        // Glide's get() blocks until the load finishes; any exception from it
                        // falls back to the text-only notification.
                        Bitmap returnedBitmap = Glide.with(getApplicationContext())
                                .load(imageUrl)
                                .asBitmap()
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();

                        showBigNotification(returnedBitmap, mBuilder, title, message, timeStamp, resultPendingIntent, alarmSound);
                    } catch (InterruptedException e) {
                        showSmallNotification(mBuilder, title, message, timeStamp, resultPendingIntent,
                                alarmSound);
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        showSmallNotification(mBuilder, title, message, timeStamp, resultPendingIntent,
                                alarmSound);
                        e.printStackTrace();
                    } catch (Exception e) {
                        showSmallNotification(mBuilder, title, message, timeStamp, resultPendingIntent,
                                alarmSound);
                        e.printStackTrace();
                    }
                }
            } else {
                showSmallNotification(mBuilder, title, message, timeStamp, resultPendingIntent, alarmSound);
            }
        } else {
            showSmallNotification(mBuilder, title, message, timeStamp, resultPendingIntent, alarmSound);
        }
    }

    /**
     * Method to clear all the notifications from the status bar
     *
     * @param context the {@link Context}
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, including IDs 100 and 101.
        notificationManager.cancelAll();
    }

}
