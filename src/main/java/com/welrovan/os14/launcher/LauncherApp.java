/*
 * Registers one receiver when the app starts, and that receiver ends the process on either the
 * force-stop action or the exit action. The settings screen sends both with setPackage set to this
 * app, so they reach this receiver.
 */
package com.welrovan.os14.launcher;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

public class LauncherApp extends Application {
    public static final String ACTION_FORCE_STOP = "com.welrovan.os14.launcher.ACTION_FORCE_STOP";

    @Override
    public void onCreate() {
        super.onCreate();
        // Exit and force stop end the process, so the launcher starts again with its new settings.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Process.killProcess(Process.myPid());
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_FORCE_STOP);
        filter.addAction("com.welrovan.os14.launcher.broadcast.action_exit_launcher");
        // From Oreo on, the three-argument form registers the receiver as not exported.
        if (Utilities.ATLEAST_OREO) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
}
