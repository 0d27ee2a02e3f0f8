/*
 * Walks the app's own tasks from ActivityManager and compares each task's top activity with the
 * given class by fully qualified name.
 */
package com.oi.codigital.util2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Tells whether an activity of this app is on top of one of the app's tasks.
 */
public class ActivityChecker {

    public static boolean isActivityRunning(Context context, Class<?> activityClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the ActivityManager service nothing can be checked, so the answer is false.
        if (activityManager == null) return false;
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ComponentName top = task.getTaskInfo().topActivity;
            // Only the top activity counts: an instance lower in a task's back stack gives false.
            if (top != null && top.getClassName().equals(activityClass.getName())) {
                return true;
            }
        }
        return false;
    }
}
