/*
 * Receives every SDK result in the example game's main activity, stores it in the shared results
 * list and prints it, then initializes U8SDK and passes each lifecycle call and activity result on
 * to it. The listener has to be set before init so that results produced while init runs are
 * captured. Each lifecycle override calls the superclass first and then forwards to U8SDK.
 */
package com.u8.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.u8.sdk.CallbackResult;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.U8SDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Example of the game's part: the activity the splash opens. It prints each result the SDK gives,
 * inits the SDK and forwards its lifecycle to U8SDK.
 */
public class GameActivity extends Activity {
    /** Every result the SDK gave, in order. */
    public static final List<CallbackResult> results = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
            @Override
            public void callbackResult(CallbackResult result) {
                // The list is static and copy-on-write, so StartGame can scan it from its own
                // thread while callbacks append, with no ConcurrentModificationException. Nothing
                // here clears it, so it keeps the results of every run in the process.
                results.add(result);
                // Login (4) and exit (10) carry data.
                boolean hasData = result.getCode() == 4 || result.getCode() == 10;
                System.out.println("[game] code " + result.getCode() + " " + result.getMessage() + " userId="
                        + result.getUserId() + " token=" + result.getToken() + " data=" + (hasData ? result.getDataJson() : ""));
            }
        });
        // Passing this activity hands the SDK the activity it works with. Init is called on every
        // onCreate, so a recreated activity initializes the SDK again.
        U8SDK.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        U8SDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U8SDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U8SDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U8SDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        U8SDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        U8SDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        U8SDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
