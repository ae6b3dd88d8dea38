/*
 * Two static window helpers: one tells whether the current configuration is in night mode, the
 * other paints an activity's status bar with a color resource.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.core.content.ContextCompat;

public class StatusBarHelper {

    // 是否为黑夜模式
    public static boolean isDarkMode(Context context) {
        // The mask keeps only the night bits, so an undefined night mode counts as not dark.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    // 状态栏颜色, colorId 为颜色资源
    public static void setStatusBarColor(Activity activity, int colorId) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
