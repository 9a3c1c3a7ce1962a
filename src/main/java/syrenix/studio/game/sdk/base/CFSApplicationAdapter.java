/*
 * Its only effect is one info log naming the application's package; it keeps no state.
 */
package syrenix.studio.game.sdk.base;

import android.app.Application;
import android.util.Log;

/**
 * The hook CFGameSdkApplication.onCreate calls before anything else.
 */
public class CFSApplicationAdapter {
    public static void onCreate(Application application) {
        Log.i("CFSApplicationAdapter", "onCreate " + application.getPackageName());
    }
}
