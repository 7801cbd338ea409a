/*
 * Singleton that the game's activity drives to start an ad SDK, get its permissions, show reward
 * videos and handle lifecycle and exit. initInActivity keeps the first activity and checks
 * READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE: if both are granted it starts MxTTManager at once,
 * otherwise it asks for the missing ones. The activity must forward its permission callback to
 * onRequestPermissionsResult, which either starts the SDK or opens the app's settings page and
 * ends the process. Ad, analytics and lifecycle calls are passed on to MxTTManager, and getKey
 * turns the app's signing certificate into an uppercase SHA-1 hex string.
 */
package com.galrelor.gmlib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.galrelor.ttlib.MxTTManager;
import com.galrelor.ttlib.MxTTRewardVideoListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameManager {
    private String TAG = "chilunad-------";
    /**
     * Created lazily on the first getInstance call and then shared by every caller.
     */
    private static GameManager instance;

    private Activity mActivity;

    private GameRewardVideoListener rewardVideoListener;

    private boolean hasInitMgr = false;
    public static GameManager getInstance(){
        if(instance == null) instance = new GameManager();
        return instance;
    }

    public void initInActivity(Activity activity){
        // The flag is set before the permission check, so a second call, even with another
        // activity, returns at once and mActivity stays the first activity.
        if(hasInitMgr) return;
        hasInitMgr = true;

        mActivity = activity;
        if (hasNecessaryPMSGranted()) { //判断是否需要动态申请权限
            initSdk();
        } else {
            checkAndRequestPermissions();
        }
    }

    private void initSdk(){//sdk初始化
        MxTTManager.getInstance().initInActivity(mActivity);
    }

    public void sendUMPoint(String key){//友盟打点
        MxTTManager.getInstance().sendUMPoint(key);
    }



    /**
     * Hashes the first signature of this app's own package with SHA-1 and writes each of the 20
     * digest bytes as two uppercase hex digits, giving 40 characters.
     */
    public String getKey(Activity context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            //(PackageInfo生成一个包的全部信息，有权限信息，签名信息。.GET_SIGNATURES表示获取签名所需要的参数
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");//SHA-1 是一个 160 位长的哈希函数
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for(int i = 0; i < publicKey.length; ++i) {
                // Masking with 255 maps the signed byte to 0..255, so -1 becomes 255 and gives
                // "FF" instead of a long negative hex string.
                String appendString = Integer.toHexString(255 & publicKey[i]).toUpperCase(Locale.US);
                //Integer.toHexString()将整数转换成16进制的字符串 大写
                if(appendString.length() == 1) {
                    // Pads single digits so each byte takes two characters: byte 10 gives "a",
                    // which becomes "A" and then "0A".
                    hexString.append("0");
                }

                hexString.append(appendString);
            }

           return hexString.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Returned when the package lookup or the SHA1 algorithm lookup fails.
        return "110011";
    }


    /**
     * The same code is checked in onRequestPermissionsResult to recognise the answer to this
     * request.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 100;
    // 需动态申请的权限
    private static List<String> mNeedRequestPMSList = new ArrayList<>();
    private void checkAndRequestPermissions() {
        Log.d(TAG, "checkAndRequestPermissions: ");
        if (ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        Log.d(TAG, "checkAndRequestPermissions: " + mNeedRequestPMSList.size());
        if (mNeedRequestPMSList.size() == 0) {
            initSdk();
        } else {
            // The answer comes asynchronously to the activity, not here, so the activity has to
            // forward it to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(mActivity, mNeedRequestPMSList.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
    }


    /**
     * Ignores grantResults and checks both permissions again, so the SDK starts only when both are
     * granted and a partial grant takes the refusal path.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE ) {

            if (hasNecessaryPMSGranted()) {
                initSdk();
            } else {
                Toast.makeText(mActivity,
                        "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。",
                        Toast.LENGTH_LONG).show();

                // Opens this app's system details page so the user can turn the permissions on,
                // then finishes the activity and ends the process, so the next launch runs
                // initInActivity again.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                mActivity.startActivity(intent);
                mActivity.finish();

                System.exit(0);
            }
        }
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean hasNecessaryPMSGranted() {
        // True only when both permissions are granted.
        return ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }


    public void showRewardVideo(GameRewardVideoListener listener){
        // The listener is kept in a field that the callback reads only when the video closes, so a
        // later call replaces the listener that an earlier video will notify.
        this.rewardVideoListener = listener;
        MxTTManager.getInstance().showRewardVideo(new MxTTRewardVideoListener() {
            @Override
            public void onClosed() {
                rewardVideoListener.onClosed();
            }
        });
    }

    public boolean hasRewardVideoReady(){
        return MxTTManager.getInstance().hasRewardVideoReady();
    }


    //生命周期以及退出
    public void onResume(){
        MxTTManager.getInstance().onResume();
    }

    public void onDestory() {
        MxTTManager.getInstance().onDestory();
    }

    /**
     * Confirming finishes the activity and ends the process, while cancelling only dismisses the
     * dialog.
     */
    public void onExit(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);  //先得到构造器
        builder.setTitle("提示"); //设置标题
        builder.setMessage("退出游戏？"); //设置内容
        //设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.finish();
                System.exit(0);
            }
        });
        //设置取消按钮
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //关闭dialog
                dialog.dismiss();
            }
        }).show();
    }
}
