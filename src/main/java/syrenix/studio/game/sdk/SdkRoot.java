/*
 * Keeps the process-wide SDK state in statics. onInit builds the one CFGameSdk and starts it with
 * onCreate, getSdk hands it to callers such as PluginActivity, and two maps carry strings and ints
 * between the game and the SDK under agreed keys such as "amount". getSdk gives null until onInit
 * has run, so every caller depends on that order. The two meta-data readers skip this state and
 * ask the package manager directly.
 */
package syrenix.studio.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import syrenix.studio.game.sdk.base.CFBaseGameSdk;

/**
 * Holds the channel SDK and the values the game and the SDK hand each other.
 */
public class SdkRoot {
    private static CFBaseGameSdk sdk;
    /**
     * Plain maps shared by every caller; setting an existing key overwrites its value.
     */
    private static final Map<String, String> stringData = new HashMap<>();
    private static final Map<String, Integer> i32Data = new HashMap<>();

    public static void onInit(Application application) {
        // Assigned before onCreate runs, so code reached from onCreate already finds it through
        // getSdk; a second onInit replaces the object.
        sdk = new CFGameSdk();
        sdk.onCreate();
    }

    public static CFBaseGameSdk getSdk() {
        return sdk;
    }

    public static void setStringData(String key, String value) {
        stringData.put(key, value);
    }

    public static String getStringData(String key) {
        return stringData.get(key);
    }

    public static void setI32Data(String key, int value) {
        i32Data.put(key, value);
    }

    public static int getI32Data(String key) {
        Integer value = i32Data.get(key);
        // A key never set reads as 0, the same as a stored 0, so AmountUtils gives 0.0 for a
        // missing amount.
        return value == null ? 0 : value;
    }

    // Read through the context given, so these work before onInit.
    public static boolean IsDisableBuglyBefore(Context context) {
        Bundle metaData = getMetaData(context);
        // A missing flag or unreadable meta-data reads as false.
        return metaData != null && metaData.getBoolean("Syrenix_disable_bugly");
    }

    public static String GetApplicationMetaDataBefore(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? null : metaData.getString(key);
    }

    private static Bundle getMetaData(Context context) {
        try {
            // Without GET_META_DATA the metaData field stays null.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
