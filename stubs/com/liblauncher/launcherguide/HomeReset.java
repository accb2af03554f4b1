// Stand-in for the launcher-guide library, which no registry serves.
package com.liblauncher.launcherguide;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class HomeReset {
    public static void a(Context context) {
        context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
