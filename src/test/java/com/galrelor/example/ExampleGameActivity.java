/*
 * Wires a host activity to the library. onCreate starts GameManager and then RyManager, permission
 * results and onResume go to GameManager, and onDestroy tells GameManager and then RyManager
 * before the framework's own teardown.
 */
package com.galrelor.example;

import android.app.Activity;
import android.os.Bundle;

import com.galrelor.gmlib.GameManager;
import com.galrelor.rylib.RyManager;

/**
 * A game's side of the library, and no more: start it, forward the lifecycle and Back.
 */
public class ExampleGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameManager.getInstance().initInActivity(this);
        RyManager.getInstance().initInActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameManager.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        GameManager.getInstance().onDestory();
        RyManager.getInstance().onExit();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity by itself; any exit is left to
        // GameManager.onExit.
        GameManager.getInstance().onExit();
    }
}
