/*
 * Defines every call that SdkRoot's SDK object answers. The six game-facing actions are fixed
 * one-line forwards to do-hooks, while onCreate, restartGame, isEnableLogout and the activity
 * callbacks relayed by PluginActivity have no hook and are overridden directly. The methods return
 * nothing to the game; in the tests, results reach it separately as SdkCallback messages.
 */
package syrenix.studio.game.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * The channel-independent side of the SDK. Each public call the game makes hands on to its
 * protected hook, which a channel overrides; the bodies here only log.
 */
public class CFBaseGameSdk {
    private static final String TAG = "CFBaseGameSdk";

    public void initSdk() { doInitSdk(); }
    public void login() { doLogin(); }
    public void logout() { doLogout(); }
    public void pay() { doPay(); }
    /**
     * The state code reaches the hook unchanged; its meaning, such as 1000 for the role report in
     * CFGameSdkTest, is left to the channel.
     */
    public void enterUI(int state) { doEnterUI(state); }
    public void exit() { doExit(); }

    public void onCreate() { Log.i(TAG, "onCreate"); }
    public void restartGame(Activity pActivity) { Log.i(TAG, "restartGame"); }
    /**
     * Answers false unless a channel overrides it.
     */
    public boolean isEnableLogout() { return false; }

    protected void doInitSdk() { Log.i(TAG, "doInitSdk"); }
    protected void doLogin() { Log.i(TAG, "doLogin"); }
    protected void doLogout() { Log.i(TAG, "doLogout"); }
    protected void doPay() { Log.i(TAG, "doPay"); }
    protected void doEnterUI(int state) { Log.i(TAG, "doEnterUI " + state); }
    protected void doExit() { Log.i(TAG, "doExit"); }

    public void onStop() { Log.i(TAG, "onStop"); }
    public void onRestart() { Log.i(TAG, "onRestart"); }
    public void onResume() { Log.i(TAG, "onResume"); }
    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult"); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { Log.i(TAG, "onRequestPermissionsResult"); }
}
