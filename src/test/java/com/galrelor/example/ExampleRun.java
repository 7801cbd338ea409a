/*
 * Drives one scripted session in the order a player would meet it. The game starts and its
 * permission request is granted. The splash activity the library asked for is started and given 12
 * seconds. The interstitial is closed, and a reward video is shown before the game is torn down.
 * Marker lines printed here sit between the library's own log lines, which ShadowLog sends to
 * standard output.
 */
package com.galrelor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.galrelor.gmlib.GameManager;
import com.galrelor.ttlib.MxSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The example start, not a test: runs a game on the library under Robolectric and prints the
 * library's log. Start it with: mvn test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    private static void passTime(int seconds) {
        System.out.println("---- " + seconds + " s pass");
        // idleFor runs every main-looper task posted within the span, so the library's delayed
        // loads and timers fire as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Fixes the Android ID in Settings.Secure before the game starts and reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).setup();

        // The system's permission dialog: the player grants what was asked.
        ShadowActivity.PermissionsRequest request = shadowOf(game.get()).getLastRequestedPermission();
        System.out.println("---- permission dialog asks for " + String.join(", ", request.requestedPermissions));
        shadowOf(game.get().getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array of that length is all zeros, and 0 is PackageManager.PERMISSION_GRANTED,
        // so each requested permission reads as granted.
        game.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);

        // The system starts the splash screen that the library asked for.
        Intent splash = shadowOf(game.get()).getNextStartedActivity();
        MxSplashActivity splashScreen = Robolectric.buildActivity(MxSplashActivity.class, splash).setup().get();
        // Twelve seconds gives the splash and the delayed interstitial time to run, so a dialog
        // exists to fetch below.
        passTime(12);
        System.out.println("---- splash screen finished: " + splashScreen.isFinishing());

        Dialog interstitial = ShadowDialog.getLatestDialog();
        System.out.println("---- the player closes the interstitial");
        interstitial.dismiss();
        passTime(2);

        System.out.println("---- reward video ready: " + GameManager.getInstance().hasRewardVideoReady());
        GameManager.getInstance().showRewardVideo(() -> System.out.println("---- game: reward video closed, reward given"));
        passTime(3);

        game.pause().stop().destroy();
    }
}
