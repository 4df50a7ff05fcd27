package net.selnolin.iyunbeispeed.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.TestServer;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers for driving the account screens in tests the way a user does. */
class Screens {
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** A tap; waits out the app's 1.5 s double-click guard (OnMultiClickListener) first. */
    static void tap(View v) throws InterruptedException {
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The oldest not yet read start of the given screen (null if none); earlier other starts are passed over. */
    static Intent started(Activity a, Class<?> screen) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    /** The texts the screen (or dialog) shows, after laying it out on a phone-sized window. */
    static List<String> shown(View root) {
        root = root.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static List<String> shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The result of one of the app's own requests (as the screens that load it get it). */
    static <T> T fetch(Observable<T> request) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        request.subscribe(result::set);
        TestServer.await(() -> result.get() != null);
        return result.get();
    }
}
