package com.sylario.keysightpartnerapps.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.model.other.PushNotification;
import com.sylario.keysightpartnerapps.service.database.dao.other.PushNotificationDao;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.mixpanel.android.mpmetrics.GCMReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class GCMNotificationReceiver extends GCMReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // When push is disabled in preferences, the message is dropped: nothing is stored, shown
        // or broadcast.
        if (!KPAPreferences.isPushNotificationEnabled()) {
            return;
        }
        // Only Mixpanel payloads carrying mp_message are handled; any other intent falls through
        // untouched.
        if (intent.getExtras().containsKey("mp_message")) {
            ArrayList<PushNotification> notifications = new ArrayList<>();
            String data = intent.getExtras().getString("mp_message");
            Log.e("log==mixpanel=", data);
            // App in background: store the message and show a system notification
            if (KPAApplication.runningActivities == 0) {
                HomeActivity.updateNotification = 1;
                KPAPreferences.setNewPUshNotification(HomeActivity.updateNotification);
                KPAPreferences.setPushData(data);
                Intent notificationIntent = new Intent(context, MainActivity.class);
                notificationIntent.putExtra("extra_initial_screen", 8);
                notificationIntent.putExtra("EXTRA_DATA", data);
                // The millisecond clock cast to int gives each PendingIntent its own request code,
                // so each notification keeps its own EXTRA_DATA. CANCEL_CURRENT replaces any
                // earlier intent with the same code.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                inboxStyle.addLine(Html.fromHtml(data));

                Random rand = new Random();
                // nextInt(8999) yields 0..8998, so n lies in 1000..9998. The same n is both the
                // stored row id and the notification id.
                int n = rand.nextInt(8999) + 1000;
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a", Locale.getDefault());
                String mData = simpleDateFormat.format(date);
                notifications.add(new PushNotification(String.valueOf(n), data, mData));
                // The flag makes this create the table only if it is absent, so the first insert
                // cannot fail on a missing table.
                PushNotificationDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
                DatabaseManager.getInstance().getDaoSession().getPushNotificationDao().insertInTx(notifications);
                // Channels exist only from API 26. Re-creating an existing channel id leaves it
                // unchanged, so repeating this per message is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel-01")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText(data).setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setStyle(inboxStyle);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(n, notificationBuilder.build());
                // The preference is written above, so the count read here already includes this
                // message.
                Intent updateIntent = new Intent();
                updateIntent.setAction("UPDATEKEY");
                updateIntent.putExtra("notinum", KPAPreferences.getNewNotification());
                context.sendBroadcast(updateIntent);
            } else {
                // With an activity in the foreground, no row is stored and no system notification
                // is posted. Saved push data is cleared instead.
                HomeActivity.updateNotification = 1;
                KPAPreferences.setPushData("");
                KPAPreferences.setNewPUshNotification(HomeActivity.updateNotification);
                Intent updateIntent = new Intent();
                updateIntent.setAction("UPDATEKEY");
                updateIntent.putExtra("notinum", KPAPreferences.getNewNotification());
                updateIntent.putExtra("NOTI_ONSCREEN", "ON");
                context.sendBroadcast(updateIntent);
                Translate.getInstance().makeToast(context, "You have a new message. Check it out on the Notifications page.", Toast.LENGTH_LONG).show();
                Intent mainIntent = new Intent(context, MainActivity.class);
                // A receiver context is not an activity, so starting one needs NEW_TASK.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("extra_initial_screen", 8);
                mainIntent.putExtra("EXTRA_DATA", data);
                mainIntent.putExtra("SHOULD_DESTROY_IMMEDIATELY", true);
                context.startActivity(mainIntent);
            }
        }
    }
}
