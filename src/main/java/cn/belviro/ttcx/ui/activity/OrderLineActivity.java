/*
 * Shows one order on a map: the car as a marker, a walking route from the user's last fix to the
 * car, and the car's street address in a bubble. Order details sit in a fragment inside a sliding
 * panel. The fragment reports car positions through the OrderMapListener set in initFragment. Each
 * report redraws the marker and starts a route search and a reverse geocode, whose answers arrive
 * in onGetWalkingRouteResult and onGetReverseGeoCodeResult. Location fixes run from onResume to
 * onPause and update BaseApplication.lastLocation, which both the route search and the navigation
 * chooser in openMap read.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.MapListAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.LatLonPoint;
import cn.belviro.ttcx.bean.MapBean;
import cn.belviro.ttcx.bean.OrderLineBean;
import cn.belviro.ttcx.config.OnScrollViewListener;
import cn.belviro.ttcx.map.RouteOverlay;
import cn.belviro.ttcx.utils.MapNavigationUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bumptech.glide.Glide;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zalleria.library.view.dialogplus.DialogPlus;
import com.zalleria.library.view.dialogplus.OnItemClickListener;

import commonlibrary.application.BaseApplication;

import java.util.List;

/**
 * One object acts as the listener for scroll, location, geocode and route-plan callbacks, so all
 * of them share the fields below.
 */
public class OrderLineActivity extends BaseActivity implements OnScrollViewListener, BDLocationListener, OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_location)
    ImageButton ivLocation;
    @BindView(R.id.iv_switch_view)
    ImageButton ivSwitchView;
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout panelLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Read from the "orderId" extra and passed on to the fragment, the carpool screens and the
     * cancel screen.
     */
    private String orderId;
    private OrderDetailFragment orderDetailFragment;
    /**
     * Set only by onScrolled and null until then, which is why initPanel checks it before
     * scrolling.
     */
    private ScrollView scrollView;
    private BaiduMap baiduMap;
    private RoutePlanSearch routePlanSearch;
    private RouteOverlay routeOverlay;
    private WalkingRouteLine routeLine;
    private GeoCoder geoCoder;
    private LocationClient locationClient = null;
    /**
     * While true, the next fix zooms to 16 and switches to FOLLOWING mode. It is then cleared, and
     * the location button sets it again.
     */
    private boolean isFirstLocate = true;
    /**
     * Cleared on the first car report, so the progress dialog opens only once.
     * onGetWalkingRouteResult dismisses it.
     */
    private boolean isFirstRouteDialog = true;//是否是第一次规划路线
    /**
     * Null until onEvent delivers an order, and the carpool click refuses to act while it is null.
     */
    private OrderLineBean orderLine;

    /**
     * The extra key here must match the one onCreate reads back.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderLineActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_line);
        ButterKnife.bind(this);
        setToolBarVisible(View.GONE);
        // getStringExtra gives null if the activity was started without the extra.
        orderId = this.getIntent().getStringExtra("orderId");
        // With touch dragging off, the user cannot drag the panel by hand.
        panelLayout.setTouchEnabled(false);//设置滑动布局是否可滑动
        panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);//设置初始状态为合拢
        // initMap runs first so that baiduMap, routePlanSearch and geoCoder exist before any
        // location fix or car report uses them. Location itself starts later, in onResume.
        initMap();
        initLocation();
        initPanel();
        initFragment(savedInstanceState);
    }

    private void initFragment(Bundle savedInstanceState) {
        // A fresh start builds a new fragment. A restore takes back the instance saved under the
        // same key that onSaveInstanceState uses.
        if (savedInstanceState == null) {
            orderDetailFragment = OrderDetailFragment.getInstanceFragment(this, orderId);
        } else {
            Fragment fragment = getSupportFragmentManager().getFragment(savedInstanceState, "OrderDetailFragment");
            orderDetailFragment = (OrderDetailFragment) fragment;
        }
        // Passes this activity, which implements OnScrollViewListener.
        orderDetailFragment.setScrollViewInstance(this);
        // After a restore the fragment manager may already hold the fragment. The check prevents
        // adding a second copy.
        if (!orderDetailFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .add(R.id.fl_content_map, orderDetailFragment, "OrderDetailFragment")
                    .commit();
        }
        // A separate transaction shows the fragment. commitAllowingStateLoss does not throw if the
        // state has already been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(orderDetailFragment);
        transaction.commitAllowingStateLoss();

        //车辆位置回调
        orderDetailFragment.setLatLon(new OrderDetailFragment.OrderMapListener() {
            @Override
            public void updateOrderMap(String carLat, String carLon, int energy, boolean isYellowBox, boolean red_envelope, boolean isUntrading) {
                if (isFirstRouteDialog) {
                    isFirstRouteDialog = false;
                    showDialog(OrderLineActivity.this, true, "路线规划中...");//设置正在规划路线
                }
                // A report with an empty latitude or longitude is ignored, and the previous marker
                // and route stay on the map.
                if (OrderLineActivity.this.isNotEmpty(carLat) && OrderLineActivity.this.isNotEmpty(carLon)) {
                    // Removes the previous marker and other overlays so that only one car marker
                    // remains.
                    baiduMap.clear();
                    // Double.valueOf throws NumberFormatException on text that is not numeric.
                    double lat = Double.valueOf(carLat);
                    double lng = Double.valueOf(carLon);
                    BitmapDescriptor icon;
                    // Picks one of nine icons. The first split is red-envelope yellow box, plain
                    // yellow box or neither; within each, a recycled car comes first, then energy
                    // 0 against any other value. Example: isYellowBox true, red_envelope false,
                    // isUntrading false, energy 2 gives ic_oil_car_gold.
                    if (isYellowBox && red_envelope) {//黄盒子有红包
                        if (isUntrading) {//回收车
                            icon = (BitmapDescriptorFactory.fromResource(R.mipmap.ic_rec_car_packet));
                        } else {
                            if (energy == 0) {//新能源汽车
                                icon = (BitmapDescriptorFactory.fromResource(R.mipmap.ic_ele_car_packet));
                            } else {//燃油汽车
                                icon = (BitmapDescriptorFactory.fromResource(R.mipmap.ic_oil_car_packet));
                            }
                        }
                    } else if (isYellowBox) {//黄盒子
                        if (isUntrading) {//回收车
                            icon = (BitmapDescriptorFactory.fromResource(R.mipmap.ic_rec_car_gold));
                        } else {
                            if (energy == 0) {//新能源汽车
                                icon = (BitmapDescriptorFactory.fromResource(R.mipmap.ic_ele_car_gold));
                            } else {//燃油汽车
                                icon = (BitmapDescriptorFactory.fromResource(R.mipmap.ic_oil_car_gold));
                            }
                        }
                    } else {
                        if (isUntrading) {//回收车
                            icon = (BitmapDescriptorFactory.fromResource(R.mipmap.ic_rec_car));
                        } else {
                            if (energy == 0) {//新能源汽车
                                icon = (BitmapDescriptorFactory.fromResource(R.mipmap.ic_ele_car));
                            } else {//燃油汽车
                                icon = (BitmapDescriptorFactory.fromResource(R.mipmap.ic_oil_car));
                            }
                        }
                    }
                    LatLng point = new LatLng(lat, lng);//定义Maker坐标点
                    MarkerOptions option = new MarkerOptions().position(point).icon(icon);//构建MarkerOption，用于在地图上添加Marker
                    baiduMap.addOverlay(option);//在地图上添加Marker，并显示
                    // Both calls are asynchronous. Their results come back through this activity's
                    // listener methods.
                    searchWalkingRoute(lat, lng);//规划路线
                    reverseGeocode(lat, lng);
                }
            }
        });
    }

    /**
     * 搜索路线
     */
    private void searchWalkingRoute(double lat2, double lng2) {
        // Before the first location fix there is no start point, so no search is sent and no route
        // result arrives.
        LatLng sourceLLP = BaseApplication.lastLocation;
        if (sourceLLP == null) {
            return;
        }
        float lat1 = (float) sourceLLP.latitude;
        float lng1 = (float) sourceLLP.longitude;
        PlanNode stNode = PlanNode.withLocation(new LatLng(lat1, lng1));
        PlanNode enNode = PlanNode.withLocation(new LatLng(lat2, lng2));
        // The answer comes to onGetWalkingRouteResult, because initMap registered this activity.
        routePlanSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
    }

    /**
     * 根据经纬度反向获取地址
     */
    private void reverseGeocode(double lat, double lng) {
        // The address comes back in onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // The scale control is placed only after loading, once the view heights are known.
        // Example: a height of 1200 and a scale height of 40 put it at x 0, y 1158, which is 2 px
        // above the bottom edge.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                //设置地图比例尺的位置
                int scaleViewHeight = mapView.getScaleControlViewHeight();
                int height = mapView.getHeight();
                mapView.setScaleControlPosition(new Point(0, height - scaleViewHeight - 2));
            }
        });
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);//设置地图是否允许通过旋转手势旋转地图
        uiSettings.setOverlookingGesturesEnabled(false);//设置地图是否允许通过上下移动手势俯视/下视地图
        uiSettings.setScrollGesturesEnabled(true);//设置地图是否允许通过拖拽手势滑动地图
        // Both search objects report to this activity and are released in onDestroy.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The client is built with the application instance rather than with the activity.
        locationClient = new LocationClient(MyApplication.getInstance());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        // Returns bd09ll coordinates. openMap relies on this when it converts lastLocation with
        // bd09ToGcj02.
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        // Gives one fix about every 5 seconds while the client runs.
        option.setScanSpan(5000);//设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);//设置使用gps
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setLocationNotify(false);//设置是否当gps有效时按照1S1次频率输出GPS结果
        // Only the options are set here. The client starts in onResume.
        locationClient.setLocOption(option);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only if the fragment is added, under the key that initFragment reads.
        if (orderDetailFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "OrderDetailFragment", orderDetailFragment);
        }
    }

    @Override
    public void onScrolled(ScrollView scrollView) {
        // Kept so that initPanel can scroll the content back to the top when the panel changes
        // state.
        this.scrollView = scrollView;
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private float touchStartY;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Outside EXPANDED every touch falls through to the final return true and is
                // consumed, so the content does not scroll.
                if (panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Records where the gesture began, so that each move can be compared
                            // against it.
                            touchStartY = e.getY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            int scrollY = v.getScrollY();
                            int height = v.getHeight();
                            int scrollViewMeasuredHeight = OrderLineActivity.this.scrollView.getChildAt(0).getMeasuredHeight();
                            float currentY = e.getY();
                            // A positive delta means the finger has moved down since ACTION_DOWN.
                            // Example: a start of 300 and a current of 340 give 40.
                            float deltaY = currentY - touchStartY;
                            if (deltaY > 0) {//向上滑
                                // At scrollY 0 there is nothing above, so the move is consumed.
                                // Otherwise returning false lets the ScrollView handle it.
                                if (scrollY == 0) {
                                    // Already at the top: consume the event.
                                    return true;
                                } else {
                                    // Let the ScrollView scroll toward the top.
                                    return false;
                                }
                            } else {
                                // The bottom is reached when the scroll offset plus the view
                                // height equals the child's height. Example: a child of 2000, a
                                // view of 800 and a scrollY of 1200.
                                if ((scrollY + height) == scrollViewMeasuredHeight) {
                                    // Already at the bottom: consume the event.
                                    return true;
                                } else {
                                    // Let the ScrollView scroll toward the bottom.
                                    return false;
                                }
                            }
                        case MotionEvent.ACTION_UP:
                            // Resets the start point for the next gesture.
                            touchStartY = 0;
                            return true;
                        // Any other action breaks out and is consumed by the final return.
                        default:
                            break;
                    }
                }
                return true;
            }
        });
    }

    @OnClick({R.id.iv_carpool, R.id.iv_location, R.id.iv_switch_view, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_carpool://拼车
                if (orderLine == null) {
                    toast("获取订单详情失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("data", orderId);
                // An order type of "11" opens SearchingPassengerActivity, and any other type opens
                // DriverCarpoolActivity. Both get the order id under "data".
                if (TextUtils.equals("11", orderLine.getOrdertype())) {
                    goPage(SearchingPassengerActivity.class, bundle);
                } else {
                    goPage(DriverCarpoolActivity.class, bundle);
                }
                break;
            case R.id.iv_location://还原到定位图层
                // Zooms and follows at once. Setting the flag makes the next fix do the same
                // before it falls back to NORMAL.
                isFirstLocate = true;
                //改变地图状态，把地图移动到定位点，添加一个定位的图标
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
                MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
                baiduMap.setMyLocationConfigeration(config);
                break;
            case R.id.iv_switch_view://切换车辆图片
                // Toggles the car photo over the map. The button is visible only when onEvent
                // found an image.
                if (ivImage.getVisibility() == View.VISIBLE) {
                    ivImage.setVisibility(View.GONE);
                } else {
                    ivImage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel://取消订单
                Bundle bundle1 = new Bundle();
                bundle1.putString("data", orderId);
                // Request code 123 is the one onActivityResult checks.
                goPage(CancelOrderActivity.class, bundle1, 123);
                break;
        }
    }

    /**
     * 订单变化
     *
     * @param orderLine
     */
    public void onEvent(OrderLineBean orderLine) {
        // Stored for the carpool click, which needs the order type.
        this.orderLine = orderLine;
        String image = orderLine.getCarImage();
        // With no image the switch button becomes INVISIBLE, which keeps its layout space.
        if (isNotEmpty(image)) {
            ivSwitchView.setVisibility(View.VISIBLE);
            // The default image shows while loading and also if loading fails.
            Glide.with(this).load("http://carimage.example/" + image)
                    .placeholder(R.mipmap.ic_auth_default_image)
                    .error(R.mipmap.ic_auth_default_image)
                    .into(ivImage);
        } else {
            ivSwitchView.setVisibility(View.INVISIBLE);
        }
    }

    private void initPanel() {
        panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Both ANCHORED and COLLAPSED scroll the details back to the top. The other states
                // do nothing.
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    if (scrollView != null) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    if (scrollView != null) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the map lifecycle and releases both search objects. The null checks cover the
        // case where initMap never ran.
        mapView.onDestroy();
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Location runs only while the screen is visible: it starts here and stops in onPause.
        startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        stopLocation();
    }

    @OnClick(R.id.iv_close_map)
    void closeActivity() {
        finish();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is dropped, and the last known position stays as it was.
        if (location == null) {
            return;
        }
        // This shared static value is read by searchWalkingRoute and by openMap.
        BaseApplication.lastLocation = new LatLng(location.getLatitude(), location.getLongitude());//记录最后一次定位的位置
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(locData);//设置定位图层
        MyLocationConfiguration config;
        // Only the first fix after a start or a location-button press recentres and follows. Later
        // fixes use NORMAL, so the map stops recentring every 5 seconds.
        if (isFirstLocate) {
            isFirstLocate = false;
            //改变地图状态，把地图移动到定位点，添加一个定位的图标
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
            config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        } else {
            config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        }
        baiduMap.setMyLocationConfigeration(config);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Runs before any checks, so the progress dialog closes even on failure.
        dismissDialog();//不管成功失败都要销毁dialog
        // The old route is removed before the result is checked, so a failed search leaves no
        // route on the map.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();/*移除路径*/
        }
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            toast("未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<WalkingRouteLine> lines = result.getRouteLines();
            if (lines != null && lines.size() > 0) {
                // Only the first returned line is drawn, and zoomToSpan fits the view to it.
                routeLine = lines.get(0);
                routeOverlay = new RouteOverlay(baiduMap);
                routeOverlay.setData(routeLine);
                routeOverlay.addToMap();//显示到地图上
                routeOverlay.zoomToSpan();//设置缩放，括入所有
            }
        }
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            toast("未找到结果");
            return;
        }
        // The address joins the district, street and street number with no separators. The bubble
        // is placed at the geocoded location.
        String address = result.getAddressDetail().district + result.getAddressDetail().street + result.getAddressDetail().streetNumber;
        showInfoWindow(result.getLocation(), address);
    }

    /**
     * 显示弹出窗口
     */
    private void showInfoWindow(LatLng latLng, String addres) {
        // Hides the previous bubble so that only one is shown at a time.
        baiduMap.hideInfoWindow();
        //创建InfoWindow展示的view
        TextView button = (TextView) getLayoutInflater().inflate(R.layout.item_bubble, null);
        button.setText(addres);
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(button, latLng, -147);
        //显示InfoWindow
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        baiduMap.setMyLocationEnabled(true);
        // Registered here on each start and unregistered in stopLocation, so fixes arrive only
        // between onResume and onPause.
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Stops the fixes first, then turns off the location layer and removes the listener.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        locationClient.unRegisterLocationListener(this);
    }

    @OnClick(R.id.tv_open_map)
    void openMap() {
        // Passes the car position held by the fragment. A null Baidu position makes the "baidu"
        // entry do nothing but close.
        openMap(this, orderDetailFragment.getBaiduPosition(), orderDetailFragment.getCarGPSLat(), orderDetailFragment.getCarGPSLon());
    }

    /**
     * The car's position in Baidu coordinates (null: no Baidu navigation) and as the order's GPS
     * pair; OrderDetailActivity opens the same chooser.
     */
    static void openMap(final BaseActivity activity, final LatLng baiduPosition, final double carGPSLat, final double carGPSLon) {
        // With no map app installed, the user gets a toast and no dialog opens.
        final List<MapBean> mapApps = MapNavigationUtil.getInstalledMapApps(activity);
        if (mapApps.size() == 0) {
            activity.toast("请安装地图APP");
            return;
        }
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setAdapter(new MapListAdapter(activity, mapApps))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The user's bd09 position is converted before the switch. Before the
                        // first fix there is no position: the user is told and the dialog closes.
                        if (BaseApplication.lastLocation == null) {
                            activity.toast("定位失败");
                            dialog.dismiss();
                            return;
                        }
                        // ds[0] and ds[1] are the user's latitude and longitude converted from
                        // bd09. The "gaode" and "tengxun" entries use them as the start point.
                        double[] ds = MapNavigationUtil.bd09ToGcj02(BaseApplication.lastLocation.latitude, BaseApplication.lastLocation.longitude);
                        // The tag of the tapped row picks the app, and position indexes the same
                        // list the adapter shows. A tag not listed here does nothing and leaves
                        // the dialog open.
                        switch (mapApps.get(position).getTag()) {
                            case "baidu":
                                // Uses the raw bd09 user position together with baiduPosition.
                                // When baiduPosition is null, no navigation starts but the dialog
                                // still closes.
                                if (baiduPosition != null) {
                                    MapNavigationUtil.navigateByBaidu(activity,
                                            MyApplication.lastLocation.latitude, MyApplication.lastLocation.longitude,
                                            baiduPosition.latitude, baiduPosition.longitude,
                                            3);
                                }
                                dialog.dismiss();
                                break;
                            case "gaode":
                                // The car's GPS pair goes through gcj02ToBd09, and getWgLat and
                                // getWgLon of the result become the destination.
                                LatLonPoint pointBd091 = MapNavigationUtil.gcj02ToBd09(carGPSLat, carGPSLon);
                                MapNavigationUtil.navigateByGaode(activity,
                                        ds[0], ds[1],
                                        pointBd091.getWgLat(), pointBd091.getWgLon(),
                                        2);
                                dialog.dismiss();
                                break;
                            case "tengxun":
                                LatLonPoint pointBd092 = MapNavigationUtil.gcj02ToBd09(carGPSLat, carGPSLon);
                                // This entry takes every coordinate as a string.
                                MapNavigationUtil.navigateByTencent(activity,
                                        ds[0] + "", ds[1] + "",
                                        String.valueOf(pointBd092.getWgLat()), String.valueOf(pointBd092.getWgLon()));
                                dialog.dismiss();
                                break;
                            // The "cancel" row only closes the dialog.
                            case "cancel":
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setExpanded(false)
                .create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the cancel screen closes this screen. Any other result leaves it
        // open.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
