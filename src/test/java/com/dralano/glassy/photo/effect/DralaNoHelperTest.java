/*
 * Checks what the Application sets up when Robolectric creates it, and how the permission list
 * depends on the SDK level. The second test changes Build.VERSION.SDK_INT by reflection, which
 * affects every later reader in the same run, so it restores the original value in a finally
 * block.
 */
package com.dralano.glassy.photo.effect;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DralaNoHelperTest {

    @Test
    public void appStartSetsUpTheApplication() {
        DralaNoHelper app = (DralaNoHelper) RuntimeEnvironment.getApplication();
        assertSame(app, DralaNoHelper.getInstance());
        assertNotNull(app.appOpenManager);
        // A default in-house ad exists before any settings arrive, while the list stays empty
        // until a settings answer brings ads.
        assertNotNull(DralaNoHelper.customAdModel);
        assertTrue(DralaNoHelper.adFormatWiseAd.isEmpty());
        // This matches the Android 13 list, so the test runs at that level or above.
        assertEquals(List.of(CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, POST_NOTIFICATIONS),
                Arrays.asList(DralaNoHelper.REQUIRED_PERMISSIONS));
    }

    @Test
    public void requiredPermissionsFollowTheSdkLevel() {
        int sdk = Build.VERSION.SDK_INT;
        try {
            // Android 13 and later: camera, the three media-read permissions and notifications.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.TIRAMISU);
            assertEquals(List.of(CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, POST_NOTIFICATIONS),
                    DralaNoHelper.getRequiredPermissions());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
            // Android 10: camera with the older storage permissions.
            assertEquals(List.of(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), DralaNoHelper.getRequiredPermissions());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
            // Android 9: only camera is listed.
            assertEquals(List.of(CAMERA), DralaNoHelper.getRequiredPermissions());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
