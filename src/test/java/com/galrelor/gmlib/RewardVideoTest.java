/*
 * Follows the reward video cycle through GameManager. A show before any video is cached never
 * reaches its listener. A cached video is used up by a show, its listener hears one close, and a
 * new video is ready a second later. A resume during a show still gives exactly one close.
 */
package com.galrelor.gmlib;

import static com.galrelor.example.GameStarts.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrelor.example.GameStarts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void theGameHearsTheVideoCloseAndTheNextOneLoads() {
        GameStarts.startGranted();
        GameManager manager = GameManager.getInstance();
        // One counter per show, so each listener's calls are counted apart.
        int[] closed = new int[3];

        manager.showRewardVideo(() -> closed[0]++);
        assertFalse(manager.hasRewardVideoReady());

        passTime(2000);
        assertTrue(manager.hasRewardVideoReady());
        manager.showRewardVideo(() -> closed[1]++);
        assertFalse(manager.hasRewardVideoReady());

        passTime(1000);
        assertEquals(0, closed[0]);
        assertEquals(1, closed[1]);
        assertTrue(manager.hasRewardVideoReady());

        // The game resumes before the ad's close arrives: the game hears one close, not two.
        manager.showRewardVideo(() -> closed[2]++);
        manager.onResume();
        passTime(1000);
        assertEquals(1, closed[2]);
        assertTrue(manager.hasRewardVideoReady());
    }
}
