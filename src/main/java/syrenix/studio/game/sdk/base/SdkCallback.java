/*
 * Turns each SDK result into one Unity message to the SdkCallback object and picks the method by
 * result kind. All four kinds share send, so the game parses a single shape for every kind.
 */
package syrenix.studio.game.sdk.base;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each result to the game's SdkCallback object as the JSON {"code": code, "msg": msg}.
 */
public class SdkCallback {
    public static void doInitSdkCallback(int code, String msg) {
        send("OnInitSdkCallback", code, msg);
    }

    public static void doLoginCallback(int code, String msg) {
        send("OnLoginCallback", code, msg);
    }

    public static void doLogoutCallback(int code, String msg) {
        send("OnLogoutCallback", code, msg);
    }

    public static void doPayCallback(int code, String msg) {
        send("OnPayCallback", code, msg);
    }

    private static void send(String method, int code, String msg) {
        try {
            JSONObject result = new JSONObject();
            result.put("code", code);
            // A null msg removes the key, so the game then gets only code.
            result.put("msg", msg);
            // toString escapes a slash, so a message ending in /down arrives ending in \/down.
            UnityPlayer.UnitySendMessage("SdkCallback", method, result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
