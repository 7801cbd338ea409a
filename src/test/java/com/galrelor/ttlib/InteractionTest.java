/*
 * Walks the interstitial timeline. There is no dialog one second before its start time and one
 * showing a second after it. After a dismissal, the same dialog stays latest until a second past
 * the interval, and then a new one appears. With showInteraction set to 0, no further dialog
 * comes.
 */
package com.galrelor.ttlib;

import static com.galrelor.example.GameStarts.passTime;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galrelor.example.GameStarts;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InteractionTest {

    @Test
    public void interstitialComesAfterItsStartTimeAndAgainAfterEachDismissal() throws JSONException {
        GameStarts.startGranted();
        passTime(GameUtil.getInterStartTime() - 1000);
        assertNull(ShadowDialog.getLatestDialog());

        passTime(2000);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        passTime(GameUtil.getInterInterval() - 1000);
        assertSame(first, ShadowDialog.getLatestDialog());

        passTime(2000);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        GameUtil.getJsonObject().put("showInteraction", 0);
        second.dismiss();
        // The wait runs two seconds past the interval, so a new dialog would have appeared had the
        // switch stayed on.
        passTime(GameUtil.getInterInterval() + 2000);
        assertSame(second, ShadowDialog.getLatestDialog());
    }
}
