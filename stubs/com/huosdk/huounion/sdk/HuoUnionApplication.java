package com.huosdk.huounion.sdk;

import android.app.Application;

/**
 * Stand-in for the HuoUnion channel SDK's application: a plain Application.
 */
public class HuoUnionApplication extends Application {
}
