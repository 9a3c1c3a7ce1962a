/*
 * Sets up crash reporting and forwards a user id and game log lines to the Bugly crash reporter.
 * onCreate only calls onInitCrashReport, which skips initialisation when
 * SdkRoot.IsDisableBuglyBefore reports true for the application context. SendBugLog parses one
 * JSON string and picks a log level from its numeric type.
 */
package syrenix.studio.game.sdk;

import android.app.Application;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class CFApplicationHandler {
    public void onCreate(Application application){
        onInitCrashReport(application);//初始化闪退上报
    }

    public void onInitCrashReport(Application application){
        if(SdkRoot.IsDisableBuglyBefore(application.getApplicationContext()))
        {
            return;
        }

        CrashReport.initCrashReport(application.getApplicationContext());
    }

    /**
     * Any exception from setting the user id is swallowed, so the caller never learns whether it
     * was applied.
     */
    public void SetBugUserId(String userId){
        try {
            CrashReport.setUserId(userId);
        } catch (Exception e) {
        }
    }

    /*
     * 参数为 json: {"smsg": log内容, "logType": 类型, "tag": 标签}
     * logType 为 10、20 时按 error 上报，30 按 warn 上报，其余按 info 上报
     */
    public void SendBugLog(String logJson){
        try {
            JSONObject message = new JSONObject(logJson);

            // optInt gives 0 when logType is missing or not numeric, so such messages fall to the
            // default case and go out as info.
            int itype = message.optInt("logType");
            // Missing tag or smsg keys become empty strings rather than failing the parse.
            String tag = message.optString("tag", "");
            String smsg = message.optString("smsg", "");

            switch (itype) {
                case 10:
                case 20:
                    BuglyLog.e(tag, smsg);
                    break;

                case 30:
                    BuglyLog.w(tag, smsg);
                    break;
            
                default:
                    BuglyLog.i(tag, smsg);
                    break;
            }
        } catch (Exception e) {
            // Invalid JSON ends up here; the stack trace is printed and nothing is sent to the
            // crash log.
            e.printStackTrace();
        }
    }
}
