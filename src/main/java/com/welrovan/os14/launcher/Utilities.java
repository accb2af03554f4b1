/*
 * Holds a shared flag for checks on Android 8.0 Oreo or later.
 */
package com.welrovan.os14.launcher;

import android.os.Build;

public final class Utilities {
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
}
