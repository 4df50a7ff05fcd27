// Not an Amap class: the small places table (/places.tsv on the class path) that the search and
// location stand-ins answer from, since the Amap web service can't be reached.
// Columns: name, city, cityCode, adCode, district, address, latitude, longitude.
package com.amap.api.services.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    private static List<PoiItem> all;

    private static synchronized List<PoiItem> all() {
        if (all == null) {
            List<PoiItem> list = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(Places.class.getResourceAsStream("/places.tsv"), "UTF-8"))) {
                for (String line; (line = r.readLine()) != null; ) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    list.add(new PoiItem(f[0], f[1], f[2], f[3], f[4], f[5],
                            new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7]))));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            all = list;
        }
        return all;
    }

    // The web service is reached only over a network; without one Amap answers code 1804 and no result.
    public static boolean online(Context context) {
        NetworkInfo n = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return n != null && n.isConnected();
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    // Places whose name or full address holds the keyword, in the city (name or code) when one is given.
    public static ArrayList<PoiItem> search(String keyword, String city) {
        ArrayList<PoiItem> out = new ArrayList<>();
        for (PoiItem p : all()) {
            boolean inCity = city == null || city.isEmpty() || city.equals(p.cityCode) || city.equals(p.adCode)
                    || p.cityName.startsWith(city) || city.startsWith(p.cityName);
            if (inCity && (p.title.contains(keyword) || (p.cityName + p.adName + p.snippet).contains(keyword))) {
                out.add(p);
            }
        }
        return out;
    }

    // Places within radius metres of the point, nearest first.
    public static ArrayList<PoiItem> around(final LatLonPoint center, double radius) {
        ArrayList<PoiItem> out = new ArrayList<>();
        for (PoiItem p : all()) {
            if (distance(center, p.point) <= radius) {
                out.add(p);
            }
        }
        Collections.sort(out, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Float.compare(distance(center, a.point), distance(center, b.point));
            }
        });
        return out;
    }
}
