package com.galrelor.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.time.Duration;

/**
 * What the tests do as the game, the player and the system would.
 */
public final class GameStarts {

    /** Starts the example game on a device where both permissions are already granted. */
    public static ExampleGameActivity startGranted() {
        // Granted before the activity is built, so no request is made and the library starts at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
    }

    public static void passTime(long millis) {
        // Runs every main-looper task due within millis, moving the fake clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the action with System.exit refused; true when the action called it. */
    @SuppressWarnings("removal")
    public static boolean callsExit(Runnable action) {
        // checkPermission allows everything, so setting the manager back to null in finally is not
        // refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            // Any SecurityException thrown by the action counts as an exit.
            return true;
        } finally {
            // Removed even when the action throws, so later tests run without it.
            System.setSecurityManager(null);
        }
    }
}
