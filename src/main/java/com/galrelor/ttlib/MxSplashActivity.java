/*
 * Activity that shows a splash ad over its own layout and finishes itself when the ad ends or
 * fails. onCreate reads the splash id and the shared TTAdNative from MxTTManager, takes the
 * window's decor view as the container and requests an ad with a 5000 ms timeout. onSplashAdLoad
 * adds the ad view to the decor view and listens for its events. Error, timeout, skip, countdown
 * end and a second show event all call removeSplashContainer, which acts only once: it removes the
 * view and finishes the activity. The Back and Home keys are consumed while it is open.
 */
package com.galrelor.ttlib;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class MxSplashActivity extends Activity implements TTAdNative.SplashAdListener {

    /**
     * Timeout in ms passed to loadSplashAd.
     */
    private static int AD_TIME_OUT = 5000;//开屏广告加载超时时间
    private static String TAG = "mxttlib---loadSplashAd----";
    private static String splashAdId;
    private static TTAdNative mTTAdNative;
    private View splashView;
    private ViewGroup viewGroup;

    /**
     * Set by the first removeSplashContainer call so later calls return early.
     */
    private boolean hasShowNext = false;
    /**
     * The first onAdShow sets this; a second onAdShow closes the splash.
     */
    private boolean hasShowAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashAdId = GameUtil.getSplashId();
        mTTAdNative = MxTTManager.getInstance().getMTTAdNative();

        // The decor view is the window's root, so the added ad view covers the activity layout.
        viewGroup = (ViewGroup) getWindow().getDecorView();
        loadSplashAd();
    }

    private void loadSplashAd() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        int w = dm.widthPixels;
        Log.d(TAG, "loadSplashAd: "+splashAdId+", " + w + ", " + h);
        // 创建参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(w, h)
                .setOrientation(TTAdConstant.VERTICAL)//开屏广告的固定方向
                .build();
        //请求广告
        mTTAdNative.loadSplashAd(adSlot, this, AD_TIME_OUT);
    }

    @Override
    public void onError(int code, String message) {
        Log.d(TAG, "onError: " + code + ", " + message);
        removeSplashContainer();
    }

    @Override
    public void onTimeout() {
        Log.d(TAG, "onTimeout: ");
        removeSplashContainer();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        //在获取到广告后展示
        Log.d(TAG, "onSplashAdLoad: ");
        splashView = ttSplashAd.getSplashView();
        // Added directly to the decor view; removeSplashContainer removes it again.
        viewGroup.addView(splashView);
        //设置开屏广告交互监听
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "onAdClicked: " + type);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "onAdShow: 开屏广告展示");
                // Example: on the first call hasShowAd is false, so nothing is removed and the
                // flag becomes true; on a second call the splash is removed and the activity
                // finishes.
                if (hasShowAd) {
                    removeSplashContainer();
                }
                hasShowAd = true;
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip: 开屏广告跳过");
                removeSplashContainer();
            }

            @Override
            public void onAdTimeOver() {
                Log.d(TAG, "onAdTimeOver: 开屏广告倒计时结束");
                removeSplashContainer();
            }
        });
        Log.d(TAG, "onSplashAdLoad: end------");
    }

    private void removeSplashContainer() {
        // Example: onAdSkip followed by onAdTimeOver; the second call returns here, so finish runs
        // once.
        if (hasShowNext) {
            return;
        }
        hasShowNext = true;
        // Null when an error or timeout comes before any ad has loaded.
        if (splashView != null) {
            viewGroup.removeView(splashView);
        }
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so Back cannot close the activity before the ad flow
        // ends.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //禁止返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }
}
