/*
 * Builds, posts, updates and cancels status-bar notifications keyed by URL, and tracks download
 * progress and finished files. showNotification hashes the URL into a notification id, records it
 * in notificationIds, builds either a standard or a custom RemoteViews notification, and posts it.
 * updateProgress and notifyDownloadFinished then change that same builder and repost it under the
 * id looked up for the URL. The builder, remoteViews and notification fields hold only the most
 * recently built notification, so updates always modify whatever was built last. Finished files
 * stay in downloadFiles until cancelNotification drops them.
 */
package app.sdk.ads.banner.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.receiver.NotificationReceiver;
import com.jh.wddwwg.mi.R;

import app.base.util.text.codec.StringDecoder;
import app.base.util.text.codec.StringDecoder2;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper {
    /**
     * Created lazily; the context passed on the first getInstance call is the one kept, and later
     * contexts are ignored.
     */
    public static NotificationHelper instance = null;

    public NotificationManager notificationManager;

    public NotificationCompat.Builder builder;

    /**
     * Maps a URL to its notification id, written as a decimal string.
     */
    public HashMap<String, String> notificationIds;

    public Context context;

    /**
     * Set by each custom build and not cleared by a normal build, so once it is non-null the
     * update methods take the custom-layout branch.
     */
    public RemoteViews remoteViews;

    public Notification notification;

    /**
     * Used both as the small icon and, decoded to a bitmap, as the large icon.
     */
    public int smallIconRes = R.drawable.ic_notification;

    /**
     * Maps a download URL to the file reported by notifyDownloadFinished.
     */
    public HashMap<String, File> downloadFiles;

    public NotificationHelper(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 148));
        this.context = context;
        this.notificationIds = new HashMap<>();
        this.downloadFiles = new HashMap<>();
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public final NotificationCompat.Builder buildNormalNotification(Context context, int notificationId,
                                                               String title,
                                                               String desc,
                                                               String url,
                                                               int smallIconId, int adChannelId) {
        // Tapping the notification sends this broadcast to NotificationReceiver, carrying the
        // channel id, the notification id and the URL as extras.
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        notificationIntent.setAction(StringDecoder2.decode(new byte[]{},96));
        notificationIntent.putExtra(StringDecoder2.decode(new byte[]{},85), adChannelId);
        notificationIntent.putExtra(StringDecoder.decode(new byte[]{},129), notificationId);
        notificationIntent.putExtra(StringDecoder2.decode(new byte[]{},77), url);

        // Using the notification id as request code gives each URL its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras when the same id is built again.
        PendingIntent pi = PendingIntent.getBroadcast(context, notificationId,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Channels exist only from Android O; each notification gets a channel whose id is its
        // notification id, named by the title, with minimal importance and no sound or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(notificationId), title, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(desc);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Ongoing keeps it from being swiped away, while auto-cancel removes it once the content
        // intent is tapped; only-alert-once stops reposts from alerting again.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, String.valueOf(notificationId)).
                setContentTitle(title).
                setContentText(desc).
                setSmallIcon(smallIconId).
                setWhen(System.currentTimeMillis()).
                setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIconId)).
                setContentIntent(pi).
                setPriority(NotificationCompat.PRIORITY_LOW).
                setDefaults(8).
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC).
                setOngoing(true).
                setOnlyAlertOnce(true).
                setAutoCancel(true);

        return notificationBuilder;
    }

    public final NotificationCompat.Builder buildCustomNotification(Context context, int notificationId,
                                                               String title,
                                                               String desc,
                                                               String url,
                                                               int smallIconId, int adChannelId) {
        // The custom layout shows the icon, title and description; its progress bar pb_progress is
        // toggled later by updateProgress and notifyDownloadFinished.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        remoteViews.setImageViewResource(R.id.iv_icon, smallIconId);
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_desc, desc);
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        notificationIntent.setAction(StringDecoder2.decode(new byte[]{},183));
        notificationIntent.putExtra(StringDecoder2.decode(new byte[]{},248), adChannelId);
        notificationIntent.putExtra(StringDecoder2.decode(new byte[]{},158), notificationId);
        notificationIntent.putExtra(StringDecoder.decode(new byte[]{},77), url);

        PendingIntent pi = PendingIntent.getBroadcast(context, notificationId,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(notificationId), title, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(desc);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Both setCustomContentView and the older setContent get the same RemoteViews, and the
        // channel id is set explicitly as well as through the constructor.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, String.valueOf(notificationId)).
                setContentTitle(title).
                setContentText(desc).
                setSmallIcon(smallIconId).
                setWhen(System.currentTimeMillis()).
                setChannelId(String.valueOf(notificationId)).
                setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIconId)).
                setContentIntent(pi).
                setPriority(NotificationCompat.PRIORITY_LOW).
                setCustomContentView(remoteViews).
                setContent(remoteViews).
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC).
                setOngoing(true).
                setAutoCancel(true);

        return notificationBuilder;
    }

    public void showNotification(String title,
                                 String desc,
                                 String url,
                                 int adChannelId, int notificationType) {
        // Nothing is posted for a null or empty URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Example: the URL "a" hashes to 97, so the notification, its channel and its
        // PendingIntent all use id 97.
        int notificationId = computeNotificationId(url);
        notificationIds.put(url, String.valueOf(notificationId));
        // type 2 uses the custom layout, type 3 keeps the current builder
        if (notificationType == 2) {
            builder = buildCustomNotification(context, notificationId, title, desc, url, smallIconRes, adChannelId);
        } else if(notificationType != 3) {
            builder = buildNormalNotification(context, notificationId, title, desc, url, smallIconRes, adChannelId);
        }
        // With type 3 the builder from the previous call is rebuilt, so its title, text, URL
        // extras and channel are those of the earlier notification, not these arguments.
        notification = builder.build();
        // Any notification already showing under this id is removed before the new one is posted.
        cancelNotificationById(notificationId);
        notificationManager.notify(notificationId, notification);
    }

    public void cancelNotification(String url) {
        if (notificationManager != null) {
            String notificationId = notificationIds.get(url);
            if (!TextUtils.isEmpty(notificationId)) {
                // The stored string is parsed back to the int id that was used when posting.
                notificationManager.cancel(Integer.parseInt(notificationId));
                notificationIds.remove(notificationId);
            }
            // The finished file for this URL is forgotten even when no id was stored.
            downloadFiles.remove(url);
        }
    }

    public final int computeNotificationId(String url) {
        // computeHash always stays below 2^28, so the cast to int keeps the full value and the id
        // is never negative.
        return (int) (computeHash(url.getBytes()) & 0xffffffff);
    }

    public void cancelNotificationById(int notificationId) {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationIds.remove(String.valueOf(notificationId));
        }
    }

    public void updateProgress(int progress, String downloadUrl) {
        if (notificationManager != null && builder != null) {
            // A non-null remoteViews means a custom notification was built at some point; its
            // progress bar takes the place of the description.
            if (this.remoteViews != null) {
                this.remoteViews.setViewVisibility(R.id.pb_progress, View.VISIBLE);
                this.remoteViews.setViewVisibility(R.id.tv_desc, View.GONE);
                // Progress is measured out of 100, so callers pass a percentage; the indeterminate
                // style is off.
                this.remoteViews.setProgressBar(R.id.pb_progress, 100, progress,false);
            } else {
                builder.setContentText(progress + StringDecoder.decode(new byte[]{},90));
                builder.setProgress(100, progress, false);
                // At 100 or more, the percentage text is replaced with a completion text.
                if (progress >= 100) {
                    builder.setContentText(StringDecoder2.decode(new byte[]{},153));
                }
            }

            // Only a URL recorded by showNotification gets reposted; otherwise the builder changes
            // wait for the next post.
            String notificationId = notificationIds.get(downloadUrl);
            if (!TextUtils.isEmpty(notificationId)) {
                notificationManager.notify(Integer.parseInt(notificationId), builder.build());
            }
        }
    }

    public void notifyDownloadFinished(File file, String downloadUrl) {
        if (notificationManager != null && builder != null) {
            if (this.remoteViews != null) {
                this.remoteViews.setViewVisibility(R.id.pb_progress, View.GONE);
                this.remoteViews.setTextViewText(R.id.tv_title, StringDecoder.decode(new byte[]{},195));
                this.remoteViews.setViewVisibility(R.id.tv_desc, View.VISIBLE);
                // The bar is hidden above, but it is also filled to 100 here.
                this.remoteViews.setProgressBar(R.id.pb_progress, 100, 100,false);
            } else {
                builder.setContentText(StringDecoder.decode(new byte[]{},85));
                builder.setProgress(100, 100, false);

            }
            // Fallback id string for a URL with no recorded id; parseInt below throws if it is not
            // numeric.
            String notificationId = StringDecoder2.decode(new byte[]{},229);
            if (notificationIds != null && !TextUtils.isEmpty(downloadUrl) && notificationIds.containsKey(downloadUrl)) {
                notificationId = notificationIds.get(downloadUrl);
            }
            if (!TextUtils.isEmpty(notificationId)) {
                notificationManager.notify(Integer.parseInt(notificationId), builder.build());
            }
            // The file is recorded even when nothing was reposted, so getDownloadFile can return
            // it later.
            downloadFiles.put(downloadUrl, file);
        }
    }

    /**
     * Shift-and-fold hash: each byte is added after shifting h left 4 bits, and bits 28 and above
     * are folded into bits 4 to 8 and then cleared, so h stays below 2^28 after every byte.
     * Example: bytes 97 then 98 give 97, then 97*16+98 = 1650; the fold starts only once h reaches
     * 2^28. An empty array gives 0.
     */
    public long computeHash(byte[] source) {
        long h = 0;
        for (byte aSource : source) {
            h = (h << 4) + (aSource & 0xff);
            long g = h & ~0xFFFFFFFL;
            if (g != 0) {
                h ^= g >> 24;
                h ^= g;
            }
        }
        return h;
    }

    public File getDownloadFile(String downloadUrl) {
        // Returns null when no finished file is recorded for the URL.
        return downloadFiles.get(downloadUrl);
    }
}
