// Stand-in for the ad SDK, which no registry serves: see README.md. Written from the calls in ttlib.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    /**
     * This only logs; the real SDK initialises here.
     */
    public static void init(Context context, TTAdConfig config) {
        Log.d("TTAdSdk", "init: " + config.getAppId() + ", " + config.getAppName());
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new StandInAdNative(context);
            }
        };
    }
}
