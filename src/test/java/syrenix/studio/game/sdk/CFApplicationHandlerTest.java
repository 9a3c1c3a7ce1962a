/*
 * Checks the Bugly bridge that CFApplicationHandler gives the game. Robolectric shadows replace
 * BuglyLog's e, w and i and CrashReport.setUserId, so each call is recorded as a string in one
 * list and the whole list is compared at once. The test then sets the Syrenix_disable_bugly
 * meta-data flag and shows that neither onCreate path leaves the BUGLY_APPID line in the
 * CrashReport log.
 */
package syrenix.studio.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CFApplicationHandlerTest.ShadowBuglyLog.class, CFApplicationHandlerTest.ShadowCrashReport.class},
        instrumentedPackages = "com.tencent.bugly.crashreport")
public class CFApplicationHandlerTest {
    // Never cleared, so the assertion sees every recorded call in order.
    static final List<String> bugly = new ArrayList<String>();

    @Implements(BuglyLog.class)
    public static class ShadowBuglyLog {
        @Implementation protected static void e(String tag, String msg) { bugly.add("E " + tag + " " + msg); }
        @Implementation protected static void w(String tag, String msg) { bugly.add("W " + tag + " " + msg); }
        @Implementation protected static void i(String tag, String msg) { bugly.add("I " + tag + " " + msg); }
    }

    @Implements(CrashReport.class)
    public static class ShadowCrashReport {
        @Implementation protected static void setUserId(String userId) { bugly.add("user " + userId); }
    }

    @Test
    public void crashReportingForTheGameSide() {
        Application application = RuntimeEnvironment.getApplication();
        // Resets the log, so the check below sees only this onCreate's output.
        ShadowLog.reset();
        CFApplicationHandler handler = new CFApplicationHandler();
        handler.onCreate(application);
        // With the flag unset, onCreate leaves a CrashReport log line containing BUGLY_APPID.
        assertTrue(CFGameSdkTest.logs("CrashReport").contains("BUGLY_APPID"));
        handler.SetBugUserId("u7");
        // From the expected list: logType 10 and 20 give e, 30 gives w, 40 and a missing logType
        // give i, a missing tag gives an empty tag (hence the two spaces), and text that isn't
        // JSON records nothing.
        handler.SendBugLog("{\"logType\":10,\"tag\":\"net\",\"smsg\":\"a\"}");
        handler.SendBugLog("{\"logType\":20,\"smsg\":\"b\"}");
        handler.SendBugLog("{\"logType\":30,\"smsg\":\"c\"}");
        handler.SendBugLog("{\"logType\":40,\"smsg\":\"d\"}");
        handler.SendBugLog("{\"smsg\":\"e\"}");
        handler.SendBugLog("not json");
        assertEquals("[user u7, E net a, E  b, W  c, I  d, I  e]", bugly.toString());

        // Writes the flag into the installed package's meta-data, which SdkRoot reads through the
        // package manager; putBoolean needs that bundle to exist already.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData.putBoolean("Syrenix_disable_bugly", true);
        ShadowLog.reset();
        handler.onCreate(application);
        // application.onCreate runs too, so neither start path may log BUGLY_APPID once the flag
        // is set.
        application.onCreate();
        assertFalse(CFGameSdkTest.logs("CrashReport").contains("BUGLY_APPID"));
    }
}
