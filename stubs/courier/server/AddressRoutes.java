/* Part of the stand-in server: the address area (saved sender addresses, open cities, city fences, default city). */
package courier.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static courier.server.Store.map;

public class AddressRoutes {
    private final StubServer s;
    /** The open cities (city_id, city_name), those of stubs/resources/places.tsv. */
    public final List<Map<String, Object>> cities = new ArrayList<>();
    /** city_id -> fence: the corners {lng, lat} of a box around the city's places. */
    public final Map<Integer, List<Map<String, Object>>> fences = new HashMap<>();

    AddressRoutes(StubServer s) {
        this.s = s;
        final Store st = s.store;
        city(1, "杭州市", 120.08, 30.15, 120.27, 30.36);
        city(2, "上海市", 121.38, 31.14, 121.59, 31.29);
        city(3, "成都市", 103.98, 30.57, 104.16, 30.74);
        s.routes.put("order/GetOpenCity", c -> cities);
        s.routes.put("order/GetCityFence", c -> {
            List<Map<String, Object>> fence = fences.get(c.intParam("city_id", 0));
            if (fence == null) throw new StubServer.ApiError("该城市未开通");
            return fence;
        });
        // the open city nearest to the point (the centre of its fence)
        s.routes.put("memcenter/GetDefaultCity", c -> {
            double lat = Double.parseDouble(c.required("lat", "定位失败")), lng = Double.parseDouble(c.required("lng", "定位失败"));
            Map<String, Object> best = null;
            double bestD = Double.MAX_VALUE;
            for (Map<String, Object> city : cities) {
                List<Map<String, Object>> f = fences.get(city.get("city_id"));
                double dLng = ((double) f.get(0).get("lng") + (double) f.get(2).get("lng")) / 2 - lng;
                double dLat = ((double) f.get(0).get("lat") + (double) f.get(2).get("lat")) / 2 - lat;
                if (dLng * dLng + dLat * dLat < bestD) {
                    bestD = dLng * dLng + dLat * dLat;
                    best = city;
                }
            }
            return Arrays.asList(best);
        });
        s.routes.put("addr/GetAddrList", c -> {
            String mid = c.memberId();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : st.addresses) if (mid.equals(a.get("member_id"))) out.add(a);
            return out;
        });
        // addr_id "0" (or one the member hasn't) adds an address; the id of a saved one changes it in place
        s.routes.put("addr/SaveAddr", c -> {
            Map<String, Object> old = saved(c.memberId(), c.param("addr_id"));
            Map<String, Object> a = map("addr_id", old == null ? st.nextId() : old.get("addr_id"), "member_id", c.memberId(),
                    "name", c.required("name", "请输入发货人姓名"), "mobile", c.required("mobile", "请输入发货人电话"),
                    "addr", c.required("addr", "请输入详细地址"), "map_addr", c.required("map_addr", "请选择位置"),
                    "lat", c.required("lat", "请选择位置"), "lng", c.required("lng", "请选择位置"), "city_id", c.intParam("city_id", 0));
            if (old == null) st.addresses.add(a);
            else old.putAll(a);
            return map("addr_id", String.valueOf(a.get("addr_id")));
        });
        s.routes.put("addr/DelAddr", c -> {
            Map<String, Object> a = saved(c.memberId(), c.param("addr_id"));
            if (a == null) throw new StubServer.ApiError("地址不存在");
            st.addresses.remove(a);
            return map();
        });
    }

    /** The member's saved address with the given id, or null. */
    public Map<String, Object> saved(String memberId, String addrId) {
        for (Map<String, Object> a : s.store.addresses)
            if (memberId.equals(a.get("member_id")) && addrId.equals(String.valueOf(a.get("addr_id")))) return a;
        return null;
    }

    private void city(int id, String name, double west, double south, double east, double north) {
        cities.add(map("city_id", id, "city_name", name));
        fences.put(id, Arrays.asList(map("lng", west, "lat", south), map("lng", east, "lat", south),
                map("lng", east, "lat", north), map("lng", west, "lat", north)));
    }
}
