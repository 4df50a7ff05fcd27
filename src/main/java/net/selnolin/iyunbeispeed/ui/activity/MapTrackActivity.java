/*
 * Shows a delivery order's rider on an AMap map. initData sends the order id from the intent to
 * the presenter, and onSuccess fills in the rider's name, avatar, score and time labels. It then
 * draws markers for the rider's current position and the order's f and s points, and frames the
 * camera around them. The call and urge buttons read the bean that onSuccess stores, so both do
 * nothing until the first response arrives. The MapView's lifecycle is forwarded from the activity
 * callbacks. A separate ride-route search path (startPath, searchRouteResult, setfromandtoMarker)
 * keeps its own start and end points and draws the first returned path through RideRouteOverlay.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.MapTrackBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;
import net.selnolin.iyunbeispeed.customview.StarBar;
import net.selnolin.iyunbeispeed.map.AMapUtil;
import net.selnolin.iyunbeispeed.map.RideRouteOverlay;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.MapTrackPresenter;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.MapTrackView;
import net.selnolin.iyunbeispeed.utils.RobotTimer;
import net.selnolin.mlibrary.dialog.AlertDialog;

/**
 * The presenter reports back through the MapTrackView callbacks: onSuccess with the track data,
 * pressOrderSuccess after an urge, and onMsgError with a message.
 */
public class MapTrackActivity extends BaseActivity<MapTrackView, MapTrackPresenter> implements MapTrackView {


    /**
     * The only route type that searchRouteResult acts on; any other value sends no query.
     */
    private final int ROUTE_TYPE_RIDE = 4;
    private RouteSearch mRouteSearch;
    /**
     * Assigned only in startPath. setfromandtoMarker and searchRouteResult read it, so they depend
     * on startPath having run first.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private RideRouteResult mRideRouteResult;
    /**
     * These view fields are assigned by MapTrackActivity_ViewBinding and set back to null by its
     * unbind.
     */
    MyLayoutView mvMapTitle;
    MapView mMapView;
    RoundImageView imgQsHeard;
    TextView tvPsName;
    StarBar starBarQs;
    TextView tvQsStartTime;
    TextView tvQsEndTime;
    Button mBtnCallQs;
    Button mBtnUrgeQs;
    private AMap mMap;
    /**
     * Points used to build the camera bounds. onSuccess appends to it in this order: the rider's
     * current position, the f point, then the s point if present.
     */
    private List<LatLng> pointList = new ArrayList<>();
    private LatLng centerPointLatlng;
    /**
     * Stays null until the first onSuccess; the click handlers check for null before using it.
     */
    private MapTrackBean mMapTrackBean;
    private AlertDialog urgeDialog;
    /**
     * Read from the intent extra. Only "1" and "2" change the time labels in onSuccess.
     */
    private String status;

    @Override
    protected MapTrackPresenter createPresenter() {
        return new MapTrackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_track;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // MapView needs the saved state passed to it before getMap is used. This also requires
        // mMapView to be bound already, since it is dereferenced here.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (mMap == null) {
            mMap = mMapView.getMap();
        }
    }

    @Override
    protected void initData() {
        //星级评分不让手动点击
        starBarQs.setClickable(false);
        starBarQs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //返回true表示消耗掉事件，不让事件继续传递，也就是不让拖动的事件触发
                return true;
            }
        });
        Intent intent = getIntent();
        // If the extra is missing this is null, and it is still sent as order_id.
        String orderid = intent.getStringExtra("orderid");
        status = intent.getStringExtra("status");
        TokenMap<String, Object> map = new TokenMap<>();
        map.put("order_id", orderid);
        // The reply arrives later in onSuccess or onMsgError, which is why the click handlers must
        // cope with mMapTrackBean still being null.
        mPresenter.mapTrack(map);
        //拨打骑手电话
        mBtnCallQs.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A click before data arrives, or a null or empty number, does nothing.
                String rid_mobile = mMapTrackBean == null ? null : mMapTrackBean.getRid_mobile();
                if (!TextUtils.isEmpty(rid_mobile)) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call. The new-task flag is needed because the intent is started from the
                    // application context, not from this activity.
                    Intent qs = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + rid_mobile);
                    qs.setData(data);
                    qs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(qs);
                }
            }
        });
        //点击催单qs
        mBtnUrgeQs.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A click is ignored until onSuccess has stored a bean.
                if (mMapTrackBean != null) {
                    TokenMap<String, Object> pressmap = new TokenMap<>();
                    pressmap.put("rider_id", mMapTrackBean.getRider_id());
                    pressmap.put("order_id", mMapTrackBean.getOrder_id());
                    // On success the presenter calls pressOrderSuccess, which opens the urge
                    // dialog.
                    mPresenter.pressRider(pressmap);
                }
            }
        });

        mvMapTitle.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    //弹窗
    private void showUrgeDialog() {
        // Each call builds a new dialog and stores it in urgeDialog. The close button dismisses that
        // dialog.
        urgeDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_urge)
                .setCancelable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .show();
        // The listener reads the urgeDialog field when the button is clicked, so it dismisses
        // whichever dialog the field holds at that moment.
        ImageView view = urgeDialog.getView(R.id.close);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urgeDialog.dismiss();
            }
        });

    }

    // region 路线  画标

    /**
     * 设置路径规划起点，终点图标显示
     */
    private void setfromandtoMarker() {
        // Both points must be non-null, because convertToLatLng dereferences them. Only startPath
        // sets them before calling this.
        mMap.addMarker(new MarkerOptions()
                .position(convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_ji_map)));
        mMap.addMarker(new MarkerOptions()
                .position(convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_shou_map)));
    }


    /**
     * 开始搜索路径规划方案 type：路线规划类型 mode：出行模式
     */
    public void searchRouteResult(int routeType, int mode) {
        // mRouteSearch must already exist here; only startPath creates it and sets its listener.
        if (mStartPoint == null) {
            T.showShort(getApplicationContext(), "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            T.showShort(getApplicationContext(), "终点未设置");
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // mode is passed straight into the ride query.
        if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(
                    fromAndTo, mode);
            // The result comes back asynchronously in onRideRouteSearched, registered in
            // startPath.
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    /**
     * 经纬度转化
     */
    private LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // Route search works with LatLonPoint, while the map API takes LatLng, so points are
        // converted before drawing.
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    // endregion


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // mMapView may already be null if the bindings were cleared.
        if (mMapView != null)
            mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks RobotTimer to unregister the "gettrack" tick listener; onStop does the same.
        RobotTimer.getInstance().unRegisterTickListener("gettrack");
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onSuccess(final MapTrackBean mapTrackBean) {
        // Kept for the call and urge buttons, which read the rider's phone, rider id and order id
        // from it.
        mMapTrackBean = mapTrackBean;
        tvPsName.setText("配送员：" + mapTrackBean.getRid_nickname());
        // getRid_head must not be null. With the empty-string check, a rider with no head image
        // gets a fixed default picture, and a custom avatar is not written to Glide's disk cache.
        if (!mapTrackBean.getRid_head().isEmpty()) {
            RequestOptions options = new RequestOptions().error(R.mipmap.grtx).placeholder(R.mipmap.grtx).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getApplicationContext())
                    .load("https://media.example/" + mapTrackBean.getRid_head())
                    .apply(options)
                    .into(imgQsHeard);
        } else {
            Glide.with(this)
                    .load("https://www.example/static/res/images/xcx/knight-face.jpg")
                    .into(imgQsHeard);
        }
        int shipping_time = mapTrackBean.getShipping_time();
        int receive_time = mapTrackBean.getReceive_time();
        // For status "1" the labels show departure at receive_time and arrival for pickup at
        // shipping_time. For "2" they show departure at shipping_time and delivery at the
        // estimated time. An empty or other status leaves both labels unchanged.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                //骑士预计时间
                tvQsStartTime.setText("骑士于" + TimeToDtamp.stampToDateminit(receive_time + "") + "出发,预计");
                tvQsEndTime.setText(TimeToDtamp.stampToDateminit(shipping_time + "") + "分抵达取货");
            } else if (status.equals("2")) {
                //骑士预计时间
                tvQsStartTime.setText("骑士于" + TimeToDtamp.stampToDateminit(shipping_time + "") + "出发,预计");
                tvQsEndTime.setText(TimeToDtamp.stampToDateminit(mapTrackBean.getEstimated_time() + "") + "送达到客户手中");
            }
        }


        starBarQs.setStarMark(mapTrackBean.getRid_score());
        // The f and current coordinates are required: Double.parseDouble throws on a null or
        // non-numeric string. The s coordinates are optional and checked first.
        final double f_lat = Double.parseDouble(mapTrackBean.getF_lat());
        final double f_lng = Double.parseDouble(mapTrackBean.getF_lng());

        double current_lat = Double.parseDouble(mapTrackBean.getCurrent_lat());
        double current_lng = Double.parseDouble(mapTrackBean.getCurrent_lng());

        // Removes every marker before redrawing. The camera is centred on the rider at zoom 15,
        // with tilt and bearing of 0.
        mMap.clear();
        CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(current_lat, current_lng), 15, 0, 0));
        mMap.animateCamera(mUpdate);

        centerPointLatlng = new LatLng(current_lat, current_lng);
        // The rider's position doubles as the centre that zoomToSpanWithCenter mirrors the other
        // points around.
        pointList.add(centerPointLatlng);
        pointList.add(new LatLng(f_lat, f_lng));
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(f_lat, f_lng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.j_1)))
                .draggable(true));
        // The s marker and its point are added only when both coordinates are non-empty.
        if (!TextUtils.isEmpty(mapTrackBean.getS_lat()) && !TextUtils.isEmpty(mapTrackBean.getS_lng())) {
            double s_lat = Double.parseDouble(mapTrackBean.getS_lat());
            double s_lng = Double.parseDouble(mapTrackBean.getS_lng());
            mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(s_lat, s_lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.s_1)))
                    .draggable(true));

            pointList.add(new LatLng(s_lat, s_lng));
        }


        // Runs on the main thread 500 ms later, through the name label's handler. It adds the
        // rider marker and then reframes the camera.
        tvPsName.postDelayed(new Runnable() {
            @Override
            public void run() {
                MarkerOptions op = new MarkerOptions();
                // For order status 1 the marker carries the straight-line distance to the f point
                // in km to one decimal place. For example, 2345 m gives 2.345, which is shown as
                // "2.3km".
                if (mapTrackBean.getOrder_status() == 1) {

                    float f = AMapUtils.calculateLineDistance(centerPointLatlng, new LatLng(f_lat, f_lng));
                    op.title(mapTrackBean.getRid_nickname());
                    op.snippet("骑手距离您还有"
                            + String.format("%.1f", Math.abs(f) / 1000) + "km");
                }
                Marker marker = mMap.addMarker(op.position(centerPointLatlng).icon(BitmapDescriptorFactory.
                        fromBitmap(BitmapFactory.decodeResource
                                (MapTrackActivity.this.getResources(), R.drawable.ic_qishi_map))).draggable(true));


                // The title and snippet are set again on the added marker so that showInfoWindow
                // can open its bubble straight away; other statuses get a plain marker with no
                // bubble.
                if (mapTrackBean.getOrder_status() == 1) {
                    float f = AMapUtils.calculateLineDistance(centerPointLatlng, new LatLng(f_lat, f_lng));
                    marker.setTitle(mapTrackBean.getRid_nickname());
                    marker.setSnippet("骑手距离您还有"
                            + String.format("%.1f", Math.abs(f) / 1000) + "km");
                    marker.showInfoWindow();


                }
                // Reframes with the rider in the middle and every point in pointList on screen.
                zoomToSpanWithCenter();
            }
        }, 500);
    }


    @Override
    public void pressOrderSuccess() {
        showUrgeDialog();
    }

    @Override
    public void onMsgError(String msg) {
        T.showShort(getApplicationContext(), msg);
    }


    /**
     * Sets the route start at the f point and the end at the given position, then creates the
     * search and its listener, draws the two end markers, and starts a ride query with mode 0.
     */
    private void startPath(double f_lat, double f_lng, double current_lat, double current_lng) {
        //将起点和终点设为图取货点位置，
        mStartPoint = new LatLonPoint(f_lat, f_lng);
        mEndPoint = new LatLonPoint(current_lat, current_lng);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {

                // Clearing here also removes the end markers drawn by setfromandtoMarker before
                // the query.
                mMap.clear();
                // Only code 1000 goes on to read paths; any other code is shown in a toast.
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mRideRouteResult = result;
                            // Only the first returned path is drawn.
                            final RidePath ridePath = mRideRouteResult.getPaths()
                                    .get(0);
                            if (ridePath == null) {
                                return;
                            }
                            RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                                    getApplicationContext(), mMap, ridePath,
                                    mRideRouteResult.getStartPos(),
                                    mRideRouteResult.getTargetPos());
                            // The overlay is removed before it is added, then the camera zooms to
                            // its span.
                            rideRouteOverlay.removeFromMap();
                            rideRouteOverlay.addToMap();
                            rideRouteOverlay.zoomToSpan();


                            int dis = (int) ridePath.getDistance();
                            int dur = (int) ridePath.getDuration();
                            AMapUtil.getFriendlyTime(dur);
                            AMapUtil.getFriendlyLength(dis);

                        } else if (result != null && result.getPaths() == null) {
                            T.showShort(getApplicationContext(), "对不起，没有搜索到相关数据！");
                        }

                    } else {
                        T.showShort(getApplicationContext(), "对不起，没有搜索到相关数据！");
                    }
                } else {
                    T.showShort(getApplicationContext(), errorCode);
                }
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
//行人规划的方法
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
//公交规划的方法
            }
        });
        setfromandtoMarker();
        searchRouteResult(ROUTE_TYPE_RIDE, 0);
    }


    /**
     * 设置合适的视野级别={以中心点为中心，所有的点都在当前屏幕}
     */
    public void zoomToSpanWithCenter() {
        // With an empty list the camera is not moved.
        if (pointList != null && pointList.size() > 0) {
            if (mMap == null) {
                return;
            }
            // Uses 200 px padding around the mirrored bounds.
            LatLngBounds bounds = getLatLngBounds(centerPointLatlng, pointList);
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                    200));
        }
    }

    /**
     * 以中心点为对称中心，计算包含所有点及其对称点的范围
     */
    private LatLngBounds getLatLngBounds(LatLng centerpoint, List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // Without a centre it returns whatever an empty builder builds.
        if (centerpoint == null) {
            return b.build();
        }
        for (int i = 0; i < pointList.size(); i++) {

            LatLng p = pointList.get(i);
            // Each point is mirrored through the centre so the bounds stay centred on it. For
            // example, centre (30, 120) and point (30.01, 120.02) give (29.99, 119.98), so the
            // bounds span 29.99 to 30.01 and 119.98 to 120.02.
            LatLng newp = new LatLng(2 * centerpoint.latitude - p.latitude, 2 * centerpoint.longitude
                    - p.longitude);
            b.include(p);
            b.include(newp);
        }
        return b.build();
    }

    /**
     * 设置合适的视野级别{所有的点都在当前屏幕}
     */
    public void zoomToSpan() {
        // Unlike zoomToSpanWithCenter, this fits only the points themselves, with 50 px padding.
        if (pointList != null && pointList.size() > 0) {
            if (mMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(pointList);
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                    50));
        }
    }

    /**
     * 计算包含所有点的范围
     */
    private LatLngBounds getLatLngBounds(List<LatLng> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i);
            b.include(p);
        }
        return b.build();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping also drops the "gettrack" listener, so it is gone even if the activity is not
        // destroyed.
        RobotTimer.getInstance().unRegisterTickListener("gettrack");
    }
}
