/*
 * Opens the restore dialog with a file name field and a directory label, prefilled with the
 * current time in the same pattern that backup uses for names. On OK, LauncherSetting.restore
 * reads the typed name from the dialog and loads that file from the backup directory. The
 * prefilled name matches an existing backup only if one was made in the same second, so the user
 * normally edits it.
 */
package com.welrovan.os14.launcher;

import android.graphics.Color;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.os14.launcher.setting.data.SettingData;

import java.util.Calendar;

class RestoreListener implements Preference.OnPreferenceClickListener{
    final LauncherSetting launcherSetting;
    RestoreListener(LauncherSetting setting) {
        launcherSetting=setting;
    }
        /**
         * Opens the restore dialog and prefills a file name from the current time. With kk the
         * hour runs 1 to 24, so a time just after midnight shows 24.
         */
        @Override public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherSetting)
						.setTitle(R.string.restore)
						.setView(R.layout.default_dialog_view)
						.setPositiveButton(R.string.ok, (dialog, which) -> {
						// restore is static and takes the activity, and the dialog passed in is
						// the one whose et_file_name it reads.
						LauncherSetting.restore(launcherSetting, dialog, which);
						}).setNegativeButton(R.string.cancel, null);
            // The views in the setView layout exist only once the dialog is shown, so lookups
            // follow show().
            AlertDialog dialog=builder.show();
            View v=dialog.getWindow().getDecorView();
		if (v != null) {
			EditText fileName = v.findViewById(R.id.et_file_name);
			fileName.setText(DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance()));
                        // default_dialog_view must contain tv_directory, since setTextColor is
                        // called on the result without a null check.
                        TextView textView=v.findViewById(R.id.tv_directory);
                        // The directory label is forced to white only in night mode.
                        if(SettingData.getNightModeEnable(launcherSetting)) textView.setTextColor(Color.WHITE);}
            
            // Returning false keeps the preference's default click handling.
            return false;
        }


    
}
