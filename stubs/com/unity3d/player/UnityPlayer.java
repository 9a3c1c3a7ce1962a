package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player, the engine that hosts this plug-in: a message for the game is
 * logged under "Unity".
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Only logs in this stub; Unity instead delivers the message to the named GameObject's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
