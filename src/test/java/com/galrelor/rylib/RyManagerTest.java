/*
 * Checks the tracking calls RyManager makes, read back from log lines under the Tracking tag.
 * Start-up gives init, register and login, with the Android ID as account id. Each later call
 * carries the app key and channel, and exit follows when the activity is destroyed.
 */
package com.galrelor.rylib;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.galrelor.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RyManagerTest {

    private static List<String> reports() {
        return ShadowLog.getLogsForTag("Tracking").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void trackingStartsOnceWithTheDeviceIdAndEndsOnExit() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        // A second init after the activity's own. The list of exactly three entries shows it adds
        // no calls.
        RyManager.getInstance().initInActivity(game.get());

        String carried = " (appKey=YOUR_REYUN_APP_KEY, channelId=sy)";
        assertEquals(List.of("init: appKey=YOUR_REYUN_APP_KEY, channelId=sy",
                "register: accountId=device-1" + carried, "login: accountId=device-1" + carried), reports());

        game.pause().stop().destroy();
        // Index 3: exit comes right after the three start-up entries.
        assertEquals("exit" + carried, reports().get(3));
    }
}
