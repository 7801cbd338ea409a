// Stand-in for the ad SDK, which no registry serves: see README.md. Written from the calls in ttlib.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One placeholder ad that plays the part of whichever kind it was loaded as: its view is a solid
 * block with the word "AD", and the kind's listener hears each step, posted on the main thread.
 */
class StandInAd implements TTBannerAd, TTNativeExpressAd, TTInteractionAd, TTRewardVideoAd,
        TTFullScreenVideoAd, TTSplashAd {
    static final int SPLASH_COUNTDOWN = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AdSlot mSlot;
    private final TextView mView;
    private TTBannerAd.AdInteractionListener mBannerListener;
    private ExpressAdInteractionListener mExpressListener;
    private TTInteractionAd.AdInteractionListener mInteractionListener;
    private RewardAdInteractionListener mRewardListener;
    private FullScreenVideoAdInteractionListener mFullScreenListener;
    private TTSplashAd.AdInteractionListener mSplashListener;
    private int mSlideIntervalTime;
    private TTAppDownloadListener mDownloadListener;
    private TTDislikeDialogAbstract mDislikeDialog;

    StandInAd(Context context, AdSlot slot, int color) {
        mSlot = slot;
        mView = new TextView(context);
        mView.setText("AD");
        mView.setTextSize(24);
        mView.setTextColor(Color.WHITE);
        mView.setGravity(Gravity.CENTER);
        mView.setBackgroundColor(color);
        mView.setOnClickListener(v -> {
            int type = getInteractionType();
            if (mBannerListener != null) mBannerListener.onAdClicked(v, type);
            if (mExpressListener != null) mExpressListener.onAdClicked(v, type);
            if (mInteractionListener != null) mInteractionListener.onAdClicked();
            if (mSplashListener != null) mSplashListener.onAdClicked(v, type);
        });
    }

    private void play(Runnable... steps) {
        for (Runnable step : steps) {
            mHandler.post(step);
        }
    }

    @Override
    public View getBannerView() {
        return mView;
    }

    @Override
    public View getSplashView() {
        return mView;
    }

    @Override
    public void setSlideIntervalTime(int interval) {
        mSlideIntervalTime = interval;
    }

    @Override
    public void setBannerInteractionListener(TTBannerAd.AdInteractionListener listener) {
        mBannerListener = listener;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mExpressListener = listener;
    }

    @Override
    public void render() {
        // Rendering here always succeeds with the slot's accepted width and height, unlike the
        // real SDK, which can report onRenderFail.
        mHandler.post(() -> {
            if (mExpressListener != null) {
                mExpressListener.onRenderSuccess(mView, mSlot.getExpressViewAcceptedWidth(),
                        mSlot.getExpressViewAcceptedHeight());
            }
        });
    }

    /**
     * Ends the ad: its view leaves the screen and it reports nothing more.
     */
    @Override
    public void destroy() {
        mExpressListener = null;
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    @Override
    public List<FilterWord> getFilterWords() {
        return new ArrayList<>();
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        mDislikeDialog = dialog;
    }

    @Override
    public void setAdInteractionListener(TTInteractionAd.AdInteractionListener listener) {
        mInteractionListener = listener;
    }

    @Override
    public void showInteractionAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(mView, new ViewGroup.LayoutParams(600, 600));
        dialog.setOnDismissListener(d -> mInteractionListener.onAdDismiss());
        dialog.show();
        mInteractionListener.onAdShow();
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mRewardListener = listener;
    }

    /**
     * No video is shown in this stub: the listener gets show, complete, a verified reward built
     * from the slot's amount and name, then close, in that order on the main thread, where the
     * real SDK plays a video that can be skipped or fail.
     */
    @Override
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener listener = mRewardListener;
        play(listener::onAdShow, listener::onVideoComplete,
                () -> listener.onRewardVerify(true, mSlot.getRewardAmount(), mSlot.getRewardName(), 0, ""),
                listener::onAdClose);
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mFullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener listener = mFullScreenListener;
        play(listener::onAdShow, listener::onVideoComplete, listener::onAdClose);
    }

    @Override
    public void setSplashInteractionListener(TTSplashAd.AdInteractionListener listener) {
        mSplashListener = listener;
        // No countdown or skip control is drawn in this stub: onAdShow is posted at once and
        // onAdTimeOver after SPLASH_COUNTDOWN milliseconds, so onAdSkip is never called.
        mHandler.post(() -> listener.onAdShow(mView, getInteractionType()));
        mHandler.postDelayed(listener::onAdTimeOver, SPLASH_COUNTDOWN);
    }
}
