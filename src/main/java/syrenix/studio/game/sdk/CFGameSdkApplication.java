/*
 * Application class that forwards attach, configuration change and terminate events to
 * HuoUnionSDK, and on create first runs the adapter, SdkRoot setup and crash reporting before
 * HuoUnion's own onCreate. It then publishes itself in MyApplication, which CFGameSdk.doLogin
 * hands to HuoUnionSDK.onAppCreate.
 */
package syrenix.studio.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.huosdk.huounion.sdk.HuoUnionApplication;
import com.huosdk.huounion.sdk.HuoUnionSDK;
import com.tencent.bugly.crashreport.CrashReport;

import syrenix.studio.game.sdk.base.CFSApplicationAdapter;

public class CFGameSdkApplication extends HuoUnionApplication {
    public static CFGameSdkApplication MyApplication;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HuoUnionSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        CFSApplicationAdapter.onCreate(this);

        SdkRoot.onInit(this);
        onInitCrashReport();
        super.onCreate();
        // Assigned after super.onCreate, so MyApplication is still null while the adapter, SdkRoot
        // and HuoUnion set themselves up.
        MyApplication = this;
    }

    public void onInitCrashReport(){
        // The same disable check as CFApplicationHandler; when it reports true, Bugly is never
        // initialised.
        if(SdkRoot.IsDisableBuglyBefore(getApplicationContext()))
        {
            return;
        }
        CrashReport.initCrashReport(getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HuoUnionSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HuoUnionSDK.getInstance().onAppTerminate();

    }
}
