/*
 * Turns the notification toolbar preference into LauncherService requests. Enabling starts the
 * service with operation 100 and disabling with 101, while a value equal to the current state does
 * nothing. When notifications are blocked on Oreo or later, enabling is refused and a notice
 * offers a button that calls LauncherSetting.openNotificationSettings.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.preference.Preference;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

class NotificationToolbarListener implements Preference.OnPreferenceChangeListener{
    final LauncherSetting launcherSetting;
    NotificationToolbarListener(LauncherSetting setting) {
        launcherSetting=setting;
    }
       /**
        * Returning true lets the preference store newValue. A value equal to the current checkbox
        * state needs no service call.
        */
       @Override public boolean onPreferenceChange(Preference preference, Object newValue) {if (newValue.equals(launcherSetting.pref_enable_notification_toolbar.isChecked())) {
                return true;
            }
            // On Oreo or later with notifications blocked, enabling shows a notice and returns
            // false, so the box stays unchecked.
            if ((Boolean) newValue) {
                // 8.0 以及以上，通知被关闭时先弹窗提示
                if (Utilities.ATLEAST_OREO && !NotificationManagerCompat.from(launcherSetting).areNotificationsEnabled()) {
                    // R.style.NoticeDialog themes only this dialog. setCancelable(true) lets back
                    // or an outside tap dismiss it without opening settings.
                    new MaterialAlertDialogBuilder(launcherSetting, R.style.NoticeDialog)
                        .setTitle(R.string.notice)
                        .setMessage(R.string.notifications_blocked)
                        .setPositiveButton(R.string.notification_settings, (dialog, which) -> {
                            launcherSetting.openNotificationSettings(dialog, which);
                        })
                        .setCancelable(true)
                        .show();
                    return false;
                }
		// Operation 100 is sent when enabling and 101 when disabling. The service must read the
		// same action and extra key.
		launcherSetting.startService(new Intent(launcherSetting, LauncherService.class).setAction("com.welrovan.os14.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra("extra_tools_notify_operation", 100));
            } else {
                // Disabling is never blocked, so the notification can always be removed.
                launcherSetting.startService(new Intent(launcherSetting, LauncherService.class).setAction("com.welrovan.os14.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra("extra_tools_notify_operation", 101));
            }
            return true;}
    
}
