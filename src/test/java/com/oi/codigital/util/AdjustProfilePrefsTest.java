/*
 * Checks under Robolectric that AdjustProfilePrefs keeps its reason and permission flags apart
 * from each other and separate for each BA number.
 */
package com.oi.codigital.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs with the plain Application instead of the manifest's one, so only a bare
 * context backs the preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdjustProfilePrefsTest {

    @Test
    public void reasonAndPermissionAreKeptPerBa() {
        Context ctx = ApplicationProvider.getApplicationContext();
        AdjustProfilePrefs prefs = new AdjustProfilePrefs();

        prefs.setReason(ctx, "123", true);
        prefs.setPermission(ctx, "456", true);

        // A flag set for one BA leaves the other BA, and the other flag, false.
        assertTrue(prefs.hasReason(ctx, "123"));
        assertFalse(prefs.hasReason(ctx, "456"));
        assertTrue(prefs.hasPermission(ctx, "456"));
        assertFalse(prefs.hasPermission(ctx, "123"));
    }
}
