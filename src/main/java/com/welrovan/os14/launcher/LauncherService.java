/*
 * Shows or removes an ongoing toolbar notification when the settings screen asks for it.
 * NotificationToolbarListener starts the service with the toolbar action and operation 100 to post
 * or 101 to cancel. Both use the fixed id, so posting again replaces the single notification.
 */
package com.welrovan.os14.launcher;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class LauncherService extends Service {
    static final int NOTIFICATION_TOOLBAR_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.welrovan.os14.launcher.ACTION_NOTIFICATION_TOOLBAR".equals(intent.getAction())) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // A missing extra reads as 0, which matches neither operation, so nothing happens.
            int operation = intent.getIntExtra("extra_tools_notify_operation", 0);
            if (operation == 100) {
                if (Utilities.ATLEAST_OREO) {
                    // On Oreo and later a notification needs a channel, and creating the existing
                    // toolbar channel again does not make a second one.
                    manager.createNotificationChannel(new NotificationChannel("toolbar",
                            getString(R.string.notification_toolbar), NotificationManager.IMPORTANCE_LOW));
                }
                manager.notify(NOTIFICATION_TOOLBAR_ID, new NotificationCompat.Builder(this, "toolbar")
                        .setSmallIcon(R.drawable.no_image)
                        .setContentTitle(getString(R.string.notification_toolbar))
                        .setOngoing(true)
                        .build());
            } else if (operation == 101) {
                manager.cancel(NOTIFICATION_TOOLBAR_ID);
            }
        }
        // If the process is killed, the system does not restart this service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
