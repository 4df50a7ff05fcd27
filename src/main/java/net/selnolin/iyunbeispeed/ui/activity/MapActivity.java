/*
 * Lets the user pick an address on a map, limited to one city from a server-supplied list of open
 * cities, and returns the pick to the caller as a result. The intent may bring a default address
 * and a city id. The presenter supplies the open cities, a default city for the device coordinates
 * and the chosen city's fence, while a one-shot location fix gives the coordinates and the GPS
 * city name. Because the fix and the server replies arrive in any order, checkGpsOpenCitySame and
 * setSystemCityMap are called from several callbacks and act only once the fields they read are
 * set. Camera stops reverse geocode the map centre into a list of nearby POIs, and typed text runs
 * a keyword search inside the chosen city. A pick is returned only when it lies inside the city's
 * fence.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.CityFenceBean;
import net.selnolin.iyunbeispeed.bean.OpenCityBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.voiceview.CustomDecoration;
import net.selnolin.iyunbeispeed.romlite.BaseDao;
import net.selnolin.iyunbeispeed.romlite.BaseDaoImpl;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.ui.adapter.ChoiceCityAdapter;
import net.selnolin.iyunbeispeed.ui.adapter.MapPoiGeocodeAdapter;
import net.selnolin.iyunbeispeed.ui.adapter.MapPoiSearchAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.MapPresenter;
import net.selnolin.iyunbeispeed.ui.utils.IsScopeUtis;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.MapViewinterface;
import net.selnolin.mlibrary.dialog.AlertDialog;

/**
 * MVP view for MapPresenter: requests go out through mPresenter, and the replies come back through
 * onSuccessOpenCity, onSuccessDefaultCity, onSuccessFence and onMsgError.
 */
public class MapActivity extends BaseActivity<MapViewinterface, MapPresenter> implements MapViewinterface {
    public static final int RESULT_CODE = 10001;
    @BindView(R.id.m_tv_poi_name)
    TextView m_tv_poi_name;
    @BindView(R.id.m_tv_poi_addres)
    TextView m_tv_poi_addres;
    @BindView(R.id.m_btn_select)
    Button m_btn_select;
    @BindView(R.id.llyt_select_view)
    LinearLayout llytSelectView;
    @BindView(R.id.m_rec_poiinfo)
    RecyclerView mRecPoiinfo;
    @BindView(R.id.m_rec_srarch)
    RecyclerView mRecSrarch;
    @BindView(R.id.m_edit_search)
    EditText mEditSearch;
    @BindView(R.id.m_tv_city)
    TextView mTvCity;
    @BindView(R.id.mv_map_title)
    MyLayoutView mvMapTitle;
    @BindView(R.id.m_map)
    MapView mMapView;
    /*城市 数据*/
    private List<OpenCityBean> mOpenCity;
    /**
     * Built anew on each tap of the city label; the city item click dismisses it.
     */
    AlertDialog cityDialog;
    private RecyclerView mRecCitychoice;
    /**
     * Created in initMap, with its replies going to onGeocodeSearchListener.
     */
    private GeocodeSearch mGeocoderSearch;
    private PoiSearch mPoiSearchCity;
    /**
     * City-centre search state; each choiceCity call replaces both the query and the search
     * object.
     */
    private PoiSearch.Query mPoiqueryCity;
    /**
     * Taken from mMapView in initMap after mMapView.onCreate; markers and camera moves go through
     * it.
     */
    private AMap mAmap;
    private MyLocationStyle mMyLocationStyle;
    /*城市的列表*/
    private ChoiceCityAdapter mChoiceCityAdapter;
    private MapPoiGeocodeAdapter mMapPoiGeocodeAdapter;/*逆地理编码*/
    private MapPoiSearchAdapter mMapPoiSearchAdapter;/*关键字检索适配器*/
    private List<PoiItem> mGeocodePois;/*逆地理编码 list*/
    private List<PoiItem> mSearchPois;/*输入关键字检索*/
    /*权限 管理*/
    private RxPermissions rxPermissions;
    /*定位*/
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /*城市 ID*/
    private String cityId;
    /**
     * City the server suggests for the device coordinates; once it is set, the location listener
     * stops asking for another one.
     */
    private OpenCityBean defaultQueryCityBean;
    /*选择地址回调去重*/
    private boolean search = true;
    /**
     * Set from each location fix and read by setGpsPIO and by the default-city requests; both stay
     * 0.0 until the first fix arrives.
     */
    private double latitude;/*纬度*/
    private double longitude;/*经度*/
    private PoiSearch.Query mPoiQuery;/*搜索关键字 对象*/
    private PoiSearch mPoiSearch;/*搜索关键字 对象*/
    /**
     * Null until the first fix. Open city names are matched against it with contains, so a longer
     * GPS name still matches an open city name it contains.
     */
    private String mGpsCityName;/*Gps 城市信息*/
    /**
     * The POI the select button returns; set to the first reverse-geocoded POI or to a POI picked
     * from the keyword results.
     */
    private PoiItem currPoiItem;/*记录选择的当前PoiItem*/
    /**
     * Null until onSuccessFence runs; while it is null and cityId is set, the select button and
     * both list taps do nothing.
     */
    private List<CityFenceBean> mCityFence;/*城市的地理围栏*/
    /**
     * DAO over the saved addresses, read once in initData to find the selected address's city id.
     */
    private BaseDao<CommonlyAddressinfo, Integer> addresDao;
    private List<CommonlyAddressinfo> commonlyAddressinfos;
    /**
     * 0 means no city yet. It comes from the selected saved address, the caller's defaultCID or a
     * tap in the city dialog, and checkGpsOpenCitySame resets it to 0 when no open city has that
     * id.
     */
    private int cityidInt;/*数据库城市id*/
    /**
     * From the caller's intent; a tap on a city sets it to null, and a city id missing from the
     * open list sets it to "".
     */
    private String defaultMapAddress;/*默认地址*/
    /**
     * Read from the intent; when true, the caller's defaultCID is used instead of the saved
     * addresses.
     */
    private boolean haveDefault;
    private boolean selectMapSameCity;
    private boolean locationGpsSameCity;
    /**
     * Intent extra "defaultCID", read only when haveDefault is true, and 0 when the extra is
     * absent.
     */
    private int defaultCID;/*默认的CityId*/
    private String flag;
    /**
     * Name of the chosen open city, used as the region of keyword searches; while it is empty,
     * typing in the search box starts no search.
     */
    private String openCity;

    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initMap(savedInstanceState);
    }

    /**
     * Asks for several permissions at once; of these, only the coarse-location grant changes
     * anything here.
     */
    private void checkPermission() {
        // Each permission is reported separately. Location starts once the user grants it.
        rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // A grant of fine location alone does not start locating.
                    if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)) {
                        initLocation();
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    L.e(permission.name + " is denied. More info should be provided.");
                } else {
                    L.e(permission.name + " is denied.");
                }
            }
        });

    }

    @Override
    protected void initData() {
        mvMapTitle.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        mChoiceCityAdapter = new ChoiceCityAdapter(R.layout.item_popu_choice_city);
        mMapPoiGeocodeAdapter = new MapPoiGeocodeAdapter(R.layout.item_poiinfo);
        mMapPoiSearchAdapter = new MapPoiSearchAdapter(R.layout.item_poiinfo);
        mRecPoiinfo.setLayoutManager(new LinearLayoutManager(this));
        mRecPoiinfo.setVisibility(View.GONE);
        mRecSrarch.setLayoutManager(new LinearLayoutManager(this));
        mRecSrarch.addItemDecoration(new CustomDecoration(MapActivity.this, RecyclerView.VERTICAL, R.drawable.shap_rec_divider, 1));
        clickListener();
        addresDao = new BaseDaoImpl<CommonlyAddressinfo, Integer>(MapActivity.this, CommonlyAddressinfo.class);
        try {
            // If the query throws, the trace is printed and commonlyAddressinfos stays null, which
            // leaves cityidInt at 0 below.
            commonlyAddressinfos = addresDao.queryAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //判断cityId  Id
        if (!haveDefault) {
            // The first saved address flagged as selected supplies the city id. With saved cities
            // 3 and 7 where only the second is selected, cityidInt becomes 7; with none selected
            // it stays 0.
            if (commonlyAddressinfos != null && commonlyAddressinfos.size() != 0) {
                for (int i = 0; i < commonlyAddressinfos.size(); i++) {
                    if (commonlyAddressinfos.get(i).isIsselect()) {
                        cityidInt = commonlyAddressinfos.get(i).getCityid();
                        break;
                    }
                }
            }
        } else {
            cityidInt = defaultCID;
        }
        //获取开通城市
        mPresenter.openCity(new TokenMap<String, Object>());
    }

    /**
     * Listeners are set on the three adapters, so this must run after initData has created them.
     */
    private void clickListener() {
        //切换 开通城市
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog and a new list view, and reuses the one city
                // adapter.
                cityDialog = new AlertDialog.Builder(MapActivity.this).setContentView(R.layout.popu_choice_city).setCancelable(true).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).show();
                mRecCitychoice = (RecyclerView) cityDialog.getView(R.id.m_rec_popuwind);
                mRecCitychoice.setLayoutManager(new LinearLayoutManager(MapActivity.this));
                mRecCitychoice.addItemDecoration(new CustomDecoration(MapActivity.this, RecyclerView.VERTICAL, R.drawable.shap_rec_divider, 1));
                // Shows mOpenCity as last delivered by onSuccessOpenCity.
                mChoiceCityAdapter.setNewData(mOpenCity);
                mRecCitychoice.setAdapter(mChoiceCityAdapter);
            }
        });
        mChoiceCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared so that checkGpsOpenCitySame, reached from the next fix, centres on the
                // GPS point or the city instead of searching the caller's address.
                defaultMapAddress = null;
                //点击Item 获取开通城市 Name ID
                mTvCity.setText(mOpenCity.get(position).getCity_name()); //城市名字
                cityidInt = mOpenCity.get(position).getCity_id();//城市ID
                //配置地理围栏
                TokenMap<String, Object> tokenMap = new TokenMap<>();
                tokenMap.put("city_id", mOpenCity.get(position).getCity_id());
                // The reply replaces mCityFence in onSuccessFence; until then, picks are checked
                // against the fence already held.
                mPresenter.cityFence(tokenMap);
                cityId = mOpenCity.get(position).getCity_id() + "";
                openCity = mOpenCity.get(position).getCity_name();
                mTvCity.setText(mOpenCity.get(position).getCity_name());
                cityDialog.dismiss();
                //判断选中的城市和Gps城市 是否相同
                if (mGpsCityName != null && mGpsCityName.contains(mOpenCity.get(position).getCity_name())) {
                    L.e("Gps城市相同");
                    locationGpsSameCity = true;
                    if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        initLocation();
                    } else {
                        checkPermission();
                    }
                } else {
                    L.e("Gps城市不同");
                    // The city name is both the keyword and the region, and the first hit becomes
                    // the map centre.
                    choiceCity(mOpenCity.get(position).getCity_name(), mOpenCity.get(position).getCity_name());
                }
            }
        });
        // A keyword hit is shown in the card but not returned yet; the select button returns it.
        mMapPoiSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mSearchPois, the same list that was handed to the search
                // adapter.
                if (mSearchPois != null && mSearchPois.size() > 0) {
                    LatLonPoint latLonPoint = mSearchPois.get(position).getLatLonPoint();
                    if (TextUtils.isEmpty(cityId)) {
                        T.showShort(getApplicationContext(), getString(R.string.choice_city));
                    } else {
                        if (mCityFence != null) {
                            // Longitude comes first in this call.
                            boolean inRegion = IsScopeUtis.IsInRegion(latLonPoint.getLongitude(), latLonPoint.getLatitude(), mCityFence);
                            if (inRegion) {
                                currPoiItem = mSearchPois.get(position);
                                m_tv_poi_name.setText(currPoiItem.getTitle());
                                m_tv_poi_addres.setText(currPoiItem.getCityName() + currPoiItem.getAdName() + currPoiItem.getSnippet());
                                //隐藏键盘
                                try {
                                    // A failure to hide the keyboard is ignored, so the pick still
                                    // goes through.
                                    KeyboardUtils.hideSoftInput(MapActivity.this);
                                } catch (Exception e) {

                                }
                                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                                // Passing false makes the next camera stop skip the reverse
                                // geocode, which would otherwise replace currPoiItem with the
                                // first nearby POI.
                                moveMaptoLatLng(latLng, false);
                                mRecSrarch.setVisibility(View.GONE);
                            } else {
                                T.showShort(getApplicationContext(), getString(R.string.Distribution_range));
                            }
                        }
                    }
                }
            }
        });
        m_btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current POI, geocoded or picked from the search list, is returned only if it
                // lies inside the chosen city's fence.
                if (currPoiItem != null) {
                    LatLonPoint latLonPoint = currPoiItem.getLatLonPoint();
                    if (TextUtils.isEmpty(cityId)) {
                        T.showShort(getApplicationContext(), getString(R.string.choice_city));
                    } else {
                        if (mCityFence != null) {
                            boolean inRegion = IsScopeUtis.IsInRegion(latLonPoint.getLongitude(), latLonPoint.getLatitude(), mCityFence);
                            if (inRegion) {
                                // Coordinates go back as decimal strings; for example, 39.9
                                // becomes "39.9". The city id also goes back as a string.
                                Intent intent = new Intent();
                                intent.putExtra("mapaddr", currPoiItem.getTitle());
                                intent.putExtra("lat", latLonPoint.getLatitude() + "");
                                intent.putExtra("lng", latLonPoint.getLongitude() + "");
                                intent.putExtra("city_id", cityId);
                                MapActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                T.showShort(getApplicationContext(), getString(R.string.Distribution_range));
                            }
                        }
                    }
                }
            }
        });
        // A tap on a nearby POI returns it at once, under the same city and fence checks as the
        // select button, without going through currPoiItem.
        mMapPoiGeocodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mGeocodePois != null && mGeocodePois.size() > 0) {
                    LatLonPoint latLonPoint = mGeocodePois.get(position).getLatLonPoint();
                    if (TextUtils.isEmpty(cityId)) {
                        T.showShort(getApplicationContext(), getString(R.string.choice_city));
                    } else {
                        if (mCityFence != null) {
                            boolean inRegion = IsScopeUtis.IsInRegion(latLonPoint.getLongitude(), latLonPoint.getLatitude(), mCityFence);
                            if (inRegion) {
                                Intent intent = new Intent();
                                intent.putExtra("mapaddr", mGeocodePois.get(position).getTitle());
                                intent.putExtra("lat", latLonPoint.getLatitude() + "");
                                intent.putExtra("lng", latLonPoint.getLongitude() + "");
                                intent.putExtra("city_id", cityId);
                                MapActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                T.showShort(getApplicationContext(), getString(R.string.Distribution_range));
                            }
                        }
                    }
                }
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword search is limited to the chosen city. Before a city is known, typing
                // has no effect.
                if (!TextUtils.isEmpty(openCity)) {
                    if (s.length() > 0) {
                        poiSrarchs(s.toString().trim(), openCity);
                        mRecSrarch.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the box only hides the results list; the last results stay in
                        // mSearchPois.
                        mRecSrarch.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * mMapView.onCreate has to run before getMap and any other map call. The method then reads the
     * caller's extras, sets zoom level 15, starts locating or asks for permission, and creates the
     * reverse geocoder.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        haveDefault = intent.getBooleanExtra("haveDefault", false);
        defaultMapAddress = intent.getStringExtra("defaultMapAddress");
        if (!TextUtils.isEmpty(defaultMapAddress)) {
            // No search for this text runs yet, since openCity is still empty;
            // checkGpsOpenCitySame triggers it once a city is known.
            mEditSearch.setText(defaultMapAddress);
        }
        if (haveDefault) {
            defaultCID = intent.getIntExtra("defaultCID", 0);
        }
        rxPermissions = new RxPermissions(this);
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }
        //设置缩放级别
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15);
        mAmap.moveCamera(cameraUpdate);
        // Locating starts now when coarse location is already granted; otherwise it starts from
        // the permission callback.
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initLocation();
        } else {
            checkPermission();
        }
        //逆地理编码
        mGeocoderSearch = new GeocodeSearch(this);
        mGeocoderSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
    }

    //初始化定位
    private void initLocation() {
        //初始化client
        if (mLocationClient != null) {
            // Any earlier client is destroyed first, so a call after a permission grant or a city
            // re-pick leaves a single client and listener.
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //单次定位精确度，true为使用最新的子定位信息，false为使用当前缓存的子定位信息
        mLocationOption.setOnceLocationLatest(false);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置定位请求超时时间，单位是毫秒
        mLocationOption.setHttpTimeOut(20000);
        // The options are applied before the start call. The single fix arrives in
        // mLocationListener, and the address option supplies the city name that the listener
        // reads.
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /*逆地理编码查询*/
    private void antiCoding(double latitude, double longitude) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The query looks around the point with radius 5000 in AMAP coordinates; the reply goes to
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 5000, GeocodeSearch.AMAP);
        mGeocoderSearch.getFromLocationAsyn(query);
    }

    /*逆向编码*/
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            // Each result replaces the whole list, and the first POI becomes the current
            // selection. A failed search counts as one with no POIs.
            mGeocodePois = i == 1000 ? regeocodeResult.getRegeocodeAddress().getPois() : new ArrayList<PoiItem>();
            // The adapter is attached to mRecPoiinfo again on each result, holding only this
            // result's POIs.
            mMapPoiGeocodeAdapter.setNewData(mGeocodePois);
            mRecPoiinfo.setAdapter(mMapPoiGeocodeAdapter);
            mMapPoiGeocodeAdapter.notifyDataSetChanged();
            if (mGeocodePois.size() > 0) {
                llytSelectView.setVisibility(View.VISIBLE);
                currPoiItem = mGeocodePois.get(0);
                m_tv_poi_name.setText(currPoiItem.getTitle());
                // The address line joins city, district and snippet with no separator.
                m_tv_poi_addres.setText(currPoiItem.getCityName() + currPoiItem.getAdName() + currPoiItem.getSnippet());
            } else {
                // INVISIBLE keeps the card's space in the layout, unlike GONE.
                llytSelectView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view's state is saved alongside the activity's, matching
        // mMapView.onCreate(savedInstanceState) in initMap.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Searches the keyword within the city, first page with up to 40 hits; used to centre the map
     * on a city or on the caller's address.
     */
    private void choiceCity(String keyword, String city) {
        mPoiqueryCity = new PoiSearch.Query(keyword, "", city);// 第一个参数表示搜索字符串，第二个表示筛选条件，第三个表示城市
        mPoiqueryCity.setPageNum(0);//设置查询页码
        mPoiqueryCity.setPageSize(40);
        mPoiSearchCity = new PoiSearch(this, mPoiqueryCity);
        mPoiSearchCity.searchPOIAsyn();
        mPoiSearchCity.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // The map centre comes from the first hit. With search left true, the camera stop
                // then reverse geocodes that point. A failed search or one with no hits leaves the map.
                if (i != 1000 || poiResult.getPois().isEmpty()) {
                    return;
                }
                PoiItem poiItem = poiResult.getPois().get(0);
                L.e("POI==" + poiItem.getTitle());
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                moveMaptoLatLng(latLng);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /*移动到指定的地址*/
    public void moveMaptoLatLng(LatLng latLng, boolean search) {
        this.search = search;
        mAmap.clear();
        mAmap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point)));
        mAmap.animateCamera(CameraUpdateFactory.newLatLng(latLng), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                mAmap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {

                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                        // With search true, a stop reverse geocodes the new centre. With false,
                        // that one stop is skipped and the flag is set back, so the following stop
                        // geocodes again; for example, after a keyword pick the picked POI stays
                        // in the card until the user drags the map.
                        if (MapActivity.this.search) {
                            MapActivity.this.search = true;
                            antiCoding(cameraPosition.target.latitude, cameraPosition.target.longitude);
                        } else {
                            MapActivity.this.search = true;
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * By default, the camera stop after this move reverse geocodes the new centre.
     */
    public void moveMaptoLatLng(LatLng latLng) {
        moveMaptoLatLng(latLng, true);
    }

    /**
     * Each call replaces the query and search objects; whichever reply is handled last fills the
     * results list.
     */
    private void poiSrarchs(String keyword, String city) {
        mPoiQuery = new PoiSearch.Query(keyword, "", city);// 第一个参数表示搜索字符串，第二个表示POI搜索类型，第三个表示POI搜索区域（空字符串代表全国）
        mPoiQuery.setPageNum(0);//设置查询页码
        mPoiQuery.setPageSize(40);
        mPoiSearch = new PoiSearch(this, mPoiQuery);
        mPoiSearch.searchPOIAsyn();
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Any code other than 1000 clears the list by passing null to the adapter.
                mSearchPois = i == 1000 ? poiResult.getPois() : null;
                mMapPoiSearchAdapter.setNewData(mSearchPois);
                mRecSrarch.setAdapter(mMapPoiSearchAdapter);
                mMapPoiSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    //定位监听
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // The fields are set before the checks below, so checkGpsOpenCitySame sees this fix.
            if (null != location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                mGpsCityName = location.getCity();
                // The server is asked for a default city only when no city id came from saved
                // addresses or the caller, none has been fetched yet, and the fix has coordinates.
                if (cityidInt == 0 && defaultQueryCityBean == null && location.getErrorCode() == 0) {
                    TokenMap<String, Object> tokenMap = new TokenMap<>();
                    tokenMap.put("lat", latitude);
                    tokenMap.put("lng", longitude);
                    mPresenter.getDefaultCity(tokenMap);
                }
                // Runs on every fix, and returns at once while cityidInt is 0 or the open cities
                // are missing.
                checkGpsOpenCitySame();
                // Errors are only logged; the fields above were already taken from this fix.
                if (location.getErrorCode() != 0) {
                    L.e("location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onMsgError(String msg) {
        // Presenter errors are shown as a short toast.
        T.showShort(getApplicationContext(), msg);
    }

    //获取开通城市
    @Override
    public void onSuccessOpenCity(List<OpenCityBean> mOpenCity) {
        // Both reconcilers run here because the fix may already have arrived; each one does
        // nothing while its inputs are incomplete.
        this.mOpenCity = mOpenCity;
        checkGpsOpenCitySame();
        setSystemCityMap();
    }

    /*判断 openCity 和 Gps信息是否一致*/
    public void checkGpsOpenCitySame() {
        if (cityidInt != 0 && mOpenCity != null && mGpsCityName != null) { // the fix and the list come in either order
            // Records whether any open city has the id in cityidInt; the matching city's name and
            // id are adopted, and its fence is requested.
            boolean cityExit = false;
            for (int i = 0; i < mOpenCity.size(); i++) {
                if (mOpenCity.get(i).getCity_id() == cityidInt && mGpsCityName != null) {
                    cityExit = true;
                    mTvCity.setText(mOpenCity.get(i).getCity_name()); //城市名字
                    cityId = mOpenCity.get(i).getCity_id() + "";
                    openCity = mOpenCity.get(i).getCity_name();
                    //配置地理围栏
                    selectMapSameCity = true;
                    TokenMap<String, Object> tokenMap = new TokenMap<>();
                    tokenMap.put("city_id", cityId);
                    mPresenter.cityFence(tokenMap);
                    // A caller's address wins: 500 ms later the search box gets a change, so the
                    // watcher searches that address in the city now set, and the method returns
                    // before any centring or the mismatch check.
                    if (!TextUtils.isEmpty(defaultMapAddress)) {
                        //延时触发默认地址的关键字检索
                        mEditSearch.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Appending a space changes the text, which fires onTextChanged
                                // with openCity set; the keyword is trimmed there, so the space
                                // does not reach the search.
                                mEditSearch.append(" ");
                            }
                        }, 500);
                        return;
                    }
                    // Reached only with no default address. For GPS city "Xabc" and open city "X",
                    // the map centres on the GPS point; otherwise the city name is searched and
                    // its first hit becomes the centre.
                    if (mGpsCityName.contains(openCity) && TextUtils.isEmpty(defaultMapAddress)) {
                        L.e("---", "GPS-检查-同城");
                        setGpsPIO();
                    } else {
                        L.e("---", "设置城市中心");
                        choiceCity(TextUtils.isEmpty(defaultMapAddress) ? openCity : defaultMapAddress, openCity);
                    }
                }
            }
            // The remembered city id is dropped and a default city is requested from the current
            // coordinates when no open city matches it.
            // defaultMapAddress is also cleared, so the default-address search is not triggered
            // later.
            if (!cityExit) {
                //cityId置空
                cityidInt = 0;
                defaultMapAddress = "";
                TokenMap<String, Object> tokenMap = new TokenMap<>();
                tokenMap.put("lat", latitude);
                tokenMap.put("lng", longitude);
                // The reply goes to onSuccessDefaultCity, and setSystemCityMap can then act
                // because cityidInt is now 0.
                mPresenter.getDefaultCity(tokenMap);
            }
        }
    }

    /*以Gps地址为中心*/
    private void setGpsPIO() {
        LatLng latLng = new LatLng(latitude, longitude);
        mAmap.clear();
        mAmap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point)));
        // The zoom is applied before the animation starts, as a camera move during it would cancel
        // it; the camera ends at level 15 around the GPS point.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15);
        mAmap.moveCamera(cameraUpdate);
        mAmap.animateCamera(CameraUpdateFactory.newLatLng(latLng), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // This listener reverse geocodes every camera stop and does not read the search
                // flag.
                mAmap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                        L.e("没有默认城市");
                        antiCoding(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /*以推荐城市为中心*/
    private void setSystemCityMap() {
        // Acts only when no city id is set, the server's default city has arrived, and both the
        // open cities and a GPS city are known. The default city is matched to an open city by
        // name, not by id.
        if (cityidInt == 0) {
            if (defaultQueryCityBean != null) {
                if (mOpenCity != null && mOpenCity.size() > 0 && mGpsCityName != null) {
                    for (int i = 0; i < mOpenCity.size(); i++) {
                        if (mOpenCity.get(i).getCity_name().equals(defaultQueryCityBean.getCity_name())) {
                            mTvCity.setText(mOpenCity.get(i).getCity_name()); //城市名字
                            cityId = mOpenCity.get(i).getCity_id() + "";
                            openCity = mOpenCity.get(i).getCity_name();
                            selectMapSameCity = true;
                            TokenMap<String, Object> tokenMap = new TokenMap<>();
                            tokenMap.put("city_id", cityId);
                            mPresenter.cityFence(tokenMap);
                            if (mGpsCityName.contains(defaultQueryCityBean.getCity_name())) {
                                //同城
                                L.e("TAG", "initLocation--GPS");
                                // The client exists here, since mGpsCityName is set only by a fix.
                                // This extra fix updates the coordinates; checkGpsOpenCitySame
                                // still returns at once because cityidInt stays 0, and no default
                                // city is requested again because defaultQueryCityBean is set.
                                mLocationClient.startLocation();//开启定位
                                setGpsPIO();  //拖动到Gps 设置城市pIO
                            } else {
                                L.e("TAG", "推荐城市和GPS不一致");
                                /*GPS城市不同，以推荐城市为中心*/
                                choiceCity(openCity, openCity);
                            }
                            // Stops at the first open city with that name.
                            break;
                        }
                    }


                }
            }
        }
    }

    @Override
    public void onSuccessDefaultCity(OpenCityBean openCityBean) {
        // Stored before setSystemCityMap runs, since that method reads it.
        this.defaultQueryCityBean = openCityBean;
        setSystemCityMap();
    }

    @Override
    public void onSuccessFence(List<CityFenceBean> cityFenceBeanList) {
        L.e("这是地理围栏" + cityFenceBeanList.toString());
        // The new fence replaces the old one and is used by every later fence check.
        mCityFence = cityFenceBeanList;
    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onStop() {
        // Locating stops here, but the client is kept and is destroyed only in onDestroy.
        super.onStop();
        // The client is null when location permission was never granted.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mLocationClient != null) {
            //销毁定位客户端
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }
}
