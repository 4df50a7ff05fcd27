/*
 * A JUnit rule that starts a StubServer for each test, makes its url() visible to the app through
 * a system property, and stops it afterwards. It also clears EventBus sticky events beforehand,
 * because the default EventBus outlives each test. The helpers sign a member in on the server and
 * on the device, run one request through MvpBaseObserver, and pump the main looper until a
 * condition holds.
 */
package net.selnolin.iyunbeispeed;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;

import net.selnolin.iyunbeispeed.ui.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import courier.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server for one test and points the app at it (system property courier.server). */
public class TestServer extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        EventBus.getDefault().removeAllStickyEvents(); // a new process starts with none
        server = new StubServer().start(0);
        // The property is set before the test opens any screen, which is when the app reads the
        // server address.
        System.setProperty("courier.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        // The property is cleared so that a later test can never reach a server that has already
        // stopped.
        System.clearProperty("courier.server");
    }

    /** A member on the server, signed in on this device as LoginActivity leaves it (token and member_id stored). */
    public Map<String, Object> signIn(String mobile) {
        // Every member made here has the password "pw123". The map returned is the server's own
        // record, so tests can watch it change.
        Map<String, Object> m = server.account.newMember(mobile, "pw123");
        server.account.login(m);
        // These are the same preference keys that TokenMap reads, so later requests carry this
        // member's token.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", m.get("token"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "member_id", m.get("member_id"));
        return m;
    }

    /** One request through the app's own network layer: its data, or the message MvpBaseObserver hands on. */
    public static <T> Object call(Observable<T> o) throws Exception {
        // The callbacks run on the main looper, while the waiting loop below reads the result.
        final AtomicReference<Object> result = new AtomicReference<>();
        o.subscribe(new MvpBaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                result.set(t);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onErrod(String errorMsg) {
                // A failure is returned as its message string, so callers tell data from error by
                // type. A request whose data is null never sets the result and times out.
                result.set(errorMsg);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    /** Runs the main looper until the condition holds (requests run on io threads, results come back on main). */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idle() runs only the tasks already due and does not move the clock forward, unlike
            // Screen.until().
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
