package net.selnolin.iyunbeispeed.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.selnolin.iyunbeispeed.romlite.DatabaseHelper;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen of the test: tap, type, wait for the server, read the texts shown. */
final class Screen {
    private Screen() {
    }

    private static long lastGuardedTap;

    /** Taps the view as a user would; on buttons that ignore taps within 1.5 s of the last one, the user waits that long. */
    static void tap(View v) throws Exception {
        if (shadowOf(v).getOnClickListener() instanceof OnMultiClickListener) {
            long wait = lastGuardedTap + 1600 - System.currentTimeMillis();
            if (wait > 0) Thread.sleep(wait);
            lastGuardedTap = System.currentTimeMillis();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        v.performClick();
        settle();
    }

    static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    static void tap(Dialog d, int id) throws Exception {
        tap(d.findViewById(id));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Work the app has handed to its RxJava schedulers (requests, and their results for the main thread) not yet done. */
    private static final Set<Runnable> busy = ConcurrentHashMap.newKeySet();
    private static final Function<Runnable, Runnable> COUNT = r -> {
        Runnable[] task = new Runnable[1];
        task[0] = () -> {
            try {
                r.run();
            } finally {
                busy.remove(task[0]);
            }
        };
        busy.add(task[0]);
        return task[0];
    };

    /** Lets the requests in flight come back and their results reach the screen. */
    static void settle() throws Exception {
        RxJavaPlugins.setScheduleHandler(COUNT);
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; quiet = busy.isEmpty() ? quiet + 1 : 0) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the display draw the activity for 0.6 s, frame by frame, so its animations (the drawer) run. */
    static void frames(Activity a) {
        Canvas c = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(c);
        }
    }

    /** Waits (up to 10 s) until the condition holds, letting the app's clock run meanwhile. */
    static void until(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the screen the activity asked for, as the host would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent i = started(from);
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) throw new AssertionError("not started: " + type.getSimpleName() + " (" + i + ")");
        return open(type, i);
    }

    private static Application process;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Ends the screens a test opened, so that nothing of them (receivers they registered) outlives the test. */
    static class Close extends ExternalResource {
        @Override
        protected void after() {
            for (int i = opened.size() - 1; i >= 0; i--) if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
            opened.clear();
        }
    }

    /**
     * Starts the screen as the host does and lets its first requests come back. Each test is a new process of the app:
     * the singletons that Robolectric keeps from the last test's application (Glide, the local database) are dropped.
     */
    static <T extends Activity> T open(Class<T> type, Intent i) throws Exception {
        if (process != RuntimeEnvironment.getApplication()) {
            process = RuntimeEnvironment.getApplication();
            Glide.tearDown();
            DatabaseHelper.getInstance(process).reset(process, "ormlite.db");
            lastGuardedTap = System.currentTimeMillis();
            busy.clear();
        }
        RxJavaPlugins.setScheduleHandler(COUNT);
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    /** Hands the result of a picker screen back to the screen that started it for that result. */
    static void back(Activity to, Activity picker) throws Exception {
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** The view of the list's row at pos (the list is laid out first if it has not been). */
    static View row(View root, int listId, int pos) {
        RecyclerView rv = root.findViewById(listId);
        if (rv.findViewHolderForAdapterPosition(pos) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        }
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The next screen the app started (the system's own screens, such as the permission request, are passed over). */
    static Intent started(Activity from) {
        Intent i;
        do i = shadowOf(from).getNextStartedActivity(); while (i != null && i.getComponent() == null && i.getAction() != null && i.getAction().startsWith("android.content.pm."));
        return i;
    }

    /** The texts of the visible views under root (an empty field shows its hint), one per line. */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 || t.getHint() == null ? t.getText() : "[" + t.getHint() + "]";
            if (s.length() > 0) sb.append(s).append('\n');
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
