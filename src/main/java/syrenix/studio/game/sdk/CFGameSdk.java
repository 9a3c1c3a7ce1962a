/*
 * Adapts the HuoUnion channel SDK to the base game SDK: each do* hook reads game values from
 * SdkRoot string data and turns them into helper calls, and huoUnionSDKCallback turns the SDK's
 * results into SdkCallback codes, 10 for success and 12 for failure. Login waits for init: doLogin
 * starts init at most once while callInit is set and records a pending login, and an init result
 * of 1 sets mInited and runs that login. The three flags are static, so all instances share them,
 * and restartGame resets them before relaunching a plugin activity found by scanning dex entries.
 * The lifecycle overrides pass events on to the helper and hide or show its floating button.
 */
package syrenix.studio.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.HuoUnionSDK;
import com.huosdk.huounion.sdk.domain.pojo.UserToken;
import com.huosdk.huounion.sdk.pay.Order;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;
import com.unity3d.player.UnityPlayer;

import syrenix.studio.game.sdk.base.CFBaseGameSdk;
import syrenix.studio.game.sdk.base.PluginActivity;
import syrenix.studio.game.sdk.base.SdkCallback;
import syrenix.studio.game.sdk.utils.AmountUtils;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class CFGameSdk extends CFBaseGameSdk {
    /**
     * mInited is set only by an init result of code 1. callLogin marks a login asked for before
     * that. callInit marks init as started; restartGame and an init result of -1 clear it, so a
     * later doLogin starts init again.
     */
    private static boolean mInited = false;
    private static boolean callLogin=false;
    private static boolean callInit=false;
    /**
     * Set in onCreate; doExit, doPay, doEnterUI and onExitGameResult use it without a null check,
     * so onCreate must run before any of them.
     */
    public static HuoUnionHelper sdkHelper;
    @Override
    public void onCreate(){
        super.onCreate();
        sdkHelper =  HuoUnionHelper.getInstance();
    }

    @Override
    public void restartGame(Activity pActivity) {
        super.restartGame(pActivity);
        mInited = false;
        callLogin = false;
        callInit = false;
        // The package prefix comes from the meta-data key Syrenix_huoUnion_Package_name. The first
        // PluginActivity subclass in dex entry order is launched; if none matches, the current
        // activity is not finished.
        List<Class<?>> classes = getClassesFromPackage(pActivity,SdkRoot.GetApplicationMetaDataBefore(pActivity, "Syrenix_huoUnion_Package_name"));
        for (Class c : classes) {
            // isAssignableFrom also matches PluginActivity itself if that class lies under the
            // scanned package prefix.
            if(PluginActivity.class.isAssignableFrom(c)){
                pActivity.startActivity(new Intent(pActivity, c));
                pActivity.finish();
                break;
            }
        }
    }

    @Override
    protected void doExit() {
        super.doExit();
        // The outcome comes back through onExitGameResult in the callback below.
        sdkHelper.exitGame();
    }

    @Override
    protected void doInitSdk() {
        super.doInitSdk();
    }

    @Override
    protected void doLogin() {
        super.doLogin();
        //调用SDK的登录，未初始化时先初始化，初始化成功后再登录
        if (sdkHelper!=null) {
            if(mInited){
                sdkHelper.login();
            }
            else{
                // Set even while init is already running, so a second doLogin during init only
                // waits on the same init result instead of starting init again.
                callLogin=true;
                if(!callInit){
                    callInit=true;
                    // MyApplication is assigned at the end of CFGameSdkApplication.onCreate; init
                    // then registers huoUnionSDKCallback against the current Unity activity.
                    HuoUnionSDK.getInstance().onAppCreate(CFGameSdkApplication.MyApplication);
                    sdkHelper.init(UnityPlayer.currentActivity, huoUnionSDKCallback, true);
                }
            }
        }
    }
    //登出操作
    @Override
    protected void doLogout() {
        super.doLogout();
        if (sdkHelper!=null) {
            sdkHelper.logout();
        }
    }
    //支付操作
    @Override
    protected void doPay() {
        super.doPay();

        try {
            // All three values come from SdkRoot string data that the game must have set before
            // asking to pay.
            String tradeNo = SdkRoot.getStringData("tradeNo");
            String productName = SdkRoot.getStringData("productName");
            String goodsId = SdkRoot.getStringData("goodsId");

            Order sdkOrder = new Order();
            sdkOrder.setIsStandard(2);
            sdkOrder.setCurrency("CNY");
            // tradeNo is sent both as the CP order id and as the extra field, the quantity is
            // fixed at 1, the product name doubles as the description, and the price comes from
            // AmountUtils.GetFloatAmount.
            sdkOrder.setCpOrderId(tradeNo);
            sdkOrder.setProductPrice(AmountUtils.GetFloatAmount());
            sdkOrder.setProductId(goodsId);
            sdkOrder.setProductCnt(1);
            sdkOrder.setProductName(productName);
            sdkOrder.setProductDesc(productName);
            sdkOrder.setExt(tradeNo);
            Log.i("CFBaseGameSdk", "order=" + sdkOrder.toString());
            sdkHelper.pay(sdkOrder);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or submitting the order is reported to the game as pay
            // failure code 12 with the exception message.
            SdkCallback.doPayCallback(12, "支付失败:" + e.getMessage());
        }
    }

    @Override
    protected void doEnterUI(int state) {
        super.doEnterUI(state);

        // All six values are read for every state, but only state 1000 uses them.
        String userId = SdkRoot.getStringData("userId");
        String roleName = SdkRoot.getStringData("roleName");
        String playerLevel = SdkRoot.getStringData("playerLevel");
        String serverId = SdkRoot.getStringData("serverId");
        String serverName = SdkRoot.getStringData("serverName");
        String vipLevel = SdkRoot.getStringData("vipLevel");

        //进入游戏时上报角色信息
        if(state == 1000) {
            HuoUnionUserInfo user = new HuoUnionUserInfo();
            user.setEvent("1");
            user.setServerId(serverId);
            user.setServerName(serverName);
            user.setRoleId(userId);
            user.setRoleName(roleName);
            // Integer.parseInt throws NumberFormatException on an empty or non-numeric level or
            // VIP value, and nothing in this method catches it.
            user.setRoleLevel(Integer.parseInt(playerLevel));
            user.setRoleVip(Integer.parseInt(vipLevel));
            user.setOnlineTime(0L);
            user.setScene("");
            user.setAxis("(0,0,0)");
            user.setLastOperation("");
            sdkHelper.submitRoleEvent(user);
        }
    }

    //添加SDK回调信息
    IHuoUnionSDKCallback huoUnionSDKCallback = new IHuoUnionSDKCallback() {

        @Override
        public void submitRoleEventResult(int resultCode, String result) {
            Log.i("CFBaseGameSdk", "submitRoleEventResult "+resultCode+"/"+result);
        }

        @Override
        public void onPayFail(int code, String desc) {
            SdkCallback.doPayCallback(12, "支付失败 / "+code+" / "+desc);
        }

        @Override
        public void onPaySuccess() {
            SdkCallback.doPayCallback(10, "支付成功");
        }

        @Override
        public void onLoginSuccess(UserToken userToken) {

            // The channel member id and token are stored in SdkRoot under userName and password
            // before the game is told that login succeeded.
            String cpMemId = userToken.cp_mem_id;

            String cpUserToken = userToken.cp_user_token;

            Log.i("CFBaseGameSdk", "onLoginSuccess"+cpMemId+"/"+cpUserToken);

            callLogin=false;

            //显示SDK悬浮按钮
            if (sdkHelper!=null) {
                sdkHelper.showFloatButton();
            }

            SdkRoot.setStringData("userName", cpMemId);
            SdkRoot.setStringData("password", cpUserToken);

            SdkCallback.doLoginCallback(10, "登录成功");
        }

        @Override
        public void onLoginFail(int code, String desc) {
            Log.i("CFBaseGameSdk", "onLoginFail "+code+"/"+desc);
            // Reported to the game as code 12; clearing callLogin lets the next doLogin ask again.
            callLogin=false;
            SdkCallback.doLoginCallback(12, "登录失败 / "+code+" / "+desc);
        }

        @Override
        public void onLogoutFinished(int code) {
            // Codes -1, 0 and 1 all report logout success with code 10; any other code sends no
            // logout callback at all.
            if (code == -1) {
                SdkCallback.doLogoutCallback(10, "登出成功");
            }
            else if (code == 0) {
                SdkCallback.doLogoutCallback(10, "登出成功");
            }
            else if (code == 1) {
                SdkCallback.doLogoutCallback(10, "登出成功");
            }
        }

        @Override
        public void onInitResult(int code, String desc) {
            Log.i("CFBaseGameSdk", "onInitResult "+code+"/"+desc);
            // After -1, callInit is cleared, so the next doLogin starts init again. Codes other
            // than -1 and 1 are only logged.
            if (code == -1) {
                callInit = false;
                SdkCallback.doInitSdkCallback(12, "初始化失败/"+desc);
            } else if (code == 1) {
                // Set only here, so later doLogin calls go straight to sdkHelper.login.
                mInited = true;

                SdkCallback.doInitSdkCallback(10, "初始化成功");
                //做登录请求
                if (callLogin) {
                    callLogin = false;
                    if (sdkHelper!=null) {
                        sdkHelper.login();
                    }
                }
            }
        }

        @Override
        public void onExitGameResult(int code) {
            // -1 shows the SDK's own exit dialog and 1 kills the game; any other code does
            // nothing.
            if (code == -1){
                //使用默认的退出页面
                sdkHelper.showDefaultExitUI();
            } else if (code == 1) {
                sdkHelper.killGame(UnityPlayer.currentActivity);
            }

        }
    };

    @Override
    public boolean isEnableLogout() {
        // Always true, so the game may offer logout for this channel.
        return true;
    }

    @Override
    public void onStop() {
        // The floating button is hidden on stop and shown again in onResume and after a successful
        // login.
        super.onStop();
        if (sdkHelper!=null) {
            sdkHelper.hideFloatButton();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (sdkHelper!=null) {
            sdkHelper.onRestart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (sdkHelper!=null) {
            sdkHelper.showFloatButton();
        }
    }

    //在activity的onNewIntent事件里调用
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sdkHelper!=null) {
            sdkHelper.onNewIntent(intent);
        }
    }

    //在activity的onActivityResult事件里调用
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sdkHelper!=null) {
            sdkHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    //在activity的onRequestPermissionsResult事件里调用
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (sdkHelper!=null) {
            sdkHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    /**
     * Collects every class whose dex entry name starts with packageName, searching the base APK
     * and, from API 21 on, each split APK in turn. Each match is loaded with Class.forName; a
     * ClassNotFoundException leaves the while loop, so the rest of that APK's entries are skipped,
     * and an unreadable APK is skipped entirely. The result keeps path order, then dex entry
     * order.
     */
    public List<Class<?>> getClassesFromPackage(Context context,String packageName ) {
        List<Class<?>> classes = new ArrayList<Class<?>>();//用来存放找到的类
        DexFile df = null;//dex压缩文件

        boolean containSplit = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        //获取主apk路径及所有分包路径
        List<String> paths = new ArrayList<String>(Collections.singletonList(context.getApplicationInfo().sourceDir));
        // splitSourceDirs is null when the app ships no split APKs, so only the base path is
        // scanned.
        if(containSplit && context.getApplicationInfo().splitSourceDirs != null) Collections.addAll(paths, context.getApplicationInfo().splitSourceDirs);
        for(String path : paths){//遍历各个apk
            try {
                df = new DexFile(path);//包装压缩文件
                Enumeration<String> entries = df.entries();//循环遍历
                while(entries.hasMoreElements()){
                    String element = entries.nextElement();//元素是一个类名,如:com.dx.util
                    if(element.startsWith(packageName)){//如果类名以包名开头
                        classes.add(Class.forName(element));//通过反射获取到类对象，并存储到结果集中
                    }
                }
            }
            catch(ClassNotFoundException e){}
            catch(IOException e){/*文件读取失败,ignored*/}
            finally{if(df != null){try{df.close();}catch(IOException e){}}}
        }

        return classes;
    }
}
