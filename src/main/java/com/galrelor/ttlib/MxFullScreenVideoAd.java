/*
 * Preloads a full-screen video ad and shows it on request, at most once per configured interval.
 * initAd stores the activity and TTAdNative in static fields and loads after 1000 ms. The load
 * callback keeps the ad and attaches a listener whose onAdClose requests the next one, and the
 * cache callback marks the ad ready. showFullScreenVideo posts a message to handler, whose
 * handleMessage calls showNext on that handler's thread. showNext checks readiness and the
 * interval, shows the ad and clears the ready flag.
 */
package com.galrelor.ttlib;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class MxFullScreenVideoAd implements TTAdNative.FullScreenVideoAdListener {

    private static TTAdNative mTTAdNative;
    private static Activity mActivity;
    private static MxFullScreenVideoAd instance;
    private static String TAG = "mxttlib---fullScreenVideo----";
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * True from onFullScreenVideoCached until the next successful show.
     */
    private boolean hasLoadAd = false;
    /**
     * Time of the last show in ms, used by showNext to enforce the interval.
     */
    private long lastVideoTime = 0;

    public static MxFullScreenVideoAd getInstance() {
        if (instance == null) {
            instance = new MxFullScreenVideoAd();
        }
        return instance;
    }

    public void initAd(Activity activity, TTAdNative mTTAdNative) {
        MxFullScreenVideoAd.mActivity = activity;
        MxFullScreenVideoAd.mTTAdNative = mTTAdNative;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFullVideo();
            }
        }, 1000);
    }

    private void loadFullVideo() {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // 竖屏时请求竖向视频，否则请求横向视频
        int orientation = w < h ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GameUtil.getFullVideoId()) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(w, h)
                .setOrientation(orientation)//期望视频的播放方向
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        // Only logs; loadFullVideo is called again only by initAd or onAdClose, so no ad follows
        // an error until one of those runs.
        Log.d(TAG, "onError: " + code + ", " + message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Log.d(TAG, "onFullScreenVideoAdLoad: ");
        // A new load replaces the held ad; hasLoadAd turns true again once it is cached.
        mttFullVideoAd = ttFullScreenVideoAd;
        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick: ");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose: ");
                // 重新加载广告
                loadFullVideo();
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete: ");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo: ");
            }
        });
    }

    @Override
    public void onFullScreenVideoCached() {
        Log.d(TAG, "onFullScreenVideoCached: ");
        hasLoadAd = true;
    }

    /**
     * Shows only when an ad is cached and at least getFullVideoInterval ms have passed since the
     * last show. lastVideoTime starts at 0, so the first show always passes the time check.
     */
    private void showNext() {
        // 广告还没有缓存好时不显示
        if (!hasLoadAd || mttFullVideoAd == null) {
            Log.d(TAG, "showFullScreenVideo: 没有初始化完");
            return;
        }
        // Example: with an interval of 60000, a last show at 100000 and now at 130000, the
        // difference of 30000 is below 60000, so nothing is shown.
        if (System.currentTimeMillis() - lastVideoTime < GameUtil.getFullVideoInterval()) {
            Log.d(TAG, "showFullScreenVideo: 时间不够");
            return;
        }
        lastVideoTime = System.currentTimeMillis();
        mttFullVideoAd.showFullScreenVideoAd(mActivity);
        // Prevents a second show of the same ad; only the next cache callback sets the flag true
        // again.
        hasLoadAd = false;
    }


    /**
     * Created with the instance, on the Looper of the thread that first calls getInstance, so
     * showNext runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showNext();
        }
    };

    public void showFullScreenVideo() {
        // The message value is not read; any message triggers showNext.
        handler.sendEmptyMessage(1);
    }
}
