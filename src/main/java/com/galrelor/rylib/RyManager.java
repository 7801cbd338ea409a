/*
 * Singleton that starts the Tracking SDK once with the first activity given, registers and logs in
 * with the device id, and shuts the SDK down in onExit.
 */
package com.galrelor.rylib;

import android.app.Activity;
import android.util.Log;

import com.reyun.tracking.sdk.Tracking;

public class RyManager {

    private String TAG = "chilunad----RyManager---";
    private static RyManager instance;

    private boolean hasInitMgr = false;
    public static RyManager getInstance(){
        if(instance == null) instance = new RyManager();
        return instance;
    }


    public void initInActivity(Activity activity){
        // Later calls return here, so the SDK is set up only once.
        if(hasInitMgr) return;
        Log.d(TAG, "initInActivity: ");
        hasInitMgr = true;
        // 统计应用启动数据
        Tracking.initWithKeyAndChannelId(activity, "YOUR_REYUN_APP_KEY", "sy");
        // The device id from Tracking serves as both the registered account id and the login id.
        Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
        Tracking.setLoginSuccessBusiness(Tracking.getDeviceId());
    }

    public void onExit(){
        Tracking.exitSdk();
    }

}
