/*
 * Starts the game with no permissions granted. The library must ask for two permissions with
 * request code 100 and must hold off loading the config until the result arrives. Once both are
 * granted and the result is passed on, the config is loaded and the splash activity is started.
 */
package com.galrelor.gmlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.galrelor.example.ExampleGameActivity;
import com.galrelor.ttlib.GameUtil;
import com.galrelor.ttlib.MxSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void missingPermissionsAreRequestedAndGrantingThemStartsTheSdk() {
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        assertNull(GameUtil.getJsonObject());

        // Grants them in Robolectric's application state as well as in the result array, so later
        // permission checks also see them granted.
        shadowOf(game.getApplication()).grantPermissions(request.requestedPermissions);
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertNotNull(GameUtil.getJsonObject());
        assertEquals(MxSplashActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
