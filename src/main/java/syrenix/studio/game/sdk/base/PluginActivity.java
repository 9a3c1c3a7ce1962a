/*
 * Relays six activity callbacks to the SDK object that SdkRoot holds, each right after the Unity
 * activity's own handling. SdkRoot.getSdk() is read afresh on every call, so the relays reach
 * whatever object onInit last set. onInit must have run before the activity gets any of these
 * callbacks.
 */
package syrenix.studio.game.sdk.base;

import android.content.Intent;

import com.unity3d.player.UnityPlayerActivity;

import syrenix.studio.game.sdk.SdkRoot;

/**
 * The game's activity: hands its activity calls to the SDK.
 */
public class PluginActivity extends UnityPlayerActivity {
    @Override
    protected void onStop() {
        // Every relay calls super first, so the framework's required super call is done before the
        // SDK sees the event.
        super.onStop();
        SdkRoot.getSdk().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkRoot.getSdk().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkRoot.getSdk().onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkRoot.getSdk().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkRoot.getSdk().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkRoot.getSdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
