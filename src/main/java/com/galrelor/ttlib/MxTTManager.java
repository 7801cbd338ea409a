/*
 * Brings up the library once per process from the first activity it is given. It reads the config
 * and starts GameUtil, initialises the ad SDK with the configured app id and name, and creates the
 * one TTAdNative that every ad singleton receives. Depending on the run count, it may then launch
 * the splash activity. The other methods forward reward video calls, resume and destroy to the ad
 * singletons. Umeng events use the activity saved at init.
 */
package com.galrelor.ttlib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.analytics.MobclickAgent;

/**
 * Singleton that reads the config, initialises Umeng and the ad SDK, and starts each ad of ttlib.
 */
public class MxTTManager {
    /**
     * GameUtil copies this when it loads.
     */
    public static String TAG = "mxttlib---MxTTManager----";
    private static MxTTManager instance;

    private Activity mActivity;
    private TTAdNative mTTAdNative;
    /**
     * Set before any work, so a repeated call, even from another activity, returns at once and the
     * first activity stays in mActivity.
     */
    private boolean hasInitMgr = false;

    public static MxTTManager getInstance() {
        if (instance == null) instance = new MxTTManager();
        return instance;
    }

    public void initInActivity(Activity activity) {
        if (hasInitMgr) return;
        hasInitMgr = true;
        mActivity = activity;

        // 先读配置：广告类加载时就会读取广告位id
        GameUtil.initConfig(activity);
        GameUtil.startInit(activity);

        Log.d(TAG, "initInActivity: appId " + GameUtil.getAppId() + ", runNum " + GameUtil.getRunNum());
        TTAdSdk.init(activity, new TTAdConfig.Builder()
                .appId(GameUtil.getAppId())
                .appName(GameUtil.getName())
                .build());
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // The splash starts only once the run count reaches the configured threshold. With a
        // threshold of 3, a run count of 2 skips it, and 3 or more starts MxSplashActivity.
        if (GameUtil.getRunNum() >= GameUtil.getSplashRunNum()) {
            activity.startActivity(new Intent(activity, MxSplashActivity.class));
        }
        // These calls use the TTAdNative created just above, so they must come after
        // createAdNative. The banner and interstitial also get their start delays from the config.
        MxBannerExpressAd.getInstance().initAd(activity, mTTAdNative, GameUtil.getBannerStartTime());
        MxInteractionAd.getInstance().initAd(activity, mTTAdNative, GameUtil.getInterStartTime());
        MxRewardVideoAd.getInstance().initRewardVideo(activity, mTTAdNative);
        // Full-screen video needs both the config switch and the run count threshold. Otherwise
        // its singleton is not initialised here at all.
        if (GameUtil.isShowFullVideo() && GameUtil.getRunNum() >= GameUtil.getFullVideoRunNum()) {
            MxFullScreenVideoAd.getInstance().initAd(activity, mTTAdNative);
        }
    }

    public TTAdNative getMTTAdNative() {
        return mTTAdNative;
    }

    public void sendUMPoint(String key) {//友盟打点
        Log.d(TAG, "sendUMPoint: " + key);
        // Uses the activity saved by initInActivity, so an event sent before init passes a null
        // context.
        MobclickAgent.onEvent(mActivity, key);
    }

    public void showRewardVideo(MxTTRewardVideoListener listener) {
        MxRewardVideoAd.getInstance().showRewardVideo(listener);
    }

    public boolean hasRewardVideoReady() {
        return MxRewardVideoAd.getInstance().hasRewardVideoReady();
    }

    public void onResume() {
        MxRewardVideoAd.getInstance().onResume();
    }

    /**
     * Does nothing before initInActivity: the banner class reads the config when it loads.
     */
    public void onDestory() {
        if (!hasInitMgr) return;
        MxBannerExpressAd.getInstance().onDestroy();
    }
}
