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
        int[] closed = new int[2];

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
    }
}
