/*
 * Exercises CFGameSdk against HuoUnionHelper and UnityPlayer as defined here and reads outcomes
 * from Robolectric's captured logs. The "HuoUnion" tag shows what reached the channel, and "Unity"
 * shows what the game was sent. Every test starts from a fresh PluginActivity and one completed
 * login, after reflection has cleared CFGameSdk's static flags so a previous test's init or login
 * state can't leak in. Tests that swap the static sdkHelper must put HuoUnionHelper.getInstance()
 * back, because later calls in the same sandbox read that field.
 */
package syrenix.studio.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import syrenix.studio.game.sdk.base.PluginActivity;

@RunWith(RobolectricTestRunner.class)
public class CFGameSdkTest {
    /**
     * Code 10 marks success here; the pay test looks for the same code after onPaySuccess.
     */
    private static final String INIT_OK = "SdkCallback.OnInitSdkCallback {\"code\":10,\"msg\":\"初始化成功\"}\n";
    private static final String LOGIN_OK = "SdkCallback.OnLoginCallback {\"code\":10,\"msg\":\"登录成功\"}\n";
    private ActivityController<PluginActivity> controller;
    private CFGameSdk sdk;

    @Before
    public void setUp() throws Exception {
        // CFGameSdk's statics outlive a test inside Robolectric's sandbox.
        for (String name : new String[]{"mInited", "callLogin", "callInit"}) {
            Field field = CFGameSdk.class.getDeclaredField(name);
            field.setAccessible(true);
            // A null target because the fields are static.
            field.setBoolean(null, false);
        }
        controller = Robolectric.buildActivity(PluginActivity.class).setup();
        sdk = (CFGameSdk) SdkRoot.getSdk();
        // Each test therefore starts with INIT_OK and LOGIN_OK in the Unity log, unless it resets
        // ShadowLog.
        sdk.login();
    }

    static String logs(String tag) {
        // A newline follows each message, so an empty log gives "" and two messages give "a\nb\n".
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
    }

    @Test
    public void start() {
        assertSame(RuntimeEnvironment.getApplication(), CFGameSdkApplication.MyApplication);
        // onAppAttachBaseContext must be the first HuoUnion log, so the application hooks run
        // before any activity or SDK call.
        assertTrue(logs("HuoUnion").startsWith("onAppAttachBaseContext"));
        assertTrue(logs("CrashReport").contains("BUGLY_APPID"));
    }

    @Test
    public void login() {
        // The first login also runs init, so the init reply comes before the login reply.
        assertEquals(INIT_OK + LOGIN_OK, logs("Unity"));
        assertTrue(SdkRoot.getStringData("userName").startsWith("guest-"));
        // 36 is the length of the UUID string that HuoUnionHelper gives as the token.
        assertEquals(36, SdkRoot.getStringData("password").length());

        // After a failed login, a second login must succeed without a new init, so HuoUnion's log
        // holds no "init".
        sdk.huoUnionSDKCallback.onLoginFail(3, "cancelled");
        ShadowLog.reset();
        sdk.login();
        assertEquals(LOGIN_OK, logs("Unity"));
        assertFalse(logs("HuoUnion").contains("init"));
    }

    @Test
    public void logoutSucceedsForCodesMinusOneToOneOnly() {
        ShadowLog.reset();
        sdk.logout();
        // HuoUnionHelper's logout already answers 1. With -1, 0 and 2 added, codes -1, 0 and 1
        // each give one OnLogoutCallback and 2 gives none, so three in all; split gives one more
        // piece than there are matches.
        sdk.huoUnionSDKCallback.onLogoutFinished(-1);
        sdk.huoUnionSDKCallback.onLogoutFinished(0);
        sdk.huoUnionSDKCallback.onLogoutFinished(2);
        assertEquals(3, logs("Unity").split("OnLogoutCallback").length - 1);
    }

    @Test
    public void pay() {
        SdkRoot.setStringData("tradeNo", "T42");
        SdkRoot.setStringData("productName", "Gems");
        SdkRoot.setStringData("goodsId", "gem60");
        // 650 becomes productPrice 6.5; the expected order also shows ext repeating tradeNo and
        // productDesc repeating productName.
        SdkRoot.setI32Data("amount", 650);
        ShadowLog.reset();
        sdk.pay();
        assertTrue(logs("HuoUnion").contains("cpOrderId=T42, productPrice=6.5, productId=gem60, productCnt=1, "
                + "productName=Gems, productDesc=Gems, ext=T42}"));
        // HuoUnionHelper here always fails pay, so 12 is the failure code.
        assertTrue(logs("Unity").contains("OnPayCallback {\"code\":12"));

        sdk.huoUnionSDKCallback.onPaySuccess();
        assertTrue(logs("Unity").contains("OnPayCallback {\"code\":10"));

        // With no helper, pay must still answer the game, with code 12 and the 支付失败: prefix.
        CFGameSdk.sdkHelper = null;
        sdk.pay();
        // Restored before the assertion, so the field is back even if the assertion fails.
        CFGameSdk.sdkHelper = HuoUnionHelper.getInstance();
        assertTrue(logs("Unity").contains("OnPayCallback {\"code\":12,\"msg\":\"支付失败:"));
    }

    @Test
    public void enterUISubmitsTheRoleOnlyForState1000() {
        ShadowLog.reset();
        SdkRoot.setStringData("userId", "u7");
        SdkRoot.setStringData("roleName", "Ayla");
        SdkRoot.setStringData("playerLevel", "12");
        SdkRoot.setStringData("vipLevel", "3");
        // 1001 leaves HuoUnion silent; 1000 submits the role, with playerLevel and vipLevel turned
        // into the ints 12 and 3.
        sdk.enterUI(1001);
        assertEquals("", logs("HuoUnion"));
        sdk.enterUI(1000);
        assertTrue(logs("HuoUnion").contains("roleId=u7, roleName=Ayla, roleLevel=12, roleVip=3,"));
    }

    @Test
    public void exitFinishesTheActivity() {
        sdk.exit();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void restartGameStartsThePluginActivityAndFinishesTheCurrentOne() {
        Activity activity = controller.get();
        sdk.restartGame(activity);
        assertEquals(PluginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // After a restart, and after a failed init, login starts init again.
        CFGameSdk.sdkHelper = new HuoUnionHelper() {
            @Override
            public void init(Activity activity, IHuoUnionSDKCallback callback, boolean option) {
                callback.onInitResult(-1, "down");
            }
        };
        sdk.login();
        CFGameSdk.sdkHelper = HuoUnionHelper.getInstance();
        sdk.login();
        // The failed init's message ends in \/down because JSON escapes the slash, and a fresh
        // INIT_OK and LOGIN_OK follow it.
        assertTrue(logs("Unity").endsWith("\\/down\"}\n" + INIT_OK + LOGIN_OK));
    }

    @Test
    public void activityCallsReachTheChannelSdk() {
        ShadowLog.reset();
        // stop gives hideFloatButton, restart gives onRestart and resume gives showFloatButton;
        // pause and start log nothing, and the expected log pins this order.
        controller.pause().stop();
        controller.restart().start().resume();
        controller.newIntent(new Intent("next"));
        // Goes through the shadow because onActivityResult is protected; RESULT_OK is -1, hence
        // 7/-1.
        shadowOf(controller.get()).callOnActivityResult(7, Activity.RESULT_OK, null);
        controller.get().onRequestPermissionsResult(9, new String[0], new int[0]);
        assertEquals("hideFloatButton\nonRestart\nshowFloatButton\nonNewIntent Intent { act=next }\n"
                + "onActivityResult 7/-1\nonRequestPermissionsResult 9\n", logs("HuoUnion"));
    }
}
