/*
 * Ray casting: each edge from vertex j to vertex i that straddles the point's latitude and crosses
 * east of it flips inside, so an odd count means inside. The straddle test also keeps the
 * division's denominator from being zero.
 */
package net.selnolin.iyunbeispeed.ui.utils;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.CityFenceBean;

/**
 * 判断坐标点是否在城市围栏（多边形）内，射线法
 */
public class IsScopeUtis {
    public static boolean IsInRegion(double lng, double lat, List<CityFenceBean> fence) {
        boolean inside = false;
        for (int i = 0, j = fence.size() - 1; i < fence.size(); j = i++) {
            CityFenceBean a = fence.get(i);
            CityFenceBean b = fence.get(j);
            if ((a.getLat() > lat) != (b.getLat() > lat)
                    && lng < (b.getLng() - a.getLng()) * (lat - a.getLat()) / (b.getLat() - a.getLat()) + a.getLng()) {
                inside = !inside;
            }
        }
        return inside;
    }
}
