/*
 * Drives the home map screen for car rental. It shows the device location on a map, resolves the
 * current city from each first fix, loads car and parking markers for that city, shows a banner
 * for the current order, and launches rental, order, scanning and advertisement flows. Requests
 * are built as signed RequestMaps and handed to model classes constructed with this fragment;
 * their replies return through loadNetData under an integer flag (0 city by GPS, 4 rentable cars,
 * 16 advertisements, 17 map cars, 18 company customer). Shared state flows through
 * BaseApplication.lastLocation, AppState.cityId and UserPrefs. initLocationClient must run in
 * onCreateView before any startLocation call from onStart, onResume or a permission grant.
 */
package cn.belviro.ttcx.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.map2.HomeMapController;
import cn.belviro.ttcx.bean.AdveriseBean;
import cn.belviro.ttcx.bean.GetCanCarListBean;
import cn.belviro.ttcx.bean.GetMapCarListBean;
import cn.belviro.ttcx.bean.GpsCityBean;
import cn.belviro.ttcx.bean.IsCompanyBean;
import cn.belviro.ttcx.bean.OpenParkBean;
import cn.belviro.ttcx.bean.OrderBean;
import cn.belviro.ttcx.config.AppState;
import cn.belviro.ttcx.model.AdveriseModel;
import cn.belviro.ttcx.model.GetCanCarListModel;
import cn.belviro.ttcx.model.GpsModel;
import cn.belviro.ttcx.model.IsCompanyModel;
import cn.belviro.ttcx.model.UploadLogModel;
import cn.belviro.ttcx.ui.activity.CityCarParkActivity;
import cn.belviro.ttcx.ui.activity.LogActivity;
import cn.belviro.ttcx.ui.activity.LoginActivity;
import cn.belviro.ttcx.ui.activity.MainActivity;
import cn.belviro.ttcx.ui.activity.OrderDetailActivity;
import cn.belviro.ttcx.ui.activity.OrderLineActivity;
import cn.belviro.ttcx.ui.activity.ScanActivity;
import cn.belviro.ttcx.ui.activity.WebActivity;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.LogFileUtils;
import cn.belviro.ttcx.utils.AppUtil;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zalleria.library.fragment.BaseFragment;

import commonlibrary.request.ErrorCallback;
import commonlibrary.application.BaseApplication;
import commonlibrary.bean.ShareCityBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives its own location fixes, request errors and request replies, so every model created with
 * this fragment reports back to the callbacks below.
 */
public class BaseHomeRentalFragment extends BaseFragment implements BDLocationListener,ErrorCallback, NetDataCallback {
    private final String tag = "BaseHomeRentalFragment";
    /**
     * Created in onCreateView; it is null before that, and several methods below dereference it
     * without a check.
     */
    public HomeMapController mapManager;
    /**
     * When non-null, refreshOrderView shows the order banner and onOrderClick opens that order;
     * clearOrder resets it to null.
     */
    public OrderBean.DataEntity.ListEntity currentOrder;
    public List<GetMapCarListBean.DataBean.ParkingListBean> parkingList = new ArrayList<>();
    @BindView(R.id.ll_btn_cotainer)
    public LinearLayout llBtnCotainer;
    @BindView(R.id.bmapView)
    MapView bMapView;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.ll_view_map)
    public RelativeLayout llViewMap;
    @BindView(R.id.btn_show_location)
    public ImageButton btnShowLocation;
    @BindView(R.id.fl_content_map)
    public FrameLayout flContentMap;
    @BindView(R.id.ll_bottom_btn_loc)
    public LinearLayout llBottomBtnLoc;
    @BindView(R.id.iv_car)
    public ImageView ivCar;
    @BindView(R.id.iv_close_map)
    public ImageView ivCloseMap;
    @BindView(R.id.btn_pre_money)
    public Button btnPreMoney;
    @BindView(R.id.btn_rental_car)
    public Button btnRentalCar;
    @BindView(R.id.sliding_layout)
    public SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.dragview)
    LinearLayout dragview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_adress)
    public RelativeLayout rlAdress;
    @BindView(R.id.iv_selected_position)
    public ImageView ivSelectedPosition;
    /**
     * Set only by the location permission callbacks. It gates the rent button, locateToCurrent and
     * the restart of location in onResume.
     */
    public boolean locationGranted;
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.rl_has_order)
    public RelativeLayout rlHasOrder;
    @BindView(R.id.tv_car_info)
    public TextView tvCarInfo;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.tv_adress_location)
    public TextView tvAdressLocation;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_rental_car)
    public Button tvRentalCar;
    /**
     * Kept so onDestroyView can detach the inflated view from its parent.
     */
    private View rootView;
    /**
     * Assigned only in onCreateView when the map view is bound; startLocation, stopLocation and
     * onReceiveLocation all use it.
     */
    private BaiduMap baiduMap;
    /**
     * While true, the next fix resolves the city, zooms to 16 and uses FOLLOWING mode. It is reset
     * to true in onCreateView and by the locate button.
     */
    private boolean firstLocate = true;
    /**
     * Created lazily and reused for each save of the shared city, including the saves that clear
     * it to empty strings.
     */
    private ShareCityBean shareCity;
    /**
     * Never reassigned in this class, so CityCarParkActivity is always started with 0.
     */
    private int cityCarParkType = 0;
    /**
     * Null until initLocationClient runs; startLocation and stopLocation need it to exist.
     */
    private LocationClient locationClient = null;
    /**
     * Replaced on every fix and on each locate click before it is applied to the map.
     */
    private MyLocationConfiguration myLocationConfig;

    @Override
    public void onStart() {
        super.onStart();
        requestLocationPermission(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must follow the inflation and come before any bound view is used below.
        rootView = inflater.inflate(R.layout.fragment_basehome_rental, null);
        ButterKnife.bind(this, rootView);
        // Advertisement request without a progress dialog; the reply arrives under flag 16.
        requestAdvertise(false);
        tvRentalCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rent button checks permission first, then login ("-1" as user id means no
                // user), and only then asks for rentable cars with a progress dialog.
                if (!locationGranted) {
                    toast("需要定位权限");
                    return;
                }
                String id = UserPrefs.getUserId();
                boolean equals = TextUtils.equals("-1", id);
                if (equals) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // AppState.cityId is filled from the first GPS city reply (flag 0).
                    requestCanRentCars(AppState.cityId, true);
                }
            }
        });
        if (bMapView != null) {
            bMapView.showZoomControls(false);
            bMapView.setLogoPosition(LogoPosition.logoPostionRightBottom);//设置logo点位置
            // The only place baiduMap is assigned.
            baiduMap = bMapView.getMap();
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    int scaleControlViewHeight = bMapView.getScaleControlViewHeight();
                    int mapViewHeight = bMapView.getHeight();
                    // Moves the scale bar to the bottom-left corner, 2 px above the edge. For a
                    // map 1200 px high with a 40 px scale bar, y = 1200 - 40 - 2 = 1158 and x = 0.
                    int posy = mapViewHeight - scaleControlViewHeight - 2;
                    Point p = new Point(0, posy);
                    bMapView.setScaleControlPosition(p);
                }
            });
        }
        //初始化toolbar
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_default_logo);
        }
        // The controller is created, bound to baiduMap, its panel is hidden, and then its panel
        // and map status listeners are attached.
        mapManager = HomeMapController.create(getActivity(), this);
        mapManager.initMap(baiduMap);
        mapManager.togglePanel(false);
        mapManager.setupPanelListener();
        mapManager.registerMapStatusListener();
        // initLocationClient is reached only while the fragment is attached. It must precede
        // startLocation, which uses locationClient.
        if (isAdded()) {
            refreshOrderView();
            setLocateButtonListener();
            // Ensures the first fix of this view re-centers the map and resolves the city.
            firstLocate = true;
            initLocationClient();
        }
        // A long press on the title opens LogActivity in debug builds and uploads the log file
        // otherwise. Returning false leaves the long click unconsumed.
        if (MyApplication.isDebug) {
            ivTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return false;
                }
            });
        } else {
            ivTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    uploadLog();
                    return false;
                }
            });
        }
        // A city id saved earlier loads park locations at once, before any GPS city reply arrives.
        String cityId = UserPrefs.getCityId();
        if (isNotEmpty(cityId)) {
            if (mapManager != null) {
                mapManager.requestParkLocations(cityId);
            }
        }
        // This second request passes true, so a denial here opens the settings dialog.
        requestLocationPermission(true);
        return rootView;
    }

    private void requestLocationPermission(boolean showMsg) {
        // Both fine and coarse location are requested together; the grant flag and location start
        // happen only in onGranted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                locationGranted = true;
                startLocation();
            }

            @Override
            public void onDenied(String permission) {
                locationGranted = false;
                if (showMsg) {
                    AppUtil.showOpenSettingsDialog(getContext(), "需要定位权限");
                }
            }
        });
    }

    private void initLocationClient() {
        // Placeholder text shown until setAddressText is called with an address.
        setAddressText("正在搜索当前位置...");
        // The application context lets the location client outlive this fragment's activity
        // without holding it.
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        //设置定位模式，可选择定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll coordinates match the map, so fix coordinates go straight into map data and the
        // GPS city request.
        option.setCoorType("bd09ll");
        //设置定位间隔
        option.setScanSpan(5 * 1000);
        option.setOpenGps(true);
        //是否需要地址信息,必须设置true,否则BDLocation.getLocationDescribe()地址无信息
        option.setIsNeedAddress(true);
        option.setLocationNotify(false);
        locationClient.setLocOption(option);
    }

    /**
     * Called after the rentable car list has been stored through mapManager.setCarList. A user id
     * of "-1" sends the user to login instead of showing that list.
     */
    public void startRentalFlow() {
        String id = UserPrefs.getUserId();
        boolean positive = id.equals("-1");
        if (positive) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            mapManager.showCarList();
        }
    }

    /**
     * The token is a signature over the map, so it is put after lat and lng. The reply arrives
     * under flag 0.
     */
    public void requestGpsCity(String lat, String lng) {
        RequestMap rm = new RequestMap();
        rm.put("lat", lat);
        rm.put("lng", lng);
        rm.put("token", SignUtil.generateSign("longhai/city/gpsCityByBaidu", rm));
        new GpsModel(BaseHomeRentalFragment.this, rm, 0);
    }

    /**
     * Callers in this class pass the saved city id, and it is forwarded as given to
     * requestMapCars. Nothing happens unless the host is MainActivity.
     */
    public void updateCityName(String cityName) {
        if (getActivity() instanceof MainActivity) {
            if (mapManager != null) {
                mapManager.requestMapCars(cityName);
            }
        }
    }

    /**
     * The progress dialog is used only when the advertisements button asks for it; the reply
     * arrives under flag 16.
     */
    private void requestAdvertise(boolean showNetDialog) {
        RequestMap rm = new RequestMap();
        if (showNetDialog) {
            rm.setShowNetDialog(getActivity());
        }
        rm.put("imagesType", "2");
        rm.put("token", SignUtil.generateSign("longhai/advertisement/advertisementList", rm));
        new AdveriseModel(BaseHomeRentalFragment.this, rm, 16);
    }

    public void requestCanRentCars(String cityId, boolean showProgress) {
        RequestMap rm = new RequestMap();
        if (showProgress) {
            // The dialog opens before the location check, which is why the no-location branch
            // below must dismiss it.
            showDialog(getActivity(), true, "正在获取车辆信息...");
        }
        rm.put("cityId", cityId);
        // lastLocation is set only by onReceiveLocation, so before the first fix the request is
        // abandoned with a toast.
        if (BaseApplication.lastLocation == null) {
            dismissDialog();
            toast("定位失败");
            return;
        }
        rm.put("latitude", BaseApplication.lastLocation.latitude + "");
        rm.put("longitude", BaseApplication.lastLocation.longitude + "");
        rm.put("token", SignUtil.generateSign("longhai/vehicle/canRentCarList2New", rm));
        // Reply arrives under flag 4, where success stores the car list and calls startRentalFlow.
        new GetCanCarListModel(BaseHomeRentalFragment.this, rm, 4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept root view lets it be inflated and attached afresh later.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        if (mapManager != null) {
            mapManager.destroyRouteSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            toolbar.setTitle("");
        }
        if (bMapView != null) {
            bMapView.onResume();
        }
        // A hidden panel means the map view is showing, so orders are refreshed without a dialog
        // and the compact mode is set. Otherwise the expanded mode is restored.
        boolean isHide = (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN);
        if (isHide) {
            if (mapManager != null) {
                mapManager.requestOrderList(false);
                mapManager.switchMapMode(false);
            }
        } else {
            if (mapManager != null) {
                mapManager.switchMapMode(true);
            }
        }
        // onPause stopped location, so it is restarted here, but only once permission has been
        // granted.
        if (locationGranted) {
            startLocation();
        }
        // Refreshes map cars for the saved city each time the screen returns.
        String cityId = UserPrefs.getCityId();
        if (isNotEmpty(cityId)) {
            updateCityName(cityId);
        }
        String userId = UserPrefs.getUserId();
        // Only logged-in users trigger the company customer check, whose reply under flag 18
        // updates UserPrefs.
        if (!TextUtils.equals(userId, "-1")) {
            checkCompanyCustomer(userId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the 5-second fixes while the screen is not in front.
        stopLocation();
        if (bMapView != null) {
            //暂停地图的绘制
            bMapView.onPause();
        }
    }

    private void stopLocation() {
        // Stops the client, hides the location layer, then unregisters. startLocation reverses
        // these steps in the opposite order.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        locationClient.unRegisterLocationListener(this);
    }

    private void startLocation() {
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(this);
        locationClient.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of events to the onEventMainThread handlers.
        EventBus.getDefault().unregister(this);
        if (bMapView != null) {
            bMapView.onDestroy();
        }
    }

    protected void setLocateButtonListener() {
        btnShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting firstLocate makes the next fix resolve the city again and re-center the
                // map.
                firstLocate = true;
                locateToCurrent();
            }
        });
    }

    /**
     * Clears any route, refreshes orders with a dialog and the saved city's map cars, then zooms
     * to 16 in FOLLOWING mode so the map re-centers on the current location.
     */
    private void locateToCurrent() {
        setAddressText("正在搜索当前位置...");
        if (!locationGranted) {
            toast("此功能需打开定位权限");
            return;
        }
        mapManager.clearRoute();
        if (mapManager != null) {
            mapManager.requestOrderList(true);
        }
        String cityId = UserPrefs.getCityId();
        if (isNotEmpty(cityId)) {
            updateCityName(cityId);
        }
        // Only the zoom is set here; the target is left to the FOLLOWING location mode.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).build());
        baiduMap.setMapStatus(statusUpdate);
        myLocationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        baiduMap.setMyLocationConfigeration(myLocationConfig);
    }

    @OnClick(R.id.rl_has_order)
    public void onOrderClick() {
        // An order with an empty id does nothing. With no order at all, the banner is hidden.
        if (currentOrder != null) {
            String orderid = currentOrder.getId();
            if (isNotEmpty(orderid)) {
                openOrderPage(orderid, currentOrder.getIsFirstUnLock(), currentOrder.getOrderstatus());
            }
        } else {
            rlHasOrder.setVisibility(View.GONE);
        }

    }

    /**
     * For example, isFirstUnLock 0 with status "0" opens the route page, status "20" opens the
     * detail page, and any isFirstUnLock other than 0 always opens the detail page.
     */
    private void openOrderPage(String orderid, int isFirstUnLock, String orderstatus) {
        //isFirstUnLock为0且订单状态为待取(0)或计费(10)时跳到订单路线页，否则跳到订单详情
        if (isFirstUnLock == 0 && (TextUtils.equals("0", orderstatus) || TextUtils.equals("10", orderstatus))) {
            OrderLineActivity.start(getActivity(), orderid);
        } else {
            OrderDetailActivity.skipToActivity(getActivity(), orderid, false);
        }
    }

    @Override
    public void loadNetData(Object data, int flag) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).dismissDialog();
        }
        switch (flag) {
            // Map car reply. Success code "10000" clears both marker sets and then draws only one
            // kind.
            case 17: {
                dismissDialog();
                GetMapCarListBean mapCarListBean = (GetMapCarListBean) data;
                if (mapCarListBean == null) return;
                String code = mapCarListBean.getCode();
                boolean isSucceed = TextUtils.equals(code, "10000");
                if (isSucceed) {
                    GetMapCarListBean.DataBean carlistData = mapCarListBean.getData();
                    if (carlistData == null) return;
                    mapManager.clearVehicleMarkers();
                    mapManager.clearParkingMarkers();
                    try {
                        // Zoom above 14 draws vehicles and passes null for parking; otherwise
                        // parking only. After locateToCurrent sets zoom 16, vehicles are shown,
                        // while at zoom 14 exactly parking is shown.
                        if (baiduMap.getMapStatus().zoom > 14) {
                            //显示车辆点
                            List<GetMapCarListBean.DataBean.VehicleListBean> vehicleList = carlistData.getVehicleList();
                            mapManager.addVehicleMarkers(vehicleList);
                            mapManager.addParkingMarkers((List<GetMapCarListBean.DataBean.ParkingListBean>) null);
                        } else {
                            //显示停车点
                            mapManager.addVehicleMarkers((List<GetMapCarListBean.DataBean.VehicleListBean>) null);
                            List<GetMapCarListBean.DataBean.ParkingListBean> parkings = carlistData.getParkingList();
                            mapManager.addParkingMarkers(parkings);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // City by GPS reply, answered to requestGpsCity from a first fix or a park selection.
            case 0: {
                GpsCityBean gpsCityBean = (GpsCityBean) data;
                if (gpsCityBean == null) return;
                String code = gpsCityBean.getCode();
                boolean isSuccess = code.equals("10000");
                if (isSuccess) {
                    GpsCityBean.DataEntity cityData = gpsCityBean.getData();
                    String cityId = cityData.getId();
                    String cityName = cityData.getCityName();
                    // A resolved city that differs from the saved one triggers a park location
                    // request for the new city.
                    boolean flag1 = TextUtils.equals(cityId, UserPrefs.getCityId());
                    if (!flag1) {
                        if (mapManager != null) {
                            mapManager.requestParkLocations(cityId);
                        }
                    }
                    // Only the first resolved city id is kept in AppState.cityId. Later replies
                    // leave it unchanged.
                    if (TextUtils.isEmpty(AppState.cityId)) {
                        AppState.cityId = cityId;
                    }
                    // An empty city id stops here, so nothing is saved and no cars are requested.
                    boolean isEmpty_cityId = TextUtils.isEmpty(cityId);
                    if (isEmpty_cityId) return;
                    boolean isNotEmpty_cityName = isNotEmpty(cityName);
                    // The share city is saved and map cars requested only when a city name also
                    // came back.
                    if (isNotEmpty_cityName) {
                        if (shareCity == null) {
                            shareCity = new ShareCityBean();
                        }
                        shareCity.setCityName(cityName);
                        shareCity.setCityId(cityId);
                        UserPrefs.saveShareCity(shareCity);
                        if (mapManager != null) {
                            mapManager.requestMapCars(cityId);
                        }
                    }
                } else if (TextUtils.equals(gpsCityBean.getCode(), "10006")) {
                    mapManager.setCarList(null);
                    if (shareCity == null) {
                        shareCity = new ShareCityBean();
                    }
                    shareCity.setCityName("");
                    shareCity.setCityId("");
                    UserPrefs.saveShareCity(shareCity);

                } else {
                    if (shareCity == null) {
                        shareCity = new ShareCityBean();
                    }
                    shareCity.setCityName("");
                    shareCity.setCityId("");
                    UserPrefs.saveShareCity(shareCity);
                    String msg = gpsCityBean.getMessage();
                    toast(msg);
                }
                break;
            }
            // Rentable cars reply. A null bean or null data closes the dialog and stops; success
            // stores the list and continues the rental flow.
            case 4: {
                GetCanCarListBean rentCarListBean = (GetCanCarListBean) data;
                if (rentCarListBean == null) {
                    dismissDialog();
                    return;
                }
                String code = rentCarListBean.getCode();
                boolean isSucceed = "10000".equals(code);
                if (isSucceed) {
                    GetCanCarListBean.DataBean dataBean = rentCarListBean.getData();
                    if (dataBean == null) {
                        dismissDialog();
                        return;
                    }
                    List<GetCanCarListBean.DataBean.ListBean> carList = dataBean.getList();
                    mapManager.setCarList(carList);
                    startRentalFlow();
                } else {
                    dismissDialog();
                    String message = rentCarListBean.getMessage();
                    toast(message);
                }
                break;
            }
            // Advertisement reply. Items without an image path are dropped, so 3 items with one
            // empty path show a dialog of 2, and a list with no paths shows nothing.
            case 16: {
                AdveriseBean advisementListBean = (AdveriseBean) data;
                String code = advisementListBean.getCode();
                boolean isSucceed = "10000".equals(code);
                if (isSucceed) {
                    AdveriseBean.DataBean dataBean = advisementListBean.getData();
                    if (dataBean != null) {
                        List<AdveriseBean.DataBean.ListBean> listBeanList = dataBean.getList();
                        if (listBeanList != null && listBeanList.size() > 0) {
                            List<AdveriseBean.DataBean.ListBean> newListAdvertise = new ArrayList<>();
                            for (AdveriseBean.DataBean.ListBean listBean : listBeanList) {
                                String imagesPath = listBean.getImagesPath();
                                if (!TextUtils.isEmpty(imagesPath)) {
                                    newListAdvertise.add(listBean);
                                }
                            }
                            if (newListAdvertise.size() > 0) {
                                AdversimentDialog dialog = AdversimentDialog.newInstance(getActivity(), newListAdvertise);
                                if (getActivity() != null) {
                                    dialog.showDialog(getActivity(), dialog);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Company customer reply; on success it stores the enterprise flag and the company
            // name in UserPrefs.
            case 18: {
                IsCompanyBean isCompanyBean = (IsCompanyBean) data;
                String code = isCompanyBean.getCode();
                boolean isSucceed = TextUtils.equals(code, "10000");
                if (isSucceed) {
                    IsCompanyBean.DataBean dataBean = isCompanyBean.getData();
                    if (dataBean != null) {
                        UserPrefs.setIsEnterprise(dataBean.getIsCompanyCustomer());
                        String companyName = dataBean.getCompanyName();
                        UserPrefs.setEnterpriseName(companyName);
                    }
                }
                break;
            }
        }
    }


    /**
     * The order is cleared only while the banner view is bound; otherwise currentOrder stays set.
     */
    public void clearOrder() {
        if (currentOrder != null) {
            if (rlHasOrder != null) {
                currentOrder = null;
                rlHasOrder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires a non-null currentOrder; refreshOrderView calls it only in that case. Car info
     * reads model/plate, with placeholder text for whichever part is empty.
     */
    public void showOrderInfo() {
        String orderCost = currentOrder.getOrdercost();
        String vehicleTypeName = currentOrder.getModelname();
        String plateNumer = currentOrder.getPlateNumber();
        boolean cpVehicleType = !TextUtils.isEmpty(vehicleTypeName);
        if (cpVehicleType) {
            boolean cpPlateNumer = !TextUtils.isEmpty(plateNumer);
            if (cpPlateNumer) {
                tvCarInfo.setText(vehicleTypeName + "/" + plateNumer);
            } else {
                tvCarInfo.setText(vehicleTypeName + "/暂无车牌号");
            }
        } else {
            boolean cpPlateNumer = !TextUtils.isEmpty(plateNumer);
            if (cpPlateNumer) {
                tvCarInfo.setText("暂无车名/" + plateNumer);
            } else {
                tvCarInfo.setText("暂无车名/暂无车牌号");
            }
        }
        String vehicleImgUrl = currentOrder.getImgurl();
        if (isNotEmpty(orderCost)) {
            // Double.valueOf throws on a non-numeric cost, and Integer.valueOf does the same for
            // the status below.
            double cost = Double.valueOf(orderCost);
            tvPrice.setText("¥" + AppUtil.formatTwoDecimals(cost));
        }
        String orderMode = currentOrder.getOrderstatus();
        if (!TextUtils.isEmpty(orderMode)) {
            int status = Integer.valueOf(orderMode);
            // Statuses 20 and 30 show the same text, and a status not listed leaves the previous
            // text in place.
            switch (status) {
                case 0:
                    tvOrderStatus.setText("待取");
                    break;
                case 10:
                    tvOrderStatus.setText("计费");
                    break;
                case 20:
                    tvOrderStatus.setText("待付");
                    break;
                case 30:
                    tvOrderStatus.setText("待付");
                    break;
                case 40:
                    tvOrderStatus.setText("已取消");
                    break;
                case 50:
                    tvOrderStatus.setText("已完成");
                    break;
            }
        }
    }


    /**
     * The banner is shown exactly when an order exists, and the button label is reset on each
     * call.
     */
    public void refreshOrderView() {
        if (currentOrder != null) {
            rlHasOrder.setVisibility(View.VISIBLE);
            showOrderInfo();
        } else {
            rlHasOrder.setVisibility(View.GONE);
        }
        tvRentalCar.setText("一键选车");
    }

    @OnClick(R.id.iv_close_map)
    public void onClickClose() {
        mapManager.switchMapMode(false);
    }

    /**
     * Every failed request closes the dialog and shows its message, whatever the flag.
     */
    @Override
    public void onErrorCallBack(String message, String exceptiondesc, int flag) {
        dismissDialog();
        toast(message);
        switch (flag) {
            case 4: {
                dismissDialog();
                break;
            }
        }
    }

    /**
     * The reply arrives under flag 18.
     */
    private void checkCompanyCustomer(String userId) {
        RequestMap rm = new RequestMap();
        rm.put("id", userId);
        rm.put("token", SignUtil.generateSign("longhai/customer/isCompanyCustomer", rm));
        new IsCompanyModel(BaseHomeRentalFragment.this, rm, 18);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            // lastLocation is shared app-wide: requestCanRentCars reads it, and it is posted on
            // EventBus for other listeners.
            BaseApplication.lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
            MyApplication.locatedCity = location.getCity();
            EventBus.getDefault().post(BaseApplication.lastLocation);
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
            // The first fix resolves the city and zooms to 16 in FOLLOWING mode. Later fixes use
            // NORMAL, so the dot moves but the map no longer re-centers on it.
            if (firstLocate) {
                firstLocate = false;
                String latitude = location.getLatitude() + "";
                String longitude = location.getLongitude() + "";
                requestGpsCity(latitude, longitude);
                MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).build());
                baiduMap.setMapStatus(statusUpdate);
                myLocationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
            } else {
                myLocationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            }
            baiduMap.setMyLocationConfigeration(myLocationConfig);
        }
    }

    @OnClick(R.id.rl_adress)
    void addressClick() {
        // Opens the city park picker with a fade-in; a park chosen there comes back through
        // onEventMainThread.
        CityCarParkActivity.start(getActivity(), cityCarParkType);
        getActivity().overridePendingTransition(R.anim.fade_in_center, 0);
    }

    private void uploadLog() {
        // Uploads the current log file without AES; the flag passed to the model is a view
        // resource id.
        String logPath = LogFileUtils.getLogPath(MyApplication.getAppContext(), LogFileUtils.getLogName() + LogFileUtils.getLogSuffix());
        File name = new File(logPath);
        UpLoaderParam fp = new UpLoaderParam();
        fp.setIsAes(false);
        fp.put("idc", "YOUR_LOG_IDC");
        fp.put("type", "for_android");
        fp.put("error", name);
        new UploadLogModel(BaseHomeRentalFragment.this, fp, R.id.iv_icon_succeed);
    }

    @OnClick(2131230977)
    void activiesOnclick() {
        requestAdvertise(true);
    }

    @OnClick(R.id.iv_scan)
    void scanOnclick() {
        // Camera permission is needed before ScanActivity starts; its result comes back under
        // request code 333.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.CAMERA},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getContext(), ScanActivity.class);
                        startActivityForResult(intent, 333);
                    }

                    @Override
                    public void onDenied(String permission) {
                        AppUtil.showOpenSettingsDialog(getContext(), "需要拍照权限");
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 333 is a scan result: type 1 carries the decoded string and type 2 means decoding
        // failed. Code 334 is WebActivity returning a city id in "data" with RESULT_OK.
        if (requestCode == 333) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                int type = bundle.getInt("result_type");
                if (type == 1) {
                    String result = bundle.getString("result_string");
                    handleScanResult(result);
                } else if (type == 2) {
                    Toast.makeText(getContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 334 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String cityId = data.getStringExtra("data");
                if (mapManager != null) {
                    // Switches to the compact map mode first, then asks the controller for
                    // rentable cars in the returned city with a dialog.
                    mapManager.switchMapMode(false);
                    mapManager.requestCanRentCars(cityId, true);
                }
            }
        }
    }

    private void handleScanResult(String result) {
        if (NumberUtils.isBlank(result)) return;
        boolean isWebAdress = result.startsWith("http://") || result.startsWith("https://");
        if (isWebAdress) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", result);
            // Started for a result so that a city id it returns reaches the 334 branch of
            // onActivityResult.
            startActivityForResult(intent, 334);
        } else {
            toast("无法识别信息");
        }
    }

    /**
     * A park chosen in CityCarParkActivity moves the map there at zoom 16, resolves its city and
     * asks for the park areas of the city chosen there. Both coordinates must be non-empty and
     * numeric, since parseDouble throws otherwise.
     */
    public void onEventMainThread(OpenParkBean.DataBean position) {
        String latitude = position.getParkLatitude();
        String longitude = position.getParkLongitude();
        boolean flag = isNotEmpty(latitude) && isNotEmpty(longitude);
        if (flag) {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            LatLng latLng = new LatLng(lat, lng);
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(16).build());
            baiduMap.setMapStatus(statusUpdate);
            setAddressText(position.getDetailLocation());
            // Re-resolves the city from the park coordinates; the reply is handled under flag 0.
            requestGpsCity(latitude, longitude);
            mapManager.requestParkLocations(UserPrefs.getCityId());
        }
    }

    public void onEventMainThread(String type) {
        // This broadcast string switches the map back to the compact mode.
        if (TextUtils.equals(type, "cn.belviro.ttcx_hide_slidepanel")) {
            mapManager.switchMapMode(false);
        }
    }

    public void setAddressText(String text) {
        // The null check lets this be called before the views are bound.
        if (tvAdressLocation != null) {
            tvAdressLocation.setText(text);
        }
    }

    public void setToolbarVisibility(int visibility) {
        // Unlike setAddressText there is no null check, so the views must already be bound.
        toolbar.setVisibility(visibility);
    }
}
