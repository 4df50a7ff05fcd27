// Stand-in for the Amap PoiSearch: keyword search over the places table, delivered on the
// main looper with code 1000 (success); with no network, no result and code 1804.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageNum = 1;
        int pageSize = 20;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // The category is ignored, unlike Amap, which limits hits to those POI types.
        ArrayList<PoiItem> hits = Places.search(query.keyword, query.city);
        // pages count from 1; 0 is taken as the first page
        int from = Math.min(hits.size(), Math.max(query.pageNum - 1, 0) * query.pageSize);
        final boolean online = Places.online(context);
        final PoiResult result = new PoiResult(new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + query.pageSize))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(online ? result : null, online ? 1000 : 1804);
                }
            }
        });
    }
}
