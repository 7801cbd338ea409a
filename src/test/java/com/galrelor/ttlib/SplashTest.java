/*
 * Checks the splash activity the game starts. The ad view is added last on the window's decor
 * view, and Back is consumed without finishing. Within five seconds the activity finishes and that
 * view is removed. With no splashId in the config, the activity finishes at once. A second test
 * checks that a finished, destroyed splash can be garbage-collected.
 */
package com.galrelor.ttlib;

import static com.galrelor.example.GameStarts.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrelor.example.GameStarts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashShowsTheAdOverTheWindowAndFinishes() {
        Intent intent = shadowOf(GameStarts.startGranted()).getNextStartedActivity();
        MxSplashActivity splash = Robolectric.buildActivity(MxSplashActivity.class, intent).setup().get();
        ViewGroup decor = (ViewGroup) splash.getWindow().getDecorView();
        int views = decor.getChildCount();
        // The ad view is expected as the decor view's last child, showing the text AD.
        assertEquals("AD", ((TextView) decor.getChildAt(views - 1)).getText().toString());
        // true from onKeyDown means Back is consumed, and the splash keeps running.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        passTime(5000);
        assertTrue(splash.isFinishing());
        assertEquals(views - 1, decor.getChildCount());

        GameUtil.getJsonObject().remove("splashId");
        MxSplashActivity noAd = Robolectric.buildActivity(MxSplashActivity.class, intent).setup().get();
        passTime(100);
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void aFinishedSplashCanBeFreed() {
        WeakReference<MxSplashActivity> finished = showAndDestroySplash();
        // System.gc is only a request, so it is tried up to 20 times before the reference is
        // checked.
        for (int i = 0; i < 20 && finished.get() != null; i++) {
            System.gc();
        }
        assertNull(finished.get());
    }

    /**
     * Kept in its own method so that no local of the test method still holds the activity when the
     * collector runs.
     */
    private static WeakReference<MxSplashActivity> showAndDestroySplash() {
        Intent intent = shadowOf(GameStarts.startGranted()).getNextStartedActivity();
        ActivityController<MxSplashActivity> splash = Robolectric.buildActivity(MxSplashActivity.class, intent).setup();
        passTime(5000);
        assertTrue(splash.get().isFinishing());
        splash.destroy();
        return new WeakReference<>(splash.get());
    }
}
