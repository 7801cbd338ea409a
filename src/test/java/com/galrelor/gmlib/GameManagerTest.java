/*
 * Checks two GameManager behaviours on Robolectric activities: the key derived from the app's
 * signing certificate, and the confirm-before-exit dialog raised on Back. The exit path runs
 * inside GameStarts.callsExit, so a System.exit call is caught instead of ending the test JVM.
 */
package com.galrelor.gmlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.Signature;
import android.os.Looper;

import com.galrelor.example.ExampleGameActivity;
import com.galrelor.example.GameStarts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

    @Test
    public void keyIsTheUpperCaseSha1OfTheSigningCertificate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Replaces the package's signatures with a single one whose bytes are the ASCII text abc.
        // The expected key below is the upper-case hex SHA-1 of those three bytes, 40 characters
        // long.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{new Signature("abc".getBytes(StandardCharsets.US_ASCII))};

        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", GameManager.getInstance().getKey(activity));
    }

    @Test
    public void backAsksBeforeLeavingTheGame() {
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();

        game.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("退出游戏？", shadowOf(dialog).getMessage().toString());
        // The negative button must only close the dialog: after the looper idles, the dialog is
        // gone and the activity is not finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        game.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button is expected both to call System.exit and to finish the activity.
        assertTrue(GameStarts.callsExit(() -> {
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertTrue(game.isFinishing());
    }
}
