package com.huosdk.huounion.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huosdk.huounion.sdk.domain.pojo.UserToken;
import com.huosdk.huounion.sdk.pay.Order;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;

import java.util.UUID;

/**
 * Stand-in for the HuoUnion channel SDK, a sign-in and billing service: each call logs under
 * "HuoUnion" and answers the callback kept at init at once. Pay always answers unpaid.
 */
public class HuoUnionHelper {
    private static final String TAG = "HuoUnion";
    private static final HuoUnionHelper instance = new HuoUnionHelper();

    private IHuoUnionSDKCallback callback;

    public static HuoUnionHelper getInstance() { return instance; }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean option) {
        Log.i(TAG, "init " + activity);
        this.callback = callback;
        callback.onInitResult(1, "init done");
    }

    public void login() {
        Log.i(TAG, "login");
        UserToken token = new UserToken();
        token.cp_mem_id = "guest-" + UUID.randomUUID().toString().substring(0, 8);
        token.cp_user_token = UUID.randomUUID().toString();
        callback.onLoginSuccess(token);
    }

    public void logout() { Log.i(TAG, "logout"); callback.onLogoutFinished(1); }
    public void pay(Order order) { Log.i(TAG, "pay " + order); callback.onPayFail(-1, "unpaid: the stand-in takes no payment"); }
    public void submitRoleEvent(HuoUnionUserInfo user) { Log.i(TAG, "submitRoleEvent " + user); callback.submitRoleEventResult(1, "role received"); }
    public void exitGame() { Log.i(TAG, "exitGame"); callback.onExitGameResult(-1); }

    // Stands for the player confirming the default exit screen.
    public void showDefaultExitUI() { Log.i(TAG, "showDefaultExitUI"); callback.onExitGameResult(1); }
    public void killGame(Activity activity) { Log.i(TAG, "killGame " + activity); activity.finish(); }

    public void showFloatButton() { Log.i(TAG, "showFloatButton"); }
    public void hideFloatButton() { Log.i(TAG, "hideFloatButton"); }
    public void onRestart() { Log.i(TAG, "onRestart"); }
    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent " + intent); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult " + requestCode + "/" + resultCode); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { Log.i(TAG, "onRequestPermissionsResult " + requestCode); }
}
