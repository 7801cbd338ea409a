/*
 * Plays a player who denies both requested permissions, then checks the library's response. It
 * expects a toast naming READ_PHONE_STATE, an app-details settings screen opened for this package,
 * the activity finishing, and a System.exit call, which GameStarts.callsExit catches. The config
 * is never loaded, so GameUtil.getJsonObject stays null.
 */
package com.galrelor.gmlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.galrelor.example.ExampleGameActivity;
import com.galrelor.example.GameStarts;
import com.galrelor.ttlib.GameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionRefusalTest {

    @Test
    public void refusingPermissionsSendsThePlayerToTheAppSettingsAndEnds() {
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();

        assertTrue(GameStarts.callsExit(() -> game.onRequestPermissionsResult(request.requestCode,
                request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED})));

        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + game.getPackageName(), settings.getDataString());
        assertTrue(game.isFinishing());
        assertNull(GameUtil.getJsonObject());
    }
}
