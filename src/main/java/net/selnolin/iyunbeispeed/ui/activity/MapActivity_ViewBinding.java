/*
 * Binds MapActivity's ten view fields from a source view, including the AMap MapView, two
 * RecyclerViews and the project's MyLayoutView, and nulls them again in unbind(). Each lookup
 * throws if the id is absent or the view has the wrong class; no listeners are attached.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    // Binding through the decor view requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.m_edit_search, "field 'mEditSearch'", EditText.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.m_tv_city, "field 'mTvCity'", TextView.class);
    target.m_tv_poi_name = Utils.findRequiredViewAsType(source, R.id.m_tv_poi_name, "field 'm_tv_poi_name'", TextView.class);
    target.m_tv_poi_addres = Utils.findRequiredViewAsType(source, R.id.m_tv_poi_addres, "field 'm_tv_poi_addres'", TextView.class);
    target.m_btn_select = Utils.findRequiredViewAsType(source, R.id.m_btn_select, "field 'm_btn_select'", Button.class);
    target.mvMapTitle = Utils.findRequiredViewAsType(source, R.id.mv_map_title, "field 'mvMapTitle'", MyLayoutView.class);
    // The MapView field reads the id map, so the layout's map view must keep exactly that id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mRecPoiinfo = Utils.findRequiredViewAsType(source, R.id.m_rec_poiinfo, "field 'mRecPoiinfo'", RecyclerView.class);
    target.mRecSrarch = Utils.findRequiredViewAsType(source, R.id.m_rec_srarch, "field 'mRecSrarch'", RecyclerView.class);
    target.llytSelectView = Utils.findRequiredViewAsType(source, R.id.llyt_select_view, "field 'llytSelectView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Throws on a second unbind(), since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; no MapView lifecycle method is called here.
    target.mEditSearch = null;
    target.mTvCity = null;
    target.m_tv_poi_name = null;
    target.m_tv_poi_addres = null;
    target.m_btn_select = null;
    target.mvMapTitle = null;
    target.mMapView = null;
    target.mRecPoiinfo = null;
    target.mRecSrarch = null;
    target.llytSelectView = null;
  }
}
