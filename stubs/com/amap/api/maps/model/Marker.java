// Stand-in for the Amap Marker: holds its options; the info window is only a flag.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setTitle(String title) {
        options.title = title;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
