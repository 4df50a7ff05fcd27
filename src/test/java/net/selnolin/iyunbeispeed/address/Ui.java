package net.selnolin.iyunbeispeed.address;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.selnolin.iyunbeispeed.romlite.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for driving the address and map screens the way a user does. */
class Ui {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new process: the app's database helper is a process singleton, so open it on this test's files. */
    static void freshDatabase() {
        DatabaseHelper.getInstance(app()).reset(app(), "ormlite.db");
    }

    /** The phone is at this point and the app may locate it. */
    static void locate(double lat, double lng) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** A tap on a view guarded by the app's 1.5 s double-click filter (OnMultiClickListener). */
    static void tap(View v) throws InterruptedException {
        Thread.sleep(1600);
        click(v);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list's rows, laid out as on a phone screen. */
    static List<View> rows(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The text of view id in each row of the list. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }
}
