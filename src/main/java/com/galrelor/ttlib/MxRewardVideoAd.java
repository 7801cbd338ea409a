/*
 * Keeps one reward video ad loaded and shows it on demand, reporting the close to the caller
 * through MxTTRewardVideoListener. initRewardVideo runs only once and loads an ad after 1000 ms,
 * and the load callback stores it. showRewardVideo records the listener, sets hasShowVideo, shows
 * the ad and clears the stored field. Either the ad's onAdClose or the host's onResume then calls
 * reloadVideo, which reports onClosed and loads the next ad. hasShowVideo lets only the first of
 * those two paths act.
 */
package com.galrelor.ttlib;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class MxRewardVideoAd implements TTAdNative.RewardVideoAdListener {
    public static String TAG = "chilunad---rewardvideo----";
    private static MxRewardVideoAd instance;
    private TTAdNative mTTAdNative;
    private Activity mActivity;
    private TTRewardVideoAd mttRewardVideoAd;
    private MxTTRewardVideoListener mlistener;
    /**
     * True from showRewardVideo until the first of onAdClose or onResume handles the close.
     */
    private boolean hasShowVideo = false;
    /**
     * Makes later initRewardVideo calls no-ops, so the first activity and TTAdNative are kept.
     */
    private boolean hasInit = false;

    public static MxRewardVideoAd getInstance() {
        if (instance == null) {
            instance = new MxRewardVideoAd();
        }
        return instance;
    }

    public void initRewardVideo(Activity mActivity, TTAdNative mTTAdNative) {
        if (hasInit) {
            return;
        }
        hasInit = true;
        this.mActivity = mActivity;
        this.mTTAdNative = mTTAdNative;
        // 加载广告
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardVideo();
            }
        }, 1000);
    }

    private void loadRewardVideo() {
        Log.d(TAG, "initRewardVideo: " + GameUtil.getVideoId());
        //创建激励视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GameUtil.getVideoId())
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setOrientation(TTAdConstant.HORIZONTAL)
                .setMediaExtra("media_extra")
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, this);
    }

    public void showRewardVideo(MxTTRewardVideoListener mlistener) {
        // When no ad is ready, the listener is not stored and will never get onClosed for this
        // call.
        if (mttRewardVideoAd == null) {
            Log.d(TAG, "showRewardVideo: no ad");
            return;
        }
        this.mlistener = mlistener;
        hasShowVideo = true;
        //在获取到广告后展示
        mttRewardVideoAd.showRewardVideoAd(mActivity);
        // Clearing the field makes hasRewardVideoReady false until the next load callback, so the
        // shown ad is not reused.
        mttRewardVideoAd = null;
        toPlayStatus();
    }

    public boolean hasRewardVideoReady() {
        return mttRewardVideoAd != null;
    }

    /**
     * The host activity has to forward its onResume here; after a show, coming back counts as the
     * video closing.
     */
    public void onResume() {
        Log.d(TAG, "onResume: " + hasShowVideo);
        if (hasShowVideo) {
            reloadVideo();
        }
    }

    private void reloadVideo() {
        // mlistener was set in showRewardVideo, the only place that sets hasShowVideo to true.
        mlistener.onClosed();
        // Cleared before loading so a later onAdClose or onResume finds it false and does nothing.
        hasShowVideo = false;
        loadRewardVideo();
    }

    private void toPlayStatus() {
        Log.d(TAG, "onAdShow: ");
    }

    @Override
    public void onError(int code, String message) {
        // Only logs; the next load happens only when reloadVideo runs after a show.
        Log.d(TAG, "onError: " + code + ", " + message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        Log.d(TAG, "onRewardVideoAdLoad: ");
        //设置与广告状态相关的回调
        mttRewardVideoAd = ttRewardVideoAd;
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick: ");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose: ");
                // Skips the reload when onResume has already handled this close.
                if (hasShowVideo) {
                    reloadVideo();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete: ");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError: ");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String error) {
                //奖励校验回调结果
                Log.d(TAG, "onRewardVerify: " + rewardVerify + ", " + rewardAmount + ", " + rewardName + ", " + error);
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo: ");
            }
        });

    }


    @Override
    public void onRewardVideoCached() {
        Log.d(TAG, "onRewardVideoCached: ");
    }
}
