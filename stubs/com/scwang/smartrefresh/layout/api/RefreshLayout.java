// Stand-in for SmartRefreshLayout 1.x api.RefreshLayout: the type handed to refresh/load-more listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's RefreshLayout declares finishRefresh, finishLoadMore and its setters.
 */
public interface RefreshLayout {
}
