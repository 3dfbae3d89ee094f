/*
 * Robolectric tests check that the app's manifest entries, generated resource ids, themes and
 * custom ad attributes resolve as expected. Each test reads from the one Application that
 * Robolectric provides and builds its own objects, so the tests need no particular order.
 */
package com.im.ballprison;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStarts() throws Exception {
        PackageManager pm = app.getPackageManager();
        ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(app.getString(R.string.app_name), info.loadLabel(pm).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The version meta-data must carry the same number as the integer resource.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
        assertNotNull(info.loadBanner(pm));
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources res = app.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.google.android.gms.gass.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // Styleable fields hold attribute arrays and index values rather than resource
                // ids, so they are skipped.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    // Resource entry names may contain dots where R field names use underscores,
                    // e.g. style UnityThemeSelector.Translucent becomes field
                    // UnityThemeSelector_Translucent.
                    assertEquals(type.getSimpleName() + "/" + field.getName(),
                            (res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id)).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void translucentThemeIsFullscreen() {
        Resources.Theme theme = app.getResources().newTheme();
        theme.applyStyle(R.style.UnityThemeSelector_Translucent, true);
        // Indices follow this array's order: 0 is windowIsTranslucent, 1 is windowFullscreen; the
        // false default makes an unset attribute fail.
        TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen});
        assertTrue(a.getBoolean(0, false));
        assertTrue(a.getBoolean(1, false));
    }

    @Test
    public void adAttributesAreRead() {
        TypedArray a = app.obtainStyledAttributes(
                Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        assertNull(a.getString(R.styleable.AdsAttrs_adSize));
    }
}
