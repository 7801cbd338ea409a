// Stand-in for the ad SDK, which no registry serves: see README.md. Written from the calls in ttlib.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Loads ads; each listener is answered later on the main thread.
 */
public interface TTAdNative {
    void loadBannerAd(AdSlot slot, BannerAdListener listener);
    void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener);
    void loadInteractionAd(AdSlot slot, InteractionAdListener listener);
    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);
    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);
    void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout);

    interface BannerAdListener {
        void onError(int code, String message);
        void onBannerAdLoad(TTBannerAd ad);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface InteractionAdListener {
        void onError(int code, String message);
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }
}
