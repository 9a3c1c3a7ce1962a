package com.huosdk.huounion.sdk.plugin;

import com.huosdk.huounion.sdk.domain.pojo.UserToken;

/**
 * Stand-in for the HuoUnion channel SDK's callback, which the game implements.
 */
public interface IHuoUnionSDKCallback {
    void onInitResult(int code, String desc);

    void onLoginSuccess(UserToken userToken);

    void onLoginFail(int code, String desc);

    void onLogoutFinished(int code);

    void onPaySuccess();

    void onPayFail(int code, String desc);

    void submitRoleEventResult(int resultCode, String result);

    void onExitGameResult(int code);
}
