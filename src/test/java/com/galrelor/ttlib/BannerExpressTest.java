/*
 * Checks the express banner. It sits bottom-centre in a container 150 pixels high, is gone within
 * a second of a click, and is back after the banner interval. GameManager.onDestory clears it. A
 * fresh initAd shows nothing once the banner run threshold is above the current run count.
 */
package com.galrelor.ttlib;

import static com.galrelor.example.GameStarts.passTime;
import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrelor.example.ExampleGameActivity;
import com.galrelor.example.GameStarts;
import com.galrelor.gmlib.GameManager;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerExpressTest {

    @Test
    public void bannerSitsAtTheBottomAndComesBackAfterAClick() throws JSONException {
        ExampleGameActivity game = GameStarts.startGranted();
        // One second past the start time gives the delayed load room to finish.
        passTime(GameUtil.getBannerStartTime() + 1000);

        ViewGroup content = game.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(150, params.height);
        assertEquals(1, container.getChildCount());

        container.getChildAt(0).performClick();
        passTime(1000);
        assertEquals(0, container.getChildCount());
        passTime(GameUtil.getBannerInterval());
        assertEquals(1, container.getChildCount());

        GameManager.getInstance().onDestory();
        assertEquals(0, container.getChildCount());

        // Sets the banner run threshold one above the current run count, so the restart below with
        // zero delay is expected to show nothing.
        GameUtil.getJsonObject().put("bannerRunNum", GameUtil.getRunNum() + 1);
        MxBannerExpressAd.getInstance().initAd(game, MxTTManager.getInstance().getMTTAdNative(), 0);
        passTime(1000);
        assertEquals(0, container.getChildCount());
    }
}
