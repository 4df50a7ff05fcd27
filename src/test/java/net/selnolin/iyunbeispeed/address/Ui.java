/*
 * Prepares the phone for the address screens: the Application Robolectric created, the app's
 * process-wide database helper reset onto this test's files, and a last known GPS fix with
 * location permissions granted. Tests call freshDatabase and locate in @Before, before any
 * activity is built, so a screen sees the new database and fix from the moment it is created.
 */
package net.selnolin.iyunbeispeed.address;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import net.selnolin.iyunbeispeed.romlite.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The phone around the address and map screens: the app, its local database, the location. */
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
        // Coarse and fine location are both granted, so the screen's permission check passes
        // whichever it asks for.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time rather than left at zero.
        l.setTime(System.currentTimeMillis());
        // Only the GPS provider gets a last known location; other providers keep none.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }
}
