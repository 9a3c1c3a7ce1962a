package com.huosdk.huounion.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Stand-in for the HuoUnion channel SDK's application hooks: each only logs under "HuoUnion".
 */
public class HuoUnionSDK {
    private static final HuoUnionSDK instance = new HuoUnionSDK();

    public static HuoUnionSDK getInstance() { return instance; }

    public void onAppAttachBaseContext(Application application, Context base) { Log.i("HuoUnion", "onAppAttachBaseContext " + base); }
    public void onAppCreate(Application application) { Log.i("HuoUnion", "onAppCreate " + application); }
    public void onConfigurationChanged(Configuration newConfig) { Log.i("HuoUnion", "onConfigurationChanged " + newConfig); }
    public void onAppTerminate() { Log.i("HuoUnion", "onAppTerminate"); }
}
