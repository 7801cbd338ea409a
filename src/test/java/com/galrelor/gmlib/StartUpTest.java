/*
 * Checks the start-up path end to end. It covers the config fallback when the assets lack a
 * config, the channel read from the bundled config, and the run counter in the gameConf
 * preferences rising by one. It also checks the splash launch and that the banner and interstitial
 * appear at their configured start times.
 */
package com.galrelor.gmlib;

import static com.galrelor.example.GameStarts.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.galrelor.example.ExampleGameActivity;
import com.galrelor.example.GameStarts;
import com.galrelor.ttlib.GameUtil;
import com.galrelor.ttlib.MxSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void startReadsConfigCountsTheRunAndBringsEachAd() {
        // Its assets are the system's, which hold no game config, so initConfig is expected to
        // give "unknown".
        Activity withoutConfig = new Activity() {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertEquals("unknown", GameUtil.initConfig(withoutConfig));

        SharedPreferences conf = RuntimeEnvironment.getApplication().getSharedPreferences("gameConf", Context.MODE_PRIVATE);
        // A stored count of 4 should read 5 after one start, so each start adds one.
        conf.edit().putInt("runNum", 4).commit();
        ExampleGameActivity game = GameStarts.startGranted();

        assertEquals("galrelor-game", GameUtil.channelId);
        assertEquals(5, conf.getInt("runNum", 0));
        assertEquals(MxSplashActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // The banner's start delay passes first. The reward video is expected to be cached by then
        // as well.
        passTime(GameUtil.getBannerStartTime());
        assertTrue(GameManager.getInstance().hasRewardVideoReady());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The content view's first child is the banner container, expected to hold one ad view by
        // now.
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());

        // Waits only the remaining difference, so the total wait equals the interstitial's own
        // start time. This assumes it starts later than the banner.
        passTime(GameUtil.getInterStartTime() - GameUtil.getBannerStartTime());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        GameManager.getInstance().sendUMPoint("level_passed");
    }
}
