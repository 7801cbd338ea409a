/*
 * Loads and shows interstitial ads in a repeating loop. initAd checks the run count and
 * isShowInter, stores the activity and TTAdNative, and schedules loadInteractionAd after the given
 * delay. The load callback shows the ad at once. Its dismiss callback sends a message to handler,
 * which calls showNext, and showNext schedules the next load after the interstitial interval if
 * isShowInter still holds. loadInteractionAd needs the static fields that initAd sets.
 */
package com.galrelor.ttlib;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;

public class MxInteractionAd implements TTAdNative.InteractionAdListener {

    private static String TAG = "mxttlib---loadInteractionAd----";
    private static TTAdNative mTTAdNative;
    // 广告id
    private static String interactionAdId = GameUtil.getInteractionId();
    private static MxInteractionAd instance;

    private static Activity mActivity;

    public static MxInteractionAd getInstance() {
        if (instance == null) {
            instance = new MxInteractionAd();
        }
        return instance;
    }

    public void initAd(Activity activity, TTAdNative mTTAdNative, int delayTime) {
        // 运行次数未达到配置的次数时不展示
        if (GameUtil.getRunNum() < GameUtil.getInterRunNum()) {
            Log.d(TAG, "loadInterAd: 要第N次才弹出" + GameUtil.getInterRunNum() + "----" + GameUtil.getRunNum());
            // Returns before the activity is stored, so no interstitial is loaded on this run.
            return;
        }
        // 保留下activity
        mActivity = activity;
        MxInteractionAd.mTTAdNative = mTTAdNative;
        // The activity is kept even when this is false, but no load is scheduled.
        if (GameUtil.isShowInter()) {
            // 显示插屏广告
            delayShowAd(delayTime);
        }
    }

    /**
     * 延时delayTime毫秒弹广告出来
     *
     * @param delayTime
     */
    private void delayShowAd(int delayTime) {
        // Uses the calling thread's Looper, and loadInteractionAd runs on that thread after
        // delayTime ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInteractionAd();
            }
        }, delayTime);
    }

    /**
     * 加载插屏广告
     */
    public void loadInteractionAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(interactionAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build();
        // Public, but it relies on initAd having set mTTAdNative and mActivity first.
        mTTAdNative.loadInteractionAd(adSlot, this);
    }

    private void showInteraction() {
        // Routes through handler so showNext runs on the handler's thread, not inside the SDK
        // callback.
        handler.sendEmptyMessage(1);
    }

    private void showNext() {
        // Checked again on each cycle, so turning the setting off ends the loop after the current
        // ad.
        if (GameUtil.isShowInter()) {
            // 显示插屏广告
            delayShowAd(GameUtil.getInterInterval());
        }
    }

    @Override
    public void onError(int code, String message) {
        // Only logs; no retry is scheduled, so the loop ends here.
        Log.d(TAG, "onError: " + code + ", " + message);
    }

    @Override
    public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
        Log.d(TAG, "onInteractionAdLoad: ");
        ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.d(TAG, "插屏广告消失");
                showInteraction();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "被点击");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "被展示");
            }
        });
        // Shown right after loading, with no readiness check.
        ttInteractionAd.showInteractionAd(mActivity);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showNext();
        }
    };
}
