// Stand-in for the DkSDK channel SDK (sign-in and billing), not the real one: see README.md, "Stand-ins".
package com.dksdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.dksdk.sdk.core.listener.ExitGameListener;
import com.dksdk.sdk.core.listener.InitListener;
import com.dksdk.sdk.core.listener.LoginListener;
import com.dksdk.sdk.core.listener.LogoutListener;
import com.dksdk.sdk.core.listener.PayListener;
import com.dksdk.sdk.core.listener.SubmitRoleInfoListener;
import com.dksdk.sdk.core.listener.SwitchAccountListener;
import com.dksdk.sdk.core.model.param.PayParams;
import com.dksdk.sdk.core.model.param.RoleInfoParams;
import com.dksdk.sdk.core.model.result.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the DkSDK channel SDK (stubs/), the channel's sign-in and billing service, which is
 * not rebuilt. It keeps a local account on the device, answers init, logout, switch account and role
 * info with success, and answers every payment unpaid unless a test's own call marked the next one
 * paid. exitGame and submitRoleInfo are called before their listener is set, so they answer by
 * posting to the main thread. Each call is written to {@link #calls}.
 */
public class DkSDK {
    private static DkSDK instance;
    private static boolean nextPaymentPaid;

    /** The name of each call this SDK got, in order. */
    public final List<String> calls = new ArrayList<>();
    public RoleInfoParams lastRoleInfo;
    public PayParams lastPay;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private SwitchAccountListener switchAccountListener;
    private PayListener payListener;
    private ExitGameListener exitGameListener;
    private SubmitRoleInfoListener submitRoleInfoListener;

    public static synchronized DkSDK getInstance() {
        if (instance == null) {
            instance = new DkSDK();
        }
        return instance;
    }

    /** Only a test's own call marks the next payment paid. */
    public static void markNextPaymentPaid() {
        nextPaymentPaid = true;
    }

    public void onAppAttachBaseContext(Context base) { calls.add("onAppAttachBaseContext"); }
    public void onAppCreate(Application application) { calls.add("onAppCreate"); }

    public void setInitListener(InitListener listener) { initListener = listener; }
    public void setLoginListener(LoginListener listener) { loginListener = listener; }
    public void setLogoutListener(LogoutListener listener) { logoutListener = listener; }
    public void setSwitchAccountListener(SwitchAccountListener listener) { switchAccountListener = listener; }
    public void setPayListener(PayListener listener) { payListener = listener; }
    public void setExitGameListener(ExitGameListener listener) { exitGameListener = listener; }
    public void setSubmitRoleInfoListener(SubmitRoleInfoListener listener) { submitRoleInfoListener = listener; }

    public void init(Activity activity) {
        calls.add("init");
        this.activity = activity;
        initListener.onSuccess();
    }

    /** Signs in the device's local account: its id stays the same, the token is new each time. */
    public void login() {
        calls.add("login");
        SharedPreferences prefs = activity.getSharedPreferences("dksdk_account", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = "dk" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString("user_id", userId).commit();
        }
        UserInfo userInfo = new UserInfo();
        userInfo.userId = userId;
        userInfo.userToken = UUID.randomUUID().toString();
        loginListener.onSuccess(userInfo);
    }

    public void logout() {
        calls.add("logout");
        logoutListener.onSuccess();
    }

    public void switchAccount() {
        calls.add("switchAccount");
        switchAccountListener.onSuccess();
    }

    public void pay(PayParams params) {
        calls.add("pay");
        lastPay = params;
        if (nextPaymentPaid) {
            nextPaymentPaid = false;
            payListener.onSuccess();
        } else {
            payListener.onFailed(-1, "unpaid");
        }
    }

    public void exitGame() {
        calls.add("exitGame");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                exitGameListener.onExit();
            }
        });
    }

    public void submitRoleInfo(RoleInfoParams params) {
        calls.add("submitRoleInfo");
        lastRoleInfo = params;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                submitRoleInfoListener.onSuccess();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
    public void onConfigurationChanged(Configuration configuration) { calls.add("onConfigurationChanged"); }
    public void onDestroy() { calls.add("onDestroy"); }
    public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
    public void onPause() { calls.add("onPause"); }
    public void onRestart() { calls.add("onRestart"); }
    public void onResume() { calls.add("onResume"); }
    public void onStart() { calls.add("onStart"); }
    public void onStop() { calls.add("onStop"); }
}
