/*
 * Runs GetSignTask against a local SignServer and waits for the listener by polling the main
 * looper. One test checks that the server's answer reaches the listener unchanged. The other
 * checks that overlapping and cancelled requests deliver nothing, and that doCancel reports
 * whether a request was running.
 */
package syrenix.studio.game.sdk.utils.simpleHttpSign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.SignServer;

@RunWith(RobolectricTestRunner.class)
public class GetSignTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> signs = new ArrayList<String>();
    private SignServer server;

    /**
     * Up to 100 × 50 ms = 5 s, idling the main looper each round because the listener runs on it.
     * It returns early once a sign arrives; when none should arrive, it waits the full 5 s.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 100 && signs.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theServersSignReachesTheListener() throws Exception {
        server = new SignServer();
        GetSignTask.newInstance().doRequest(context, server.url(), "role=u7&amount=600", signs::add);
        settle();
        // SignServer answers with the MD5 hex of the body, so this is that digest of
        // "role=u7&amount=600".
        assertEquals("[8429dce4dded03831af436289f84d1f9]", signs.toString());
    }

    @Test
    public void cancelledRequestsDeliverNothing() throws Exception {
        server = new SignServer();
        GetSignTask task = GetSignTask.newInstance();
        // Nothing is running yet, so doCancel answers false.
        assertFalse(task.doCancel());
        task.doRequest(context, server.url(), "role=u1", signs::add);
        // The second request cancels the first; doCancel, the second.
        task.doRequest(context, server.url(), "role=u7", signs::add);
        assertTrue(task.doCancel());
        settle();
        assertEquals(0, signs.size());
        // Nothing is left to cancel.
        assertFalse(task.doCancel());
    }
}
