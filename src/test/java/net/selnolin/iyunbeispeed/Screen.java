/*
 * Drives app screens under Robolectric as a user would. Every tap, pull and open ends in settle(),
 * which counts the RxJava work the app schedules through a hook on RxJavaPlugins and pumps the
 * main looper until that work has stayed at zero for a while. The static state (the last guarded
 * tap time, the pending work set, the opened controllers and the current application) belongs to
 * the test run. open() clears it whenever Robolectric supplies a new application, and the Close
 * rule destroys the opened screens in reverse order after each test. The layout, rows and shown
 * helpers measure views on a 1080 × 4000 px screen so that lists have rows to read.
 */
package net.selnolin.iyunbeispeed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.selnolin.iyunbeispeed.romlite.DatabaseHelper;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen of the test: tap, type, wait for the server, read the texts shown. */
public final class Screen {
    private Screen() {
    }

    /**
     * This is wall-clock time in milliseconds. It is shared by all guarded buttons, because the
     * guard ignores a tap that comes soon after a tap on any of them.
     */
    private static long lastGuardedTap;

    /**
     * Taps the view as a user would and lets what it started come back. Buttons with an OnMultiClickListener ignore taps
     * within 1.5 s (wall clock) of the last tap on any of them, so on those the user waits that long first.
     */
    public static void tap(View v) throws Exception {
        if (shadowOf(v).getOnClickListener() instanceof OnMultiClickListener) {
            // 1600 ms leaves 100 ms of margin over the 1.5 s guard. For example, a tap 400 ms
            // after the last one sleeps 1200 ms first.
            long wait = lastGuardedTap + 1600 - System.currentTimeMillis();
            if (wait > 0) Thread.sleep(wait);
            lastGuardedTap = System.currentTimeMillis();
        }
        // Idling before the click lets pending layout and posted work finish, so the click meets
        // the screen in a settled state.
        idle();
        v.performClick();
        idle();
        // settle() then waits for any request the click started and for its result to reach the
        // screen.
        settle();
    }

    public static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    public static void tap(Dialog d, int id) throws Exception {
        tap(d.findViewById(id));
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        // The idle lets text watchers and anything they post run before the next step.
        idle();
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    public static String text(View root, int id) {
        // The id has to name a TextView (or a subclass) under root; any other view throws
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    public static String toast() {
        // The text is null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lets 0.1 s of the app's clock pass. */
    public static void idle() {
        // Unlike idle(), idleFor moves the looper's clock forward, so delayed posts that fall due
        // within the 100 ms run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Work the app has handed to its RxJava schedulers (requests, and their results for the main thread) not yet done. */
    private static final Set<Runnable> busy = ConcurrentHashMap.newKeySet();
    /**
     * Wraps every runnable handed to an RxJava scheduler so that it sits in busy from the moment
     * it is scheduled until it ends.
     */
    private static final Function<Runnable, Runnable> COUNT = r -> {
        // A one-element array lets the lambda refer to the very wrapper it is building, so that it
        // removes itself.
        Runnable[] task = new Runnable[1];
        task[0] = () -> {
            try {
                r.run();
            } finally {
                // finally removes the task even when it throws, so a failing request cannot keep
                // settle() waiting until its time limit.
                busy.remove(task[0]);
            }
        };
        busy.add(task[0]);
        return task[0];
    };

    /** Lets the requests in flight come back and their results reach the screen. */
    public static void settle() throws Exception {
        // The hook is installed again here, so work scheduled from this point on is counted even
        // if settle() runs before any open().
        RxJavaPlugins.setScheduleHandler(COUNT);
        long end = System.currentTimeMillis() + 10000;
        // settle() ends after five checks in a row with nothing busy, each after a 20 ms sleep and
        // a drain of the main looper, so at least about 100 ms. Any busy check sets the count back
        // to zero. After 10 s it returns without failing.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; quiet = busy.isEmpty() ? quiet + 1 : 0) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger drag over the refresh layout: down pulls to refresh, up loads more. */
    public static void drag(View v, boolean down) {
        long t = SystemClock.uptimeMillis();
        // The drag covers 1000 px vertically at x = 300. Going from y = 100 down to y = 1100 pulls
        // to refresh, and the reverse drags up to load more.
        float from = down ? 100 : 1100, to = down ? 1100 : 100;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, from, 0));
        // The up event comes 200 ms after the down event, with no move events in between.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300, to, 0));
    }

    /** A drag over the list's refresh layout once the last pull has ended, and its requests answered. */
    public static void pull(View layout, boolean down) throws Exception {
        // The 1.6 s of looper time lets the previous refresh or load-more animation end before the
        // new drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Laying out the whole window first gives the refresh layout and its list real sizes, so
        // the touch lands on them.
        layout(layout.getRootView());
        drag(layout, down);
        settle();
    }

    /** Lets the display draw the activity for 0.6 s, frame by frame, so its animations (the drawer) run. */
    public static void frames(Activity a) {
        // The canvas is only a drawing target; drawing into it is what makes the animations step.
        Canvas c = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Forty frames of 16 ms each come to 640 ms of app time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(c);
        }
    }

    /** Waits (up to 10 s) until the condition holds, letting the app's clock run meanwhile. */
    public static void until(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each 50 ms step moves the app's clock forward, so timers and animations the
            // condition depends on can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Waits for the next screen the activity starts, which must be of the type, and starts it as the host would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The array carries the intent out of the lambda that until() checks.
        Intent[] i = new Intent[1];
        until(() -> (i[0] = started(from)) != null);
        // The started intent has to name its target class explicitly; an implicit intent or
        // another class fails with the intent in the message.
        if (i[0].getComponent() == null || !type.getName().equals(i[0].getComponent().getClassName()))
            throw new AssertionError("not started: " + type.getSimpleName() + " (" + i[0] + ")");
        return open(type, i[0]);
    }

    /**
     * The application of the last open(). A different one means a new test has begun.
     */
    private static Application process;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Ends the screens a test opened, so that nothing of them (receivers they registered) outlives the test. */
    public static class Close extends ExternalResource {
        @Override
        protected void after() {
            // Screens are ended newest first. Ones already destroyed, for example by finishing,
            // are skipped, because destroying them twice would fail.
            for (int i = opened.size() - 1; i >= 0; i--) if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
            opened.clear();
        }
    }

    /** Runs the test in the time zone (the app shows times in the phone's zone); the JVM's own is put back after. */
    public static class Zone extends ExternalResource {
        /**
         * The zone is looked up in the constructor. An unknown id gives GMT, as
         * TimeZone.getTimeZone does.
         */
        private final TimeZone zone;
        private TimeZone was;

        public Zone(String id) {
            zone = TimeZone.getTimeZone(id);
        }

        @Override
        protected void before() {
            // The JVM's default zone is saved before every test, so after() restores it even if
            // the test changed it again.
            was = TimeZone.getDefault();
            TimeZone.setDefault(zone);
        }

        @Override
        protected void after() {
            TimeZone.setDefault(was);
        }
    }

    /**
     * Starts the screen as the host does and lets its first requests come back. Each test is a new process of the app:
     * the singletons that Robolectric keeps from the last test's application (Glide, the local database) are dropped.
     */
    public static <T extends Activity> T open(Class<T> type, Intent i) throws Exception {
        // Comparing with the current application detects the first open() of each test, and the
        // clean-up below runs only then.
        if (process != RuntimeEnvironment.getApplication()) {
            process = RuntimeEnvironment.getApplication();
            Glide.tearDown();
            DatabaseHelper.getInstance(process).reset(process, "ormlite.db");
            // Starting the guard from now means that the first guarded tap in each test waits the
            // full 1.6 s.
            lastGuardedTap = System.currentTimeMillis();
            busy.clear();
            opened.clear();
        }
        RxJavaPlugins.setScheduleHandler(COUNT);
        // setup() takes the activity through create, start, resume and becoming visible, as a
        // launch by the system would.
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        // The controller is kept so that the Close rule can end this screen after the test.
        opened.add(c);
        settle();
        return c.get();
    }

    /** Hands the result of a picker screen back to the screen that started it for that result. */
    public static void back(Activity to, Activity picker) throws Exception {
        // The picker's own intent identifies the request it was started for, which lets
        // receiveResult route the result code and data to the right onActivityResult call.
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** The next screen the app started (the system's own screens, such as the permission request, are passed over). */
    public static Intent started(Activity from) {
        Intent i;
        // Only intents with no component whose action starts with "android.content.pm." are
        // skipped. An implicit app intent with any other action is returned and then fails in
        // next().
        do i = shadowOf(from).getNextStartedActivity(); while (i != null && i.getComponent() == null && i.getAction() != null && i.getAction().startsWith("android.content.pm."));
        return i;
    }

    /** Lays the view's window out on a phone-sized screen, so that lists have their rows. */
    private static void layout(View v) {
        // EXACTLY specs force the size regardless of the layout's own wrap or match settings, so
        // the result does not depend on the window.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The list's rows, laid out as on a phone screen. */
    public static List<View> rows(RecyclerView list) {
        // The idle lets adapter updates posted by a finished request run before the list is
        // measured.
        idle();
        layout(list);
        List<View> out = new ArrayList<>();
        // Only children that are laid out are returned, which means the rows that fit in the 4000
        // px height, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The text of view id in each row of the list. */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(text(row, id));
        return out;
    }

    /** The texts of the visible views of the screen (or dialog) that holds the view, laid out on a phone; an empty field shows its hint. */
    public static List<String> shown(View v) {
        View root = v.getRootView();
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children, even if they are
        // visible themselves.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text is used whenever it is non-empty or there is no hint. An empty field with the
            // hint "Phone" gives "[Phone]".
            CharSequence s = t.getText().length() > 0 || t.getHint() == null ? t.getText() : "[" + t.getHint() + "]";
            if (s.length() > 0) out.add(s.toString());
        }
        // Children are visited depth first in child order, so texts come out roughly in layout
        // order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
