/*
 * Checks two helpers under Robolectric. getThemeResourceId gives the resource behind a theme
 * attribute, or -1 for textColor here. isContentSizingEnabled reads a boolean flag from the
 * application's metadata.
 */
package app.util;

import static app.util.ParseHelpers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextFlagsTest {
    @Test
    public void themeIdAndContentSizingFlag() {
        Context context = RuntimeEnvironment.getApplication();
        int id = getThemeResourceId(context, android.R.attr.activityOpenEnterAnimation);
        assertEquals("activity_open_enter", context.getResources().getResourceEntryName(id));
        assertEquals(-1, getThemeResourceId(context, android.R.attr.textColor));
        // With no metadata set, the flag reads as false.
        assertFalse(isContentSizingEnabled(context));
        Bundle metaData = new Bundle();
        metaData.putBoolean("io.flutter.embedding.android.EnableContentSizing", true);
        // The metadata is put on the package info that the shadow package manager stores, so the
        // helper finds it when it looks up application info.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        assertTrue(isContentSizingEnabled(context));
    }
}
