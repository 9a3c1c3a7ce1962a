/*
 * Drives one session in the game's order: launch PluginActivity, log in, report the role, pay,
 * send Bugly data, fetch a sign from a local server, cycle the activity, restart, log out and
 * exit. It asserts nothing; the printed userName, password and sign, plus the log stream, are the
 * output to read.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import host.SignServer;
import syrenix.studio.game.sdk.CFApplicationHandler;
import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.base.CFBaseGameSdk;
import syrenix.studio.game.sdk.base.PluginActivity;
import syrenix.studio.game.sdk.utils.simpleHttpSign.GetSignTask;

/**
 * The start (mvn -B test -Dtest=UnityGameExample): plays the game's C# side through the public
 * calls; what reaches the game is logged under "Unity".
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() throws Exception {
        // Sends Android log output, including the Unity tag, to stdout.
        ShadowLog.stream = System.out;
        ActivityController<PluginActivity> game = Robolectric.buildActivity(PluginActivity.class).setup();
        // By the time setup returns, SdkRoot already holds the SDK object.
        CFBaseGameSdk sdk = SdkRoot.getSdk();

        // HuoUnionHelper as defined here answers login at once, so userName (a guest- id) and
        // password (a 36-character token) are readable on the next line.
        sdk.login();
        System.out.println("userName=" + SdkRoot.getStringData("userName") + " password=" + SdkRoot.getStringData("password"));

        SdkRoot.setStringData("userId", "10001");
        SdkRoot.setStringData("roleName", "Ayla");
        SdkRoot.setStringData("playerLevel", "12");
        SdkRoot.setStringData("vipLevel", "3");
        // 1000 is the one state that makes the channel submit the role; the four strings above
        // fill that report.
        sdk.enterUI(1000);

        SdkRoot.setStringData("tradeNo", "T20261216001");
        SdkRoot.setStringData("productName", "60 Gems");
        SdkRoot.setI32Data("amount", 600);
        // HuoUnionHelper here never takes payment, so this ends in an OnPayCallback failure; 600
        // reaches the order as price 6.0.
        sdk.pay();

        CFApplicationHandler handler = new CFApplicationHandler();
        handler.SetBugUserId("10001");
        // logType 30 maps to a Bugly warning, as CFApplicationHandlerTest shows.
        handler.SendBugLog("{\"logType\":30,\"tag\":\"shop\",\"smsg\":\"pay closed\"}");

        SignServer server = new SignServer();
        // A one-slot array, because the lambda can capture only effectively final locals.
        final String[] sign = new String[1];
        GetSignTask.newInstance().doRequest(RuntimeEnvironment.getApplication(), server.url(), "userId=10001&tradeNo=T20261216001", got -> sign[0] = got);
        // Polls for up to 100 × 50 ms = 5 s, idling the main looper each round so the task's
        // main-thread callback can run, and stops once the sign arrives.
        for (int i = 0; i < 100 && sign[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        System.out.println("sign=" + sign[0]);

        // Stopping and restarting drives PluginActivity's onStop, onRestart and onResume relays.
        game.pause().stop();
        game.restart().start().resume();
        sdk.restartGame(game.get());
        // restartGame starts a new PluginActivity and finishes this one; that started intent is
        // set up here as the next activity.
        Robolectric.buildActivity(PluginActivity.class, shadowOf(game.get()).getNextStartedActivity()).setup();

        sdk.logout();
        sdk.exit();
    }
}
