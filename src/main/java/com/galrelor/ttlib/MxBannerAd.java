/*
 * Singleton that shows a banner ad in a loop. initAd checks the launch-count threshold, keeps the
 * activity and the TTAdNative and loads a banner after a delay. The banner goes into one
 * FrameLayout that is created on the first load and laid over the activity's content. A successful
 * load swaps the banner into that container. A click clears it and schedules the next load after
 * the configured interval, while a load error is only logged and schedules nothing. All state is
 * static and shared by the single instance.
 */
package com.galrelor.ttlib;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;

public class MxBannerAd implements TTAdNative.BannerAdListener {

    private static MxBannerAd instance;
    private static String TAG = "mxttlib---loadBannerAd----";

    private static FrameLayout mBannerContainer;
    /**
     * Read once when the class is initialised, so GameUtil.initConfig must have run before
     * MxBannerAd is first used.
     */
    private static String bannerAdId = GameUtil.getBannerId();


    private static Activity mActivity;

    private static TTAdNative mTTAdNative;
    public static MxBannerAd getInstance(){

        if(instance == null){
            instance = new MxBannerAd();
        }
        return instance;
    }
    public void initAd( Activity activity, TTAdNative ttAdNative, int delayLoadShow) {//初始化广告


        // With runNum 2 and bannerRunNum 3 it returns here and shows nothing; at runNum 3 it goes
        // on.
        if(GameUtil.getRunNum()<GameUtil.getBannerRunNum()){

            Log.d(TAG, "loadBannerAd: 要第N次才弹出"+GameUtil.getBannerRunNum()+"----"+GameUtil.getRunNum());
            return ;
        }

        mActivity = activity;
        mTTAdNative = ttAdNative;

        // The delay is in milliseconds, as postDelayed expects.
        delayShowAd(delayLoadShow );

    }


    private void delayShowAd(int lastCountdown ) {

        // A Handler made this way uses the calling thread's Looper, so the load runs later on that
        // same thread.
        new Handler().postDelayed(new Runnable(){

            public void run() {
                loadBannerAd();
            }

        }, lastCountdown);
    }



    //加载广告
    private void loadBannerAd() {


        // The container is built on the first load only and reused by every later round; its
        // position comes from bannerDirIsTop and its size from the configured width and height.
        if(mBannerContainer == null){
            mBannerContainer = new FrameLayout(mActivity);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if(GameUtil.bannerIsShowTop()){
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
            }else{
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
            }

            layoutParams.width = GameUtil.getBannerWidth();
            layoutParams.height = GameUtil.getBannerHeight();

            // Adds the container on top of the activity's existing content view.
            mActivity.addContentView(mBannerContainer,layoutParams);
        }

        Log.d(TAG, "loadBannerAd: "+bannerAdId+", "+GameUtil.getBannerWidth()+", "+GameUtil.getBannerHeight());



        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerAdId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(GameUtil.getBannerWidth(), GameUtil.getBannerHeight())
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();


        // The result comes back to this object through onError or onBannerAdLoad.
        mTTAdNative.loadBannerAd(adSlot, this);
    }

    /**
     * Bound to the thread that created the instance, so showNext runs there even when the click
     * callback arrives elsewhere.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            showNext();
        }
    };
    //移除广告
    private void deleteBannerAd() {


        // The message value is not checked; any message starts the next round.
        handler.sendEmptyMessage(1);


    }


    /**
     * Clears the current banner, then waits getBannerInterval milliseconds before loading again.
     */
    private void showNext(){//展示下轮
        mBannerContainer.removeAllViews();
        delayShowAd(GameUtil.getBannerInterval());
    }



    @Override
    public void onError(int i, String s) {
        // No new load is scheduled here, so the loop does not continue after an error.
        Log.d(TAG,"onError: "+i +", "+s);
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ttBannerAd) {
        Log.d(TAG,"onBannerAdLoad: ");
        if (ttBannerAd == null) {
            Log.d(TAG,"ttBannerAd is null ");
            return;
        }
        //获取广告view
        View bannerView = ttBannerAd.getBannerView();
        if (bannerView == null) {
            Log.d(TAG,"bannerView is null ");
            return;
        }
        // The ad rotates its creative every 30 seconds, which is 30 * 1000 milliseconds.
        ttBannerAd.setSlideIntervalTime(30*1000);

        //清除已存在的，展示下一个广告
        mBannerContainer.removeAllViews();
        //添加到容器
        mBannerContainer.addView(bannerView);



        //设置广告互动监听回调
        ttBannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG,"onAdClicked: "+type);

                // A click removes the banner and starts the next round through the handler.
                deleteBannerAd();

            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG,"onAdShow: "+type);

            }
        });

    }
}
