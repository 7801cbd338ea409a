// Stand-in for the install-tracking SDK, which no registry serves: see README.md. It sends
// nothing; each report is logged under the tag "Tracking".
package com.reyun.tracking.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";
    private static Context sContext;
    private static String sAppKey;
    private static String sChannelId;

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        sContext = context.getApplicationContext();
        sAppKey = appKey;
        sChannelId = channelId;
        Log.d(TAG, "init: appKey=" + appKey + ", channelId=" + channelId);
    }

    /**
     * The device's ANDROID_ID, or null before init.
     */
    public static String getDeviceId() {
        if (sContext == null) {
            return null;
        }
        return Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setRegisterWithAccountID(String accountId) {
        report("register: accountId=" + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        report("login: accountId=" + accountId);
    }

    public static void exitSdk() {
        report("exit");
        sContext = null;
    }

    private static void report(String event) {
        if (sContext != null) {
            Log.d(TAG, event + " (appKey=" + sAppKey + ", channelId=" + sChannelId + ")");
        }
    }
}
