// Stand-in for the ad SDK, which no registry serves: see README.md. Written from the calls in ttlib.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers every load later on the main thread: an error for a slot with no code id, else a
 * placeholder ad in one colour a kind.
 */
class StandInAdNative implements TTAdNative {
    static final int ERROR_NO_CODE_ID = 40006;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    StandInAdNative(Context context) {
        mContext = context;
    }

    private interface OnError {
        void onError(int code, String message);
    }

    /**
     * Every load in this stub is answered from a local placeholder after one post to the main
     * thread, and an empty code id is the only failure, whereas the real SDK requests ads over the
     * network.
     */
    private void answer(AdSlot slot, OnError error, Runnable load) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                error.onError(ERROR_NO_CODE_ID, "no code id in the ad slot");
            } else {
                load.run();
            }
        });
    }

    private StandInAd ad(AdSlot slot, int color) {
        return new StandInAd(mContext, slot, color);
    }

    @Override
    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        answer(slot, listener::onError, () -> listener.onBannerAdLoad(ad(slot, Color.rgb(21, 101, 192))));
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(ad(slot, Color.rgb(46, 125, 50)));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        answer(slot, listener::onError, () -> listener.onInteractionAdLoad(ad(slot, Color.rgb(191, 54, 12))));
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(ad(slot, Color.BLACK));
            mHandler.post(listener::onRewardVideoCached);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(ad(slot, Color.BLACK));
            mHandler.post(listener::onFullScreenVideoCached);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener::onError, () -> listener.onSplashAdLoad(ad(slot, Color.rgb(106, 27, 154))));
    }
}
