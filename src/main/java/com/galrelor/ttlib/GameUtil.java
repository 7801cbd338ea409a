/*
 * Loads the ad configuration from the asset adconfig.json into a static JSONObject and exposes its
 * values through static getters that the ad classes use to decide when, where and how often to
 * show ads. Every getter reads jsonObject, which stays null until initConfig has parsed the file,
 * so initConfig must run first. startInit then counts this launch in SharedPreferences and starts
 * UMConfigure with the configured id. Missing int keys read as 0, so flags that must equal 1 read
 * as off and counts and thresholds read as 0.
 */
package com.galrelor.ttlib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class GameUtil {

    /**
     * Shares its log tag with MxTTManager.
     */
    private static String TAG = MxTTManager.TAG;
    /**
     * Null until initConfig parses the file.
     */
    private static JSONObject jsonObject;

    public static int TYPE_INTER = 2;
    public static int TYPE_VIDEO = 1;

    /**
     * Stays "unknown" when the file cannot be read or parsed.
     */
    public static String channelId = "unknown";
    /**
     * Any failure to open, read or parse the file is caught and printed, so the method still
     * returns, with channelId left "unknown" if nothing was set.
     */
    public static String initConfig(Activity activity){
        Log.d(TAG, "loadConfig: ");

        try {


            AssetManager assetManager =  activity.getAssets();//获得assets资源管理器

            InputStream inputStream=assetManager.open("adconfig.json");//使用AssetManager打开配置文件

            if(inputStream!=null){//获得配置文件输入流

                StringBuilder stringBuilder=new StringBuilder();

                BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(inputStream));

                while (bufferedReader.ready()){

                    // Lines are joined without line breaks, which the JSON parser accepts because
                    // the breaks are only whitespace between tokens.
                    stringBuilder.append(bufferedReader.readLine());

                }
                bufferedReader.close();

                String configString = stringBuilder.toString();
                Log.d(TAG, "initConfig: "+configString);
                jsonObject = new JSONObject(configString);


                // The channel id comes from the "appName" key, so it matches what getName returns.
                channelId = jsonObject.optString("appName");


            }

        } catch (Exception e) {

            e.printStackTrace();


        }


        if(jsonObject!=null){
            Log.d(TAG, "initConfig: now hour:---------"+TimeUtil.getNowHour());
            Log.d(TAG, "initConfig: umengId"+jsonObject.optString("umengId"));
        }

        return channelId;
    }




    /**
     * Counts the launch before anything else so that getRunNum already includes this run when the
     * ad classes compare it; UMConfigure reads umengId, so initConfig must come before this.
     */
    public static void startInit(Activity activity){
        setRunNum(activity);
        UMConfigure.init(activity,getUMengId(),"sy", UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }









    //互动广告
    public static boolean isShowInter() {
        // Only the value 1 turns interaction ads on; any other value or a missing key gives false.
        return jsonObject.optInt("showInteraction") == 1;
    }


    public static JSONObject getJsonObject(){
        return jsonObject;
    }

    public static int getInterLimitNum(){//互动广告弹出次数
        return jsonObject.optInt("interactionPopNum");
    }

    public static int getInterInterval(){//互动广告弹出间隔
        return jsonObject.optInt("interactionInterval");
    }

    public static int getInterStartTime(){//互动广告开始弹出时间
        return jsonObject.optInt("interactionStartTime");
    }

    /**
     * Compared with getRunNum by the ad classes in the same way as the banner threshold, which
     * MxBannerAd checks.
     */
    public static int getInterRunNum(){//互动广告第N次运行才开始弹
        return jsonObject.optInt("interactionRunNum");
    }




    public static int getSplashRunNum(){//开屏广告第N次运行才开始弹
        return jsonObject.optInt("splashRunNum");
    }






    public static int getBannerLimitNum(){//Banner条广告弹出次数
        return jsonObject.optInt("bannerPopNum");
    }

    public static int getBannerInterval(){//Banner条广告弹出间隔
        return jsonObject.optInt("bannerInterval");
    }

    public static int getBannerStartTime() {
        return jsonObject.optInt("bannerStartTime");
    }

    public static boolean bannerIsShowTop() {
        // 1 puts the banner at the top; anything else puts it at the bottom.
        return jsonObject.optInt("bannerDirIsTop") == 1;
    }

    public static int getBannerWidth() {
        // Used by MxBannerAd as the container width and the requested image width.
        return jsonObject.optInt("bannerWidth");
    }

    public static int getBannerHeight() {
        return jsonObject.optInt("bannerHeight");
    }

    /**
     * With a value of 3, launches 1 and 2 show no banner and launch 3 does, because MxBannerAd
     * skips while runNum is below it.
     */
    public static int getBannerRunNum(){//Banner条广告第N次运行才开始弹
        return jsonObject.optInt("bannerRunNum");
    }











    //广告信息
    public static String getName(){
        return  jsonObject.optString("appName");
    }
    public static String getAppId(){
        return  jsonObject.optString("appId");
    }

    public static String getUMengId(){
        return jsonObject.optString("umengId");
    }



    public static String getBannerId() {
        return jsonObject.optString("bannerId");
    }

    public static String getSplashId() {
        return jsonObject.optString("splashId");
    }

    public static String getInteractionId() {
        return jsonObject.optString("interactionId");
    }

    public static String getVideoId() {
        // Reads the key "vidioId", so the config file must use that spelling.
        return jsonObject.optString("vidioId");
    }



    public static int getVidioRunNum() {//视频广告开始从第N次弹
        return jsonObject.optInt("vidioRunNum");
    }


    public static int getVidioStartHour(){
        return jsonObject.optInt("vidioStartHour");
    }

    public static int getVidioEndHour(){
        return jsonObject.optInt("vidioEndHour");
    }


    public static int getVidioLimitNum() {//视频广告一次运行限制次数
        return jsonObject.optInt("vidioPopNum");
    }



    /**
     * Holds the in-memory launch count and stays 0 until startInit runs setRunNum.
     */
    private static int runNum = 0;
    public static int getRunNum() {
        return runNum;
    }



    /**
     * Reads the stored count, defaulting to 0, adds one and commits it synchronously: the first
     * launch stores 1, and a stored 2 becomes 3.
     */
    private static void setRunNum(Activity activity) {//记录运行次数
        SharedPreferences sharedPreferences = activity.getSharedPreferences("gameConf", Context.MODE_PRIVATE);
        runNum = sharedPreferences.getInt("runNum",0);
        runNum ++;
        sharedPreferences.edit().putInt("runNum", runNum).commit();

    }



    public static boolean isShowFullVideo(){
        return jsonObject.optInt("showFullvideo")==1;

    }

    public static String getFullVideoId(){
        return jsonObject.optString("fullVideoId");
    }




    public static int getFullVideoLimitNum() {//全屏视频广告一次运行限制次数
        return jsonObject.optInt("fullVideoPopNum");
    }

    public static int getFullVideoInterval(){//全屏视频广告弹出间隔

        return jsonObject.optInt("fullVideoInterval");
    }


    public static int getFullVideoStartTime() {
        return jsonObject.optInt("fullVideoStartTime");
    }


    public static int getFullVideoRunNum() {//全屏广告开始从第N次弹
        return jsonObject.optInt("fullVideoRunNum");
    }

    public static boolean isShowDispatchKeyEvent() {
        return  jsonObject.optInt("showDispatchKeyEvent") == 1;
    }


    /**
     * Returns the fixed string "h" without reading the configuration.
     */
    public static String isShowTips() {
        return "h";
    }










}
