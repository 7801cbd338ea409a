/*
 * Runs MxBannerAd on a bare activity, apart from the example game, after editing the loaded config
 * to put the banner at the top. The container must take the configured width, height and
 * top-centre gravity and hold one ad view. It must lose that view on a click and regain it after
 * the banner interval.
 */
package com.galrelor.ttlib;

import static com.galrelor.example.GameStarts.passTime;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrelor.example.GameStarts;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerTakesItsConfiguredSizeAndPlaceAndReloadsAfterAClick() throws JSONException {
        GameStarts.startGranted();
        // Must come after startGranted, which loads the JSON config, and before initAd, which is
        // expected to read it.
        GameUtil.getJsonObject().put("bannerDirIsTop", 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MxBannerAd.getInstance().initAd(activity, MxTTManager.getInstance().getMTTAdNative(), 0);
        passTime(1000);

        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(GameUtil.getBannerWidth(), params.width);
        assertEquals(GameUtil.getBannerHeight(), params.height);
        assertEquals(1, container.getChildCount());

        container.getChildAt(0).performClick();
        passTime(1000);
        assertEquals(0, container.getChildCount());
        passTime(GameUtil.getBannerInterval());
        assertEquals(1, container.getChildCount());
    }
}
