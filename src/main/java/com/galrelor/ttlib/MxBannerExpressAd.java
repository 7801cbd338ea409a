/*
 * Shows a banner template ad from the ByteDance open ad SDK in a container laid over an activity,
 * and reloads it on a schedule. initAd checks the run count, stores the activity and TTAdNative,
 * and schedules loadExpressAd after a delay. loadExpressAd destroys the previous ads, creates the
 * container once and requests one ad with this object as the listener. onNativeExpressAdLoad
 * renders the first ad, and onRenderSuccess puts its view into the container. A click calls
 * showNext, which clears the container and schedules the next load after the banner interval.
 * initAd must succeed before any load, since loading reads mActivity and mTTAdNative.
 */
package com.galrelor.ttlib;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class MxBannerExpressAd implements TTAdNative.NativeExpressAdListener {
    private static String TAG = "chilunad---loadBannerExpressAd----";
    // 广告id
    private static String bannerAdId = GameUtil.getBannerId();

    private static Activity mActivity;
    /**
     * Static and created once in loadExpressAd, then reused by every later load cycle.
     */
    private static FrameLayout mExpressContainer;
    /**
     * Created lazily by the first getInstance call and returned unchanged afterwards.
     */
    private static MxBannerExpressAd instance;
    /**
     * Set just before render so the render callbacks can log the elapsed milliseconds.
     */
    private long startTime = 0;
    /**
     * Holds the ads of the current cycle so onDestroy can destroy them at the start of the next
     * load.
     */
    private List<TTNativeExpressAd> mTTAdList;
    private TTAdDislike mTTAdDislike;
    private TTAdNative mTTAdNative;
    private boolean mHasShowDownloadActive = false;

    public static MxBannerExpressAd getInstance() {
        if (instance == null) {
            instance = new MxBannerExpressAd();
        }
        return instance;
    }

    /**
     * 开始初始化广告
     *
     * @param activity
     * @param mTTAdNative
     * @param delayTime
     */
    public void initAd(Activity activity, TTAdNative mTTAdNative, int delayTime) {
        // 运行次数未达到配置的次数时不展示
        if (GameUtil.getRunNum() < GameUtil.getBannerRunNum()) {
            Log.d(TAG, "loadBannerAd: 要第N次才弹出" + GameUtil.getBannerRunNum() + "----" + GameUtil.getRunNum());
            // Returning here stores nothing and schedules no load; for example, with
            // getBannerRunNum 3 and getRunNum 2 no banner appears on this run.
            return;
        }
        // 保留下activity
        mActivity = activity;
        this.mTTAdNative = mTTAdNative;
        // loadExpressAd reads both stored fields, so they must be set before this call.
        delayShowAd(delayTime);
    }

    /**
     * 延时delayTime毫秒弹广告出来
     *
     * @param delayTime
     */
    private void delayShowAd(int delayTime) {
        Log.d(TAG, "delayShowAd: " + delayTime);
        // A Handler built with no argument uses the calling thread's Looper, so initAd and
        // showNext must run on a thread that has one, and loadExpressAd runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadExpressAd();
            }
        }, delayTime);
    }

    /**
     * 创建广告容器并请求banner模板广告
     */
    private void loadExpressAd() {
        Log.d(TAG, "loadExpressAd: ");
        // The previous cycle's ads are destroyed before the list is replaced.
        onDestroy();
        // A fresh list per cycle means onNativeExpressAdLoad only adds this cycle's ad.
        mTTAdList = new ArrayList<>();
        // 屏幕尺寸
        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        if (mExpressContainer == null) {
            mExpressContainer = new FrameLayout(mActivity);
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Read only when the container is first created, so a later change to the setting does
            // not move an existing container.
            if (GameUtil.bannerIsShowTop()) {
                layoutParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            layoutParam.width = w;
            // Layout sizes are in pixels, so the container is as wide as the screen and 150 px
            // tall, overriding the MATCH_PARENT values above.
            layoutParam.height = 150;

            mActivity.addContentView(mExpressContainer, layoutParam);
        }
        // 使用完了每一次广告，不要忘了把所有的广告view都干掉
        mExpressContainer.removeAllViews();

        // Requests one ad with an expected template width of 350 dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerAdId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(350, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        // The result arrives through onError or onNativeExpressAdLoad on this object.
        mTTAdNative.loadBannerExpressAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        Log.d(TAG, "onError: " + code + ", " + message);
        // Only clears the container; no reload is scheduled, so the banner cycle stops after an
        // error.
        mExpressContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Log.d(TAG, "onNativeExpressAdLoad: ");
        if (ads == null || ads.size() == 0) {
            // An empty result schedules nothing further, so the cycle stops here as well.
            return;
        }
        // Only the first ad is used, which matches the count of 1 in the request.
        TTNativeExpressAd mTTAd = ads.get(0);
        mTTAdList.add(mTTAd);
        // 30 * 1000 = 30000 ms between slides.
        mTTAd.setSlideIntervalTime(30 * 1000);
        bindAdListener(mTTAd);
        startTime = System.currentTimeMillis();
        // The outcome arrives in onRenderSuccess or onRenderFail from the listener set in
        // bindAdListener.
        mTTAd.render();
    }


    /**
     * Wires the callbacks that move a rendered ad into the container and restart the cycle on a
     * click. A download listener is attached only to ads whose interaction type is download.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "onAdClicked: ");
                showNext();
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Only logs; the container stays as loadExpressAd left it, and no retry is
                // scheduled.
                Log.d(TAG, "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d(TAG, "onIdle: 点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });

    }


    /**
     * When customStyle is true, builds a DislikeDialog from the ad's filter words; it returns
     * without a dialog if there are none. Picking a word clears the banner and schedules the next
     * one.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mActivity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    mExpressContainer.removeAllViews();
                    showNext();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
    }

    /**
     * 当前广告看完或者点击消失后，多久后出现下一个广告
     */
    private void showNext() {
        Log.d(TAG, "showNext: ");
        // Clearing first hides the old ad while the next one waits for its delay.
        mExpressContainer.removeAllViews();
        // 间隔一段时间后再加载
        delayShowAd(GameUtil.getBannerInterval());
    }

    /**
     * Does nothing before the first loadExpressAd, because the list is still null then.
     */
    public void onDestroy() {
        if (mTTAdList != null) {
            for (TTNativeExpressAd ad : mTTAdList) {
                ad.destroy();
            }
        }
    }
}
