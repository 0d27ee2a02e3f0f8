package com.oi.codigital.checklist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.oi.codigital.AppHost;

import org.robolectric.Robolectric;

/**
 * Opens the activities the app starts as a fresh launch (no saved state, so each screen reads its
 * Intent extras, which BaseDialogActivity skips when a saved-state Bundle is given).
 */
public final class Nav {

    private Nav() {
    }

    /** Opens what {@code from} started, then whatever that one starts at once; returns the last. */
    public static Activity follow(Activity from) throws Exception {
        return follow(from, 8);
    }

    /** Opens only the one activity {@code from} started. */
    public static Activity next(Activity from) throws Exception {
        return follow(from, 1);
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from, int steps) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity current = from;
        for (int i = 0; i < steps; i++) {
            final Activity at = current;
            final Intent[] next = new Intent[1];
            if (!AppHost.waitUntil(() -> (next[0] = started(at, app)) != null, i == 0 ? 8000 : 1500)) {
                return current;
            }
            if (next[0].getComponent() == null) {
                next[0].setComponent(next[0].resolveActivity(app.getPackageManager()));
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            current = Robolectric.buildActivity(type, next[0]).setup().get();
            AppHost.idleFor(300);
        }
        return current;
    }

    private static Intent started(Activity activity, Application app) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }
}
