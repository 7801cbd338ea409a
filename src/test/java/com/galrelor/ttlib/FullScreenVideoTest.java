/*
 * Counts full-screen video shows from onAdShow log lines. After a two-second wait for caching, the
 * first show goes through, and a second call one second later adds no show.
 */
package com.galrelor.ttlib;

import static com.galrelor.example.GameStarts.passTime;
import static org.junit.Assert.assertEquals;

import com.galrelor.example.GameStarts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoTest {

    private static long shows() {
        // Matches the message exactly, so other lines under the tag are not counted.
        return ShadowLog.getLogsForTag("mxttlib---fullScreenVideo----").stream()
                .filter(log -> log.msg.equals("onAdShow: ")).count();
    }

    @Test
    public void showsOnceCachedThenWaitsTheInterval() {
        GameStarts.startGranted();
        MxFullScreenVideoAd ad = MxFullScreenVideoAd.getInstance();
        passTime(2000);

        ad.showFullScreenVideo();
        passTime(1000);
        assertEquals(1, shows());

        ad.showFullScreenVideo();
        passTime(1000);
        assertEquals(1, shows());
    }
}
