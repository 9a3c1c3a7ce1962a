package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Unity's activity: it only becomes UnityPlayer.currentActivity.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Unity's own onCreate also creates and shows the player view; this stub doesn't.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
