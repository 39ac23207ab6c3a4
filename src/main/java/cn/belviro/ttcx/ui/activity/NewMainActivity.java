/*
 * Runs the main map screen of a car rental app. It tracks the user's location, resolves the city
 * from a GPS fix or the map center, and draws that city's rentable cars as markers and its park
 * areas as overlays. A bottom sheet switches between a collapsed state for browsing the map and an
 * expanded state whose content depends on startMode: with 111 it lists nearby cars in a pager for
 * ordering, and with 112 it shows sliders for a reminder task. Each server request is built as a
 * signed RequestMap and passed to a model object with a numeric request code, and loadNetData
 * dispatches on that code to update shared fields such as vehicles, nearbyCars, carModels,
 * currentOrder and the reminder state. Walking-route and reverse-geocode answers arrive separately
 * and are merged into one bubble text above the selected car.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.HomeViewPagerAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AddTimeTaskBean;
import cn.belviro.ttcx.bean.AdveriseBean;
import cn.belviro.ttcx.bean.BaseBean;
import cn.belviro.ttcx.bean.CarModelBean;
import cn.belviro.ttcx.bean.CreateNewOrderTwoBean;
import cn.belviro.ttcx.bean.GetCanCarListBean;
import cn.belviro.ttcx.bean.GetCarpoolStatusBean;
import cn.belviro.ttcx.bean.GetCityCarInfoParBean;
import cn.belviro.ttcx.bean.GetMapCarListBean;
import cn.belviro.ttcx.bean.GetTimeTaskBean;
import cn.belviro.ttcx.bean.GetVersionBean;
import cn.belviro.ttcx.bean.GpsCityBean;
import cn.belviro.ttcx.bean.JPushBean;
import cn.belviro.ttcx.bean.OpenParkBean;
import cn.belviro.ttcx.bean.OrderBean;
import cn.belviro.ttcx.config.AppState;
import cn.belviro.ttcx.fragment.AdversimentDialog;
import cn.belviro.ttcx.map.RouteOverlay;
import cn.belviro.ttcx.model.AddNotifyTaskModel;
import cn.belviro.ttcx.model.AdveriseModel;
import cn.belviro.ttcx.model.CancelNotifyTaskModel;
import cn.belviro.ttcx.model.CancelOutMemberModel;
import cn.belviro.ttcx.model.CreateNewOrderTwoModel;
import cn.belviro.ttcx.model.GetCanCarListModel;
import cn.belviro.ttcx.model.GetCarpoolStatusModel;
import cn.belviro.ttcx.model.GetCarTypeModel;
import cn.belviro.ttcx.model.GetCityCarInfoModel;
import cn.belviro.ttcx.model.GetMapCarListModel;
import cn.belviro.ttcx.model.GetNotifyTaskModel;
import cn.belviro.ttcx.model.GetVersionModel;
import cn.belviro.ttcx.model.GpsModel;
import cn.belviro.ttcx.model.OrderModel;
import cn.belviro.ttcx.service.BageSocketService;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.FileUtils;
import cn.belviro.ttcx.utils.GradientDrawables;
import cn.belviro.ttcx.utils.MapProjectionUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.ToastUtil;
import cn.belviro.ttcx.widget.ArcHead;
import cn.belviro.ttcx.widget.CarFilterPopup;
import cn.belviro.ttcx.widget.ConfirmDialog;
import cn.belviro.ttcx.widget.UpdateDialog;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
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
import com.zalleria.library.Constants;
import com.zalleria.library.dialog.TipDialog;
import com.zalleria.library.manager.AppManager;
import com.zalleria.library.util.DisplayUtils;
import com.zalleria.library.util.LogUtils;

import commonlibrary.application.BaseApplication;
import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.bean.ShareCityBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The activity registers itself as the listener for location fixes, map clicks, map status
 * changes, marker clicks, geocoding, route planning, update choices and network results, so every
 * callback below runs on this instance and reads or writes the same fields.
 */
@RuntimePermissions
public class NewMainActivity extends BaseActivity implements UpdateDialog.OnUpdateListener, BDLocationListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener, OnGetRoutePlanResultListener, NetDataCallback {

    /**
     * Static, so other classes can read it without an instance: it is set true in onResume and
     * false in onPause.
     */
    public static boolean foreground = false;
    /**
     * Starts true, becomes false in onCreate and true again in onDestroy, so it tells whether an
     * instance of this screen is currently alive.
     */
    public static boolean destroyed = true;
    /**
     * Created on the first successful city result and reused afterwards; its city id and name are
     * overwritten and saved to UserPrefs each time.
     */
    private ShareCityBean sb;
    /**
     * Index into nearbyCars, and into carInfoViews, of the pager page on screen; it is reset to 0
     * whenever the pager is rebuilt and is size-checked before each use.
     */
    private int currentCarIndex;
    /**
     * Target of the last finished map move; addNotifyTask sends it as the reminder location and
     * reloadRunnable resolves the city from it. It stays null until the first map status change
     * finishes.
     */
    private LatLng mapCenter;
    private RoutePlanSearch routePlanSearch;
    private WalkingRouteLine walkingRouteLine;
    /**
     * Route drawn for the selected car; clearRouteOverlay removes it from the map but keeps the
     * reference.
     */
    private RouteOverlay routeOverlay;
    private GeoCoder geoCoder;
    /**
     * Text of the bubble above the selected car, built from two separate answers: the
     * reverse-geocoded address and a walking time and distance line. It is reset to empty on each
     * car selection, so the first answer to arrive only stores its part and the second one shows
     * the bubble with both parts joined by a newline.
     */
    private String bubbleText;
    /**
     * Car id handed in through the launching intent; it is loaded once the map car list (request
     * 17) has arrived, then cleared so it is used only once.
     */
    private String pendingCarId;
    /**
     * True while the server reports a reminder task; in mode 112 it makes the start button cancel
     * the task instead of adding one, and it decides whether the notify bar comes back when the
     * sheet collapses.
     */
    private boolean hasNotifyTask;
    // 111 租车，112 智能提醒
    private int startMode = 111;
    /**
     * Equals the time slider progress plus 10, so progress 0 means 10 minutes and progress 20
     * means 30 minutes; it is sent as the timer of a new reminder.
     */
    private int remindMinutes = 10;
    /**
     * Equals the range slider progress plus 500, so progress 250 gives 750; it is sent as the
     * distance of a new reminder.
     */
    private int remindDistance = 500;
    /**
     * Set by the reminder entry points so that the next notify task answer (request 1116) expands
     * the sheet; the answer clears it, so the background loads started in onResume leave the sheet
     * alone.
     */
    private boolean openSheetAfterTaskLoad = false;
    /**
     * Status of the reminder task from the server: 0 selects the "reminder enabled" text in the
     * notify bar, any other value selects the "cars nearby" text, and notify bar clicks are
     * ignored while it is 1.
     */
    private int notifyTaskStatus;
    /**
     * Id of the reminder task sent by cancelNotifyTask; 0 when no task is known.
     */
    private int notifyTaskId;
    /**
     * Timestamp from the task answer; when nonzero it is shown as HH:mm in the notify bar.
     */
    private long notifyInvalidDate;
    /**
     * Filled in by socketConnection when the service connects and set back to null on disconnect;
     * onDestroy unbinds only when it is non-null.
     */
    private BageSocketService.SocketBinder socketBinder;
    @BindView(R.id.arc_view)
    ArcHead arcView;
    @BindView(R.id.bmapView)
    MapView bMapView;
    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;
    /**
     * Set true by the location permission callback; onResume starts location updates only while it
     * is true.
     */
    public boolean locationPermitted;
    /**
     * Park areas from the parking lot answer (request 1); drawParkOverlays reads it each time it
     * redraws.
     */
    List<GetCityCarInfoParBean.ParkLocationsEntity> parkLocations;
    @BindView(R.id.iv_car_filter)
    ImageButton ivCarFilter;
    @BindView(R.id.iv_carpool_bar)
    ImageView ivCarpoolBar;
    @BindView(R.id.iv_close_bar)
    ImageView ivCloseBar;
    @BindView(R.id.iv_intel_notification)
    ImageView ivIntelNotification;
    @BindView(R.id.iv_location)
    ImageButton ivLocation;
    @BindView(R.id.iv_need_help)
    ImageButton ivNeedHelp;
    @BindView(R.id.iv_notify_bar)
    ImageView ivNotifyBar;
    @BindView(R.id.iv_range_distance)
    ImageView ivRangeDistance;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.iv_thumbtack)
    ImageView ivThumbtack;
    @BindView(R.id.iv_time_distance)
    ImageView ivTimeDistance;
    @BindView(R.id.iv_user_center)
    ImageView ivUserCenter;
    @BindView(R.id.iv_yellow_light)
    ImageView ivYellowLight;
    /**
     * Order shown in the has-order bar; each onResume clears it and the order list answer (request
     * 36) sets it again.
     */
    public OrderBean.DataEntity.ListEntity currentOrder;
    /**
     * Last carpool status from request 1118; carpool bar clicks do nothing while it is null.
     */
    public GetCarpoolStatusBean.DataEntity carpoolStatus;
    @BindView(R.id.ll_activity_bar)
    LinearLayout llActivityBar;
    @BindView(R.id.ll_carpool_bar)
    LinearLayout llCarpoolBar;
    @BindView(R.id.ll_intel_remind)
    LinearLayout llIntelRemind;
    @BindView(R.id.ll_notify_bar)
    LinearLayout llNotifyBar;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.nested_view)
    NestedScrollView nestedScrollView;
    /**
     * First half of the double-back exit: set on the first back press and reset by handler message
     * 1101 two seconds later.
     */
    private boolean backPressedOnce;
    /**
     * Looked up again with findViewById in setupViews and attached to the pager each time the
     * pager gets a new adapter.
     */
    private CircleIndicator indicator;
    @BindView(R.id.rl_has_order)
    RelativeLayout rlHasOrder;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.rl_main_menu)
    RelativeLayout rlMainMenu;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.sb_range)
    SeekBar sbRange;
    @BindView(R.id.sb_time)
    SeekBar sbTime;
    private HomeViewPagerAdapter pagerAdapter;
    @BindView(R.id.tv_activity_content)
    TextView tvActivityContent;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_carpool_content)
    TextView tvCarpoolContent;
    @BindView(R.id.tv_notify_content)
    TextView tvNotifyContent;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_carpool_amount)
    TextView tvPersonAmount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_remind_range)
    TextView tvRemindRange;
    @BindView(R.id.tv_remind_time)
    TextView tvRemindTime;
    @BindView(R.id.tv_start_info)
    TextView tvStartInfo;
    /**
     * Its state is the main mode switch of the screen: collapsed means browsing the map, expanded
     * means the car pager or the reminder panel is open.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private BaiduMap baiduMap;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private MyLocationConfiguration locationConfig;
    private UiSettings uiSettings;
    /**
     * One inflated page per entry of nearbyCars, in the same order, so a pager position indexes
     * both lists.
     */
    private List<View> carInfoViews = new ArrayList<>();
    private LocationClient locationClient = null;
    /**
     * True until the first location fix after start or after the locate button; that fix triggers
     * the city lookup, the version check and the following camera mode, then the flag is cleared.
     */
    private boolean followLocation = true;
    /**
     * Push tags with the city id are set once per activity instance, on the first successful city
     * answer.
     */
    private boolean needSetPushTags = true;
    /**
     * Makes onResume run the location permission check only on the first resume.
     */
    private boolean firstResume = true;
    // 网络请求编号
    private final int CODE_CANCEL_OUT_MEMBER = 35;
    /**
     * These constants carry the same values as the literal request codes passed by most request
     * methods and matched in loadNetData, so a constant and its literals must stay equal.
     */
    private final int CODE_ORDER_LIST = 36;
    private final int CODE_VERSION = 1111;
    private final int CODE_CAR_MODELS = 1113;
    private final int CODE_ADD_NOTIFY_TASK = 1115;
    private final int CODE_GET_NOTIFY_TASK = 1116;
    private final int CODE_CANCEL_NOTIFY_TASK = 1117;
    private final int CODE_CARPOOL_STATUS = 1118;
    /**
     * Maps each drawn park overlay to its park so clearParkOverlays can remove every overlay it
     * added.
     */
    private HashMap<Overlay, GetCityCarInfoParBean.ParkLocationsEntity> parkOverlayMap = new HashMap<>();
    /**
     * Maps each car marker to its vehicle so onMarkerClick can find the car; it is emptied
     * together with the markers in clearCarMarkers.
     */
    private HashMap<Marker, GetMapCarListBean.DataBean.VehicleListBean> carMarkerMap = new HashMap<>();
    /**
     * Full map car list of the current city (request 17); each entry's show flag is set by
     * applyCarVisibility and read by showCarMarkers.
     */
    List<GetMapCarListBean.DataBean.VehicleListBean> vehicles = new ArrayList<>();
    /**
     * Cars from the can-rent answers (requests 4 and 1000); they back the pager and the order
     * submitted from it.
     */
    List<GetCanCarListBean.DataBean.ListBean> nearbyCars = new ArrayList<>();
    /**
     * Car models of the city with an extra "全部车型" entry of id -1 appended last; the filter popup
     * opens only when the list holds more than that entry.
     */
    List<CarModelBean.DataEntity> carModels = new ArrayList<>();
    /**
     * Model id used to filter the map markers; -1 shows every car.
     */
    private int vehicleModelFilter = -1;
    /**
     * Keeps socketBinder in step with the service connection; no bind call appears in this class,
     * so the binder stays null unless a bind happens elsewhere.
     */
    private ServiceConnection socketConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            socketBinder = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            socketBinder = (BageSocketService.SocketBinder) binder;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom map style is used only when its file exists, and it is set before
        // setContentView inflates the map view.
        if (FileUtils.isFileExists(FileUtils.getAppDir(Constants.STYLE_DIR + Constants.STYLE_FILE_NAME))) {
            MapView.setCustomMapStylePath(FileUtils.getAppDir(Constants.STYLE_DIR + Constants.STYLE_FILE_NAME));
            MapView.setMapCustomEnable(true);
        }
        destroyed = false;
        setContentView(R.layout.activity_new_main);
        setToolBarVisible(8);
        // Binding must come before setupViews and initMap, which read the bound views.
        ButterKnife.bind(this);
        setupViews();
        initMap();
        MapView.setMapCustomEnable(true);
        // Only configures the location client; updates are started in onResume once permission is
        // known.
        initLocationClient();
        loadAdvertisements(false);
        // A car id passed by the launcher is kept until the map car list has loaded.
        if (getIntentData() != null) {
            pendingCarId = getBundleStr("data");
        }
    }


    private void setupViews() {
        rlTopBar.setBackground(GradientDrawables.createGradientDrawable(getResources().getColor(R.color.white), 2, 48));
        // The bottom sheet is the nested scroll view; its state drives the click handling of the
        // start button and several network answers.
        bottomSheetBehavior = BottomSheetBehavior.from(nestedScrollView);
        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.isDuplicateClick(view.getId())) {
                    return;
                }

                if (!UserPrefs.isLoggedIn()) {
                    NewMainActivity.this.goPage(LoginActivity.class);
                    return;
                }

                // With the sheet collapsed, the start button fetches nearby cars, and that answer
                // opens the sheet through buildCarInfoViews. With the sheet expanded, mode 111
                // orders the car on the current page with its insurance ids, and mode 112 cancels
                // the existing reminder or adds a new one.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    loadCanRentCarsInCity(AppState.cityId, true);
                } else if (startMode == 111) {
                    // The size check keeps a stale page index from reading past the end of
                    // nearbyCars.
                    if (NewMainActivity.this.nearbyCars.size() > currentCarIndex) {
                        GetCanCarListBean.DataBean.ListBean cb = nearbyCars.get(currentCarIndex);
                        submitOrder(cb.getId(), cb.getCarInsuranceId(), cb.getDriverInsuranceId());
                    }
                } else if (startMode == 112) {
                    if (hasNotifyTask) {
                        cancelNotifyTask("" + notifyTaskId);
                    } else {
                        addNotifyTask();
                    }
                } else {
                    toast("确认拼车");
                }
            }
        });

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // On collapse the map returns to zoom 16, the bubble and route are removed, and
                // the city-wide car list replaces the nearby-car markers. The bar for the current
                // order comes back by order type: "0" shows the has-order bar and "11" shows the
                // carpool bar.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
                    baiduMap.hideInfoWindow();
                    bubbleText = "";
                    clearRouteOverlay();
                    clearCarMarkers();
                    showCarMarkers(vehicles);
                    llActivityBar.setVisibility(View.GONE);
                    if (currentOrder != null) {
                        String orderType = currentOrder.getOrdertype();
                        if (TextUtils.equals("0", orderType)) {
                            rlHasOrder.setVisibility(View.VISIBLE);
                        } else if ((TextUtils.equals("11", orderType))) {
                            llCarpoolBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old route is removed before the new search so only the selected car's route
                // stays on the map.
                clearRouteOverlay();
                currentCarIndex = position;
                if (nearbyCars.size() > currentCarIndex) {
                    // Clearing the bubble text lets the route and geocode answers rebuild it for
                    // the new car.
                    bubbleText = "";
                    searchWalkingRoute(nearbyCars.get(currentCarIndex));
                    reverseGeoCodeCar(nearbyCars.get(currentCarIndex));
                    showActivityBar(nearbyCars.get(currentCarIndex));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator = (CircleIndicator) findViewById(R.id.indicator);
        // Created once here with this activity as result listener; onDestroy destroys it.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        ivScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning goes through the permission helper; openScanner carries the camera
                // permission annotation.
                NewMainPermissions.checkCameraPermission(NewMainActivity.this);
            }
        });
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.log("------------", "" + progress);
                // The marker image follows the thumb by taking the x center of the thumb bounds,
                // and the label shows the derived minutes.
                Rect bounds = seekBar.getThumb().getBounds();
                ivTimeDistance.setX(bounds.centerX());
                remindMinutes = progress + 10;
                tvRemindTime.setText("(" + remindMinutes + "分钟内)");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.log("------------", "开始滑动！");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.log("------------", "停止滑动！");
            }
        });
        sbRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.log("------------", "" + progress);
                Rect bounds = seekBar.getThumb().getBounds();
                // The marker image follows the thumb; with progress 300 the distance becomes 800.
                ivRangeDistance.setX(bounds.centerX());
                remindDistance = progress + 500;
                tvRemindRange.setText("（指针" + remindDistance + "米内）");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.log("------------", "开始滑动！");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.log("------------", "停止滑动！");
            }
        });
        llCarpoolBar.setBackgroundResource(R.drawable.bg_activity_bar_green);
    }

    /**
     * Called only from onDestroy, and only when a binder is present.
     */
    private void unbindSocketService() {
        unbindService(socketConnection);
    }

    @OnClick(R.id.iv_location)
    public void onLoacationClick() {
        // Re-arming followLocation makes the next fix resolve the city again. Clearing vehicles
        // and carModels and the filter makes that answer reload the car models and treat the car
        // list as changed.
        followLocation = true;
        vehicles.clear();
        carModels.clear();
        vehicleModelFilter = -1;
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
        locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        baiduMap.setMyLocationConfigeration(locationConfig);
    }

    @OnClick(R.id.iv_car_filter)
    public void onFilterClick() {
        // More than one entry means at least one real model besides the appended "all" entry;
        // picking that entry sets the filter back to -1.
        if (carModels.size() > 1) {
            CarFilterPopup popup = new CarFilterPopup(this, carModels);
            popup.setOnItemSelectListener(new CarFilterPopup.OnItemSelectListener() {
                @Override
                public void onItemSelected(int index) {
                    // The selected model id is applied to the show flags first, then the markers
                    // are redrawn from the full city list.
                    vehicleModelFilter = carModels.get(index).getId();
                    applyCarVisibility();
                    clearCarMarkers();
                    showCarMarkers(vehicles);

                }
            });
            popup.showAtAnchor(ivCarFilter);
        }
    }

    private void applyCarVisibility() {
        // With filter 7, a vehicle of model 7 is shown and one of model 3 is hidden; with -1 every
        // vehicle is shown.
        if (vehicleModelFilter != -1) {
            for (GetMapCarListBean.DataBean.VehicleListBean bean : vehicles) {
                if (bean.getVehicleModelId() != vehicleModelFilter) {
                    bean.setShow(false);
                } else {
                    bean.setShow(true);
                }
            }
        } else {
            for (GetMapCarListBean.DataBean.VehicleListBean bean : vehicles) {
                bean.setShow(true);
            }
        }
    }

    @OnClick(R.id.iv_need_help)
    public void onNeedHelpClick() {
        WebActivity.start(this, "http://rental.example/longhai/jsp/customer/helpView.jsp");
    }

    @OnClick(R.id.ll_intel_remind)
    public void onSearchClick() {
        // Reminder entry: switches to mode 112 and loads the task with a progress dialog; the
        // sheet opens when the task answer arrives.
        if (!UserPrefs.isLoggedIn()) {
            goPage(LoginActivity.class);
            return;
        }
        startMode = 112;
        openSheetAfterTaskLoad = true;
        loadNotifyTask(true);

    }

    @OnClick(R.id.ll_activity_bar)
    public void onActivityClick() {
        loadAdvertisements(true);
    }

    @OnClick(R.id.iv_close_bar)
    public void onCloseBarClick() {
        llActivityBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_notify_bar)
    public void onNotifyBarClick() {
        // While the task status is 1 the bar only displays its text and a click does nothing.
        if (notifyTaskStatus == 1) {
            return;
        }
        startMode = 112;
        openSheetAfterTaskLoad = true;
        loadNotifyTask(true);
    }

    @OnClick(R.id.ll_carpool_bar)
    public void onCarpoolBarClick() {
        if (carpoolStatus == null) {
            return;
        }
        // Status 0 opens the apply page with the vehicle id, the carpool id and a true flag.
        // Status 1 or 2 opens the carpool page with the order id and the status. Any other status
        // does nothing.
        int status = carpoolStatus.getStatus();
        if (status == 0) {
            Bundle b = new Bundle();
            b.putString("data", carpoolStatus.getVehicleId());
            b.putString("key_id", carpoolStatus.getId() + "");
            b.putBoolean("key_flag", true);
            goPage(UserApplyCarpoolActivity.class, b);
        } else if ((status == 1) || (status == 2)) {
            Bundle b = new Bundle();
            b.putString("key_car_id", carpoolStatus.getVehicleId());
            b.putString("data", carpoolStatus.getOrderId());
            b.putString("key_id", carpoolStatus.getId() + "");
            b.putInt("key_status", carpoolStatus.getStatus());
            goPage(UserCarpoolActivity.class, b);
        }
    }

    @OnClick(R.id.rl_has_order)
    public void onHasOrderClick() {
        if (!UserPrefs.isLoggedIn()) {
            goPage(LoginActivity.class);
            return;
        }

        // The bar is made visible only after currentOrder is set, so the order is read without a
        // null check. Not-yet-unlocked orders with status "0" open the route page, status "20"
        // opens the pay page, and every other case opens the order detail page.
        String orderId = currentOrder.getId();
        if (isNotEmpty(orderId)) {
            int isFirstUnLock = currentOrder.getIsFirstUnLock();
            String orderStatus = currentOrder.getOrderstatus();
            if (isFirstUnLock == 0 && TextUtils.equals("0", orderStatus)) {
                OrderLineActivity.start(this, orderId);
            } else if (TextUtils.equals("20", orderStatus)) {
                Bundle bundle = new Bundle();
                bundle.putString("data", orderId);
                goPage(OrderPayActivity.class, bundle);
            } else {
                OrderDetailActivity.skipToActivity(this, orderId, false);
            }

        }
    }

    @OnClick(R.id.iv_user_center)
    public void onUserCenterClick() {
        if (!UserPrefs.isLoggedIn()) {
            goPage(LoginActivity.class);
            return;

        }
        goPage(MemberManagementActivity.class);
    }


    @NeedsPermission("android.permission.CAMERA")
    public void openScanner() {
        Intent i = new Intent(this, ScanActivity.class);
        startActivityForResult(i, 333);
    }

    private void initMap() {
        // Map setup: zoom controls hidden, start zoom 16, rotation and overlook gestures off, and
        // this activity set as click, marker and status listener. The geocoder is created here
        // too, so reverseGeoCodeCar depends on this method having run with a map view present.
        if (bMapView != null) {
            bMapView.showZoomControls(false);
            bMapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
            baiduMap = bMapView.getMap();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // The scale control is placed only after the map has loaded and knows its
                    // height; with a 1200-pixel map and a 40-pixel scale it goes to y = 1200 - 40
                    // - 2 = 1158.
                    int scaleHeight = bMapView.getScaleControlViewHeight();
                    int mapHeight = bMapView.getHeight();
                    bMapView.setScaleControlPosition(new Point(0, mapHeight - scaleHeight - 2));
                }
            });
            baiduMap.setOnMarkerClickListener(this);
            baiduMap.setOnMapClickListener(this);
            baiduMap.setOnMapStatusChangeListener(this);
            uiSettings = baiduMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setOverlookingGesturesEnabled(false);
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
        }
    }

    private void initLocationClient() {
        locationClient = new LocationClient(getApplicationContext()); // 实例化LocationClient类
        locationClient.registerLocationListener(this); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        // Fixes arrive every 5000 ms in the bd09ll coordinate type, while the client runs between
        // onResume and onPause.
        option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
        option.setOpenGps(true); // 使用GPS
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setLocationNotify(false);
        locationClient.setLocOption(option);// 设置locationClientOption
    }

    private void showBubble(double lat, double lng, String msg) {
        // Only one bubble is shown at a time: the previous info window is hidden, and the text
        // view is placed at the given point with -147 as its vertical offset.
        baiduMap.hideInfoWindow();
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_bubble, null);
        textView.setText(msg);
        InfoWindow infoWindow = new InfoWindow(textView, new LatLng(lat, lng), -147);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Event handler picked by parameter type; it centers the map on a chosen place at zoom 16.
     */
    public void onEvent(PoiInfo poi) {
        LatLng latLng = poi.location;
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(16f).build()));
    }

    public void onEvent(OpenParkBean.DataBean bean) {
        String latitude = bean.getParkLatitude();
        String longitude = bean.getParkLongitude();

        // The map moves only when both coordinates are non-empty; non-numeric text would make
        // parseDouble throw.
        if (isNotEmpty(latitude) && isNotEmpty(longitude)) {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            LatLng latLng = new LatLng(lat, lng);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(16f).build()));

        }
    }

    public void onEvent(JPushBean bean) {
        // A pushed car id is loaded through request 1000, which fills the pager and opens the
        // sheet.
        loadCanRentCarList(bean.getCarId() + "", true);
    }

    public void refreshOrderInfo() {
        // Fills the has-order bar from currentOrder; missing model name or plate number is
        // replaced by placeholder text, and the cost is formatted to two decimals only when
        // present.
        if (currentOrder == null) return;
        String orderCost = currentOrder.getOrdercost();//订单费用
        String modelName = currentOrder.getModelname();//车型
        String plateNumber = currentOrder.getPlateNumber();//车牌号
        if (!TextUtils.isEmpty(modelName)) {
            if (!TextUtils.isEmpty(plateNumber)) {
                tvCarInfo.setText(modelName + " " + plateNumber);
            } else {
                tvCarInfo.setText(modelName + " " + "暂无车牌号");
            }
        } else {
            if (!TextUtils.isEmpty(plateNumber)) {
                tvCarInfo.setText("暂无车名 " + plateNumber);
            } else {
                tvCarInfo.setText("暂无车名 " + "暂无车牌号");
            }
        }
        if (isNotEmpty(orderCost)) {
            double price = Double.valueOf(orderCost);
            tvPrice.setText("¥" + AppUtil.formatTwoDecimals(price));
        }
        // Order type "11" shows the group count and any other type hides it.
        if (TextUtils.equals("11", currentOrder.getOrdertype())) {
            tvPersonAmount.setVisibility(View.VISIBLE);
            tvPersonAmount.setText(currentOrder.getGroupNum() + "");
        } else {
            tvPersonAmount.setVisibility(View.INVISIBLE);
            tvPersonAmount.setText("");
        }
        String orderStatus = currentOrder.getOrderstatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            // The status must be numeric text; 0, 10, 20, 30, 40 and 50 map to labels, with 20 and
            // 30 sharing one, and other values leave the previous label.
            int status = Integer.valueOf(orderStatus);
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

    private void enterOrderState() {
        // Expanding the sheet comes first. The start button shrinks to 0.8 over 300 ms and keeps
        // that size because of fillAfter, and the map controls, top bar and order bars are hidden.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, llStart.getWidth() / 2f, llStart.getHeight() / 2f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        llStart.startAnimation(scaleAnimation);
        llStart.setBackgroundResource(R.mipmap.ic_start_small);
        ivYellowLight.setVisibility(View.GONE);
        rlMainMenu.setVisibility(View.INVISIBLE);
        ivLocation.setVisibility(View.INVISIBLE);
        ivNeedHelp.setVisibility(View.INVISIBLE);
        ivCarFilter.setVisibility(View.INVISIBLE);
        rlTopBar.setVisibility(View.GONE);
        llNotifyBar.setVisibility(View.GONE);
        llCarpoolBar.setVisibility(View.GONE);
        if (startMode == 111) {
            ivThumbtack.setVisibility(View.INVISIBLE);
        }
        if (startMode == 111) {
            tvStartInfo.setText("确认\n租车");
            viewPager.setVisibility(View.VISIBLE);
        } else if (startMode == 112) {
            // With an existing task the notify bar is hidden and the button label switches to
            // cancel; otherwise it offers to create a reminder.
            if (hasNotifyTask) {
                hideNotifyBar();
                tvStartInfo.setText("取消\n提醒");
            } else {
                tvStartInfo.setText("智能\n提醒");
            }
            llIntelRemind.setVisibility(View.VISIBLE);
        }
    }

    private void exitOrderState() {
        // The mode goes back to 111 before collapsing, so the collapse callback and later start
        // clicks act as car selection.
        startMode = 111;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1, llStart.getWidth() / 2f, llStart.getHeight() / 2f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        // The pager and reminder panel are hidden only when the 300 ms grow-back animation ends,
        // so they stay visible while the sheet closes.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewPager.setVisibility(View.INVISIBLE);
                llIntelRemind.setVisibility(View.INVISIBLE);
                ivThumbtack.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llStart.startAnimation(scaleAnimation);
        llStart.setBackgroundResource(R.mipmap.ic_start);
        ivYellowLight.setVisibility(View.GONE);
        tvStartInfo.setText("一键\n选车");
        rlMainMenu.setVisibility(View.VISIBLE);
        ivLocation.setVisibility(View.VISIBLE);
        ivNeedHelp.setVisibility(View.VISIBLE);
        ivCarFilter.setVisibility(View.VISIBLE);
        rlTopBar.setVisibility(View.VISIBLE);
        // An active reminder gets its bar back once the sheet closes.
        if (hasNotifyTask) {
            showNotifyBar();
        }
    }

    public void searchWalkingRoute(GetCanCarListBean.DataBean.ListBean car) {
        // Nothing is searched unless the car has both coordinates and a user location is known;
        // the answer arrives in onGetWalkingRouteResult.
        if (!TextUtils.isEmpty(car.getLatitude()) && !TextUtils.isEmpty(car.getLongitude())) {
            double carLat = Double.valueOf(car.getLatitude());
            double carLng = Double.valueOf(car.getLongitude());
            // The car and user coordinates are narrowed to float before building the plan nodes.
            float carLatValue = (float) carLat;
            float carLngValue = (float) carLng;
            if (BaseApplication.lastLocation != null) {
                float userLat = (float) BaseApplication.lastLocation.latitude;
                float userLng = (float) BaseApplication.lastLocation.longitude;
                PlanNode fromNode = PlanNode.withLocation(new LatLng(userLat, userLng));
                PlanNode toNode = PlanNode.withLocation(new LatLng(carLatValue, carLngValue));
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(fromNode).to(toNode));
            }
        }
    }

    private void reverseGeoCodeCar(GetCanCarListBean.DataBean.ListBean car) {
        // The car coordinates are parsed without an emptiness check, so they must be numeric text;
        // the answer arrives in onGetReverseGeoCodeResult.
        double carLat = Double.valueOf(car.getLatitude());
        double carLng = Double.valueOf(car.getLongitude());
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(carLat, carLng)));
    }

    public void showActivityBar(GetCanCarListBean.DataBean.ListBean car) {
        String effectStartTime = car.getEffectStartTime();
        String effectEndTime = car.getEffectEndTime();
        String eventName = car.getEventName();
        // An event with a red packet gives an orange bar with the event name, an event alone gives
        // a yellow bar with the formatted date range before the name, and otherwise the bar is
        // hidden.
        if (string2Boolean(car.getIsOpenEvent()) && string2Boolean(car.getIsredpack())) {
            llActivityBar.setBackgroundResource(R.drawable.bg_activity_bar_orange);
            llActivityBar.setVisibility(View.VISIBLE);
            tvActivityContent.setText(eventName);
        } else if (string2Boolean(car.getIsOpenEvent())) {
            llActivityBar.setBackgroundResource(R.drawable.bg_activity_bar_yellow);
            llActivityBar.setVisibility(View.VISIBLE);
            tvActivityContent.setText(DateImageUtil.formatDate(effectStartTime) + "到"
                    + DateImageUtil.formatDate(effectEndTime) + eventName);
        } else {
            llActivityBar.setVisibility(View.GONE);
        }
    }


    private void submitOrder(String vehicleId, String carInsuranceId, String driverInsuranceId) {
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this, false);
        params.put("customerId", UserPrefs.getUserId());
        params.put("vehicleId", vehicleId);
        // The token is computed from the map as it stands here, holding customerId and vehicleId,
        // before the enterprise flag, insurance ids and LoginUUID are added, so the order of these
        // puts matters.
        params.put("token", SignUtil.generateSign("longhai/order/submitNewOrder", params));
        params.put("isEnterprise", "0");
        params.put("compulsoryInsuranceIds", carInsuranceId);
        // Driver insurance is sent only when chosen, since the checkbox sets the id to empty text
        // when it is cleared.
        if (isNotEmpty(driverInsuranceId)) {
            params.put("serviceInsuranceIds", driverInsuranceId);
        }
        params.put("LoginUUID", UserPrefs.getLoginUUID());
        // The answer comes back as request 21 in loadNetData.
        new CreateNewOrderTwoModel(this, params, 21);
        LogUtils.log("---确认租车-->用户：" + UserPrefs.getUserId() + "车辆ID：" + vehicleId);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            // Every fix updates the shared last location, posts it on the event bus and moves the
            // blue dot.
            BaseApplication.lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
            MyApplication.locatedCity = location.getCity();
            EventBus.getDefault().post(BaseApplication.lastLocation);
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Only the first fix after followLocation is armed looks up the city, re-centers at
            // zoom 16 in following mode and checks for a new version. Later fixes switch to normal
            // mode so the camera stays where the user moved it.
            if (followLocation) {
                followLocation = false;
                loadGpsCity(location.getLatitude() + "", location.getLongitude() + "", true);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
                locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
                loadDeviceVersion();
            } else {
                locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            }
            baiduMap.setMyLocationConfigeration(locationConfig);
        }
    }

    /**
     * Resolves the city for a coordinate; the answer is request 0, which also starts the car and
     * model loads.
     */
    public void loadGpsCity(String lat, String lng, boolean showNetDialog) {
        RequestMap params = new RequestMap();
        if (showNetDialog) {
            params.setShowNetDialog(this);
        }
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("token", SignUtil.generateSign("longhai/city/gpsCityByBaidu", params));
        new GpsModel(this, params, 0);
    }

    public void loadParkingLots(String cityId) {
        // An empty city id sends no request; the answer is request 1, which redraws the park
        // areas.
        if (!TextUtils.isEmpty(cityId)) {
            RequestMap params = new RequestMap();
            params.put("cityId", cityId);
            params.put("token", SignUtil.generateSign("longhai/carRental/findParkinglot2", params));
            new GetCityCarInfoModel(this, params, 1);
        }
    }

    public void loadMapCars(String cityId) {
        RequestMap params = new RequestMap();
        // The user id is added only for a logged-in user, before signing; the answer is request
        // 17.
        params.put("isOnlyShowPark", "0");
        params.put("cityId", cityId);
        if (UserPrefs.isLoggedIn()) {
            params.put("userId", UserPrefs.getUserId());
        }
        params.put("token", SignUtil.generateSign("longhai/vehicle/canRentCars2", params));
        new GetMapCarListModel(this, params, 17);
    }

    /**
     * The answer is request 1117, which clears the reminder state on success.
     */
    public void cancelNotifyTask(String taskId) {
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("id", taskId);
        params.put("token", SignUtil.generateSign("longhai/carTaskManager/cancelTimerTask", params));
        new CancelNotifyTaskModel(this, params, 1117);
    }

    /**
     * Used both by reminder entry points, with a dialog, and by onResume, without one; the answer
     * is request 1116.
     */
    public void loadNotifyTask(boolean showNetDialog) {
        RequestMap params = new RequestMap();
        if (showNetDialog) {
            params.setShowNetDialog(this);
        }
        params.put("customerId", UserPrefs.getUserId());
        params.put("token", SignUtil.generateSign("longhai/carTaskManager/getTimerTask", params));
        new GetNotifyTaskModel(this, params, 1116);
    }

    public void addNotifyTask() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("customerId", UserPrefs.getUserId());
        requestMap.put("timer", remindMinutes + "");
        requestMap.put("distance", remindDistance + "");
        // The reminder location is the last map center and is left out when the map has not
        // finished a move yet.
        if (mapCenter != null) {
            requestMap.put("lon", mapCenter.longitude + "");
            requestMap.put("lat", mapCenter.latitude + "");
        }
        requestMap.put("token", SignUtil.generateSign("longhai/carTaskManager/addTimerTask", requestMap));
        new AddNotifyTaskModel(this, requestMap, 1115);
    }

    /**
     * Looks up one car by id in the stored city; the answer is request 1000, which opens the pager
     * for it.
     */
    public void loadCanRentCarList(String vehicleId, boolean showDialog) {
        RequestMap params = new RequestMap();
        if (showDialog) {
            showDialog(this, true);
        }
        params.put("cityId", UserPrefs.getCityId());
        params.put("id", vehicleId);
        params.put("token", SignUtil.generateSign("longhai/vehicle/canRentCarList2New", params));
        new GetCanCarListModel(this, params, 1000);
    }

    public void loadCanRentCarsInCity(String cityId, boolean showDialog) {
        RequestMap params = new RequestMap();
        if (showDialog) {
            showDialog(this, true, "正在获取车辆信息...");
        }
        params.put("cityId", cityId);
        // The request needs the user's location; without a fix it stops with a toast and sends
        // nothing.
        if (BaseApplication.lastLocation == null) {
            toast("定位失败");
            return;
        }
        params.put("latitude", BaseApplication.lastLocation.latitude + "");
        params.put("longitude", BaseApplication.lastLocation.longitude + "");
        params.put("token", SignUtil.generateSign("longhai/vehicle/canRentCarList2New", params));
        new GetCanCarListModel(this, params, 4);
    }

    public void loadCurrentOrders(boolean showDialog) {
        RequestMap params = new RequestMap();
        String userId = UserPrefs.getUserId();
        // A stored user id of "-1" sends no request. The token is signed before orderStatus is
        // added, and the answer is request 36.
        if (userId.equals("-1")) {
            return;
        }
        if (showDialog) {
            showDialog(this, true);
        }
        params.put("customerId", UserPrefs.getUserId());
        params.put("token", SignUtil.generateSign("longhai/order/getOrderList", params));
        params.put("orderStatus", "1");
        new OrderModel(this, params, 36);
    }

    /**
     * The flag only controls the progress dialog; the answer is request 37, which may show an
     * advertisement dialog.
     */
    private void loadAdvertisements(boolean flag) {
        RequestMap params = new RequestMap();
        if (flag) {
            params.setShowNetDialog(this);
        }
        params.put("imagesType", "2");
        params.put("token", SignUtil.generateSign("longhai/advertisement/advertisementList", params));
        new AdveriseModel(this, params, 37);
    }

    /**
     * The answer is request 1111, which compares version codes.
     */
    private void loadDeviceVersion() {
        RequestMap map = new RequestMap();
        map.put("clientType", "1");
        map.put("token", SignUtil.generateSign("longhai/version/channelClient", map));
        new GetVersionModel(this, map, 1111);
    }

    /**
     * The answer is request 1113, which rebuilds carModels.
     */
    private void loadCarModels(String cityId) {
        RequestMap map = new RequestMap();
        map.put("cityId", cityId);
        map.put("token", SignUtil.generateSign("longhai/vehicle/getCarModels", map));
        new GetCarTypeModel(this, map, 1113);
    }

    @Override
    public void loadNetData(Object result, int requestCode) {
        switch (requestCode) {
            case 0: { //获取城市信息
                // A null answer for the city request is ignored, which keeps the previous city and
                // cars.
                GpsCityBean city = (GpsCityBean) result;
                if (city == null) {
                    return;
                }
                if (city.getCode().equals("10000")) {
                    GpsCityBean.DataEntity data = city.getData();
                    String cityId = data.getId(); //城市编码
                    String cityName = data.getCityName();

                    // This comparison must run before AppState.cityId is overwritten below. It
                    // compares the new city id against the previous one. Car models reload on a
                    // city change, or when carModels holds no more than the single "全部车型" entry.
                    if (!TextUtils.equals(AppState.cityId, cityId) || carModels.size() <= 1) {
                        loadCarModels(cityId);
                    }
                    // From here on, AppState.cityId holds the current city id, and the rest of this
                    // class passes it wherever a city id is expected.
                    if (TextUtils.isEmpty(AppState.cityId) || !TextUtils.equals(AppState.cityId, cityId)) {
                        AppState.cityId = cityId;
                        AppState.cityName = cityName;
                    }
                    // The push tag set holds the new city id and the alias is the stored user id,
                    // which Integer.valueOf requires to be numeric text.
                    if (needSetPushTags) {
                        needSetPushTags = false;
                        Set<String> tagSet = new HashSet<>();
                        tagSet.add(cityId);
                        JPushInterface.setTags(getApplicationContext(), Integer.valueOf(UserPrefs.getUserId()), tagSet);
                    }
                    // The share city is saved and the map cars are loaded only when both the city
                    // id and the city name are non-empty.
                    if (!TextUtils.isEmpty(cityId)) {
                        if (isNotEmpty(cityName)) {
                            if (sb == null) {
                                sb = new ShareCityBean();
                            }
                            sb.setCityName(cityName);
                            sb.setCityId(cityId);
                            UserPrefs.saveShareCity(sb);
                            loadMapCars(cityId);
                        }
                    }
                } else if (city.getCode().equals("10006")) {
                    // For answer code 10006 the city's cars, models and markers are dropped and
                    // the server message is shown.
                    vehicles.clear();
                    carModels.clear();
                    clearCarMarkers();
                    toast(city.getMessage());
                } else {
                    toast(city.getMessage());
                }
                break;
            }
            case 1: {
                GetCityCarInfoParBean carInfo = (GetCityCarInfoParBean) result;
                // Park areas are stored and redrawn only on code 10000; other codes leave the old
                // overlays.
                if (TextUtils.equals("10000", carInfo.getCode())) {
                    parkLocations = carInfo.getParkLocations();
                    drawParkOverlays();
                }
                break;
            }
            case 4: {
                dismissDialog();
                GetCanCarListBean carList = (GetCanCarListBean) result;
                if (carList == null) return;
                if ("10000".equals(carList.getCode())) {
                    GetCanCarListBean.DataBean data = carList.getData();
                    if (data == null) return;
                    List<GetCanCarListBean.DataBean.ListBean> list = data.getList();
                    // An empty car list only shows a toast and keeps the previous pager.
                    if (list == null || list.isEmpty()) {
                        toast("没有查到该车辆信息");
                        return;
                    }
                    nearbyCars.clear();
                    nearbyCars.addAll(list);
                    // The pager is built first, which also expands the sheet, then the markers are
                    // swapped for the nearby cars only.
                    buildCarInfoViews();
                    clearCarMarkers();
                    showCarMarkers(toVehicleList(list));
                } else {
                    dismissDialog();
                    toast(carList.getMessage());
                }
                break;
            }
            case 17: {
                dismissDialog();
                GetMapCarListBean carListBean = (GetMapCarListBean) result;
                if (carListBean == null) return;
                if (TextUtils.equals(carListBean.getCode(), "10000")) {
                    GetMapCarListBean.DataBean data = carListBean.getData();
                    if (data == null) return;
                    // While the sheet is expanded the city list is ignored so the nearby-car
                    // markers of the pager stay on the map.
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) return;
                    List<GetMapCarListBean.DataBean.VehicleListBean> vehicleList = data.getVehicleList();
                    // Only a changed list replaces vehicles. The parks for the current city are
                    // reloaded, the model filter is reapplied to the new beans, and then the
                    // markers are redrawn.
                    if (isVehicleListChanged(vehicleList)) {
                        vehicles.clear();
                        vehicles.addAll(vehicleList);

                        loadParkingLots(AppState.cityId);
                        applyCarVisibility();
                        clearCarMarkers();
                        showCarMarkers(vehicleList);
                        // A pending car from the launching intent is opened once the city cars are
                        // on the map.
                        if (isNotEmpty(pendingCarId)) {
                            loadCanRentCarList(pendingCarId, true);
                            pendingCarId = null;
                        }
                    }
                }
                break;
            }
            case 21: {
                CreateNewOrderTwoBean orderResult = (CreateNewOrderTwoBean) result;
                if ("10000".equals(orderResult.getCode())) {
                    CreateNewOrderTwoBean.DataEntity orderData = orderResult.getData();
                    if (orderData != null) {
                        // A successful order collapses the sheet before the success dialog opens.
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            exitOrderState();
                        }
                        showOrderSuccessDialog(orderData);
                    }
                } else if (TextUtils.equals("10005", orderResult.getCode())) {
                    showRechargeDialog(orderResult.getMessage());
                } else if (TextUtils.equals("10007", orderResult.getCode())) {
                    showGoAuthDialog(orderResult.getMessage());
                } else if (TextUtils.equals("10016", orderResult.getCode())) {
                    showAuthTwoDialog(orderResult.getMessage());
                } else if (TextUtils.equals("10008", orderResult.getCode())) {
                    showBuyMemberDialog(getString(R.string.token_pass_message));
                } else if (TextUtils.equals("10017", orderResult.getCode())) {
                    showAdditionalAuthDialog("您还未通过增强认证");
                } else if (TextUtils.equals("10018", orderResult.getCode())) {
                    showContinueWaitDialog(getString(R.string.additional_tips_message));
                } else if (TextUtils.equals("10014", orderResult.getCode())) {
                    showCancelRefundDialog(orderResult.getMessage());
                } else {
                    toast(orderResult.getMessage());
                }
                break;
            }
            case 35: {
                BaseBean baseBean = (BaseBean) result;
                toast(baseBean.getMessage());
                break;
            }
            case 36: {
                OrderBean orderBean = (OrderBean) result;
                if (orderBean.getCode().equals("10000")) {
                    OrderBean.DataEntity data = orderBean.getData();
                    List<OrderBean.DataEntity.ListEntity> list = data.getList();
                    // Each matching entry overwrites currentOrder, so the last one in the list
                    // wins. Type "0" orders always count, while type "11" orders count only when
                    // the user is the driver.
                    if (list != null && list.size() > 0) {
                        for (int i = 0, size = list.size(); i < size; i++) {
                            OrderBean.DataEntity.ListEntity item = list.get(i);
                            String orderType = item.getOrdertype();
                            if ("0".equals(orderType)) {
                                currentOrder = item;
                                rlHasOrder.setVisibility(View.VISIBLE);
                                refreshOrderInfo();
                            } else if (TextUtils.equals("11", orderType)) {
                                if (item.getIsDriver() == 1) {
                                    currentOrder = item;
                                    rlHasOrder.setVisibility(View.VISIBLE);
                                    refreshOrderInfo();
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 37: {
                AdveriseBean adberse = (AdveriseBean) result;
                if ("10000".equals(adberse.getCode())) {
                    AdveriseBean.DataBean data = adberse.getData();
                    if (data != null) {
                        List<AdveriseBean.DataBean.ListBean> list = data.getList();
                        if (list != null && list.size() > 0) {
                            List<AdveriseBean.DataBean.ListBean> result2 = new ArrayList<>();
                            // Only advertisements with an image path are kept, and the dialog
                            // opens only when at least one remains.
                            for (AdveriseBean.DataBean.ListBean bean : list) {
                                if (!TextUtils.isEmpty(bean.getImagesPath())) {
                                    result2.add(bean);
                                }
                            }
                            if (result2.size() > 0) {
                                AdversimentDialog ad = AdversimentDialog.newInstance(this, result2);
                                ad.showDialog(this, ad);
                            }
                        }
                    }
                }
                break;
            }
            case 1000: {
                dismissDialog();
                GetCanCarListBean carListBean2 = (GetCanCarListBean) result;
                // The same flow as request 4, started from a marker, push event, scan or pending
                // id.
                if (TextUtils.equals(carListBean2.getCode(), "10000")) {
                    GetCanCarListBean.DataBean data = carListBean2.getData();
                    List<GetCanCarListBean.DataBean.ListBean> list = data.getList();
                    if (list == null || list.isEmpty()) {
                        toast("没有查到该车辆信息");
                        return;
                    }
                    nearbyCars.clear();
                    nearbyCars.addAll(list);
                    buildCarInfoViews();
                    clearCarMarkers();
                    showCarMarkers(toVehicleList(list));
                } else {
                    toast(carListBean2.getMessage());
                }
                break;
            }
            case 1111: {
                GetVersionBean versionBean = (GetVersionBean) result;
                if ("10000".equals(versionBean.getCode())) {
                    // A success hands the version data to checkVersionUpdate, which shows a dialog
                    // only for a newer version.
                    checkVersionUpdate(versionBean);
                } else {
                    toast(versionBean.getMessage());
                }
                break;
            }
            case 1113: {
                CarModelBean carModelBean = (CarModelBean) result;
                if ("10000".equals(carModelBean.getCode())) {
                    // An empty model list leaves the previous models. Otherwise the "all" entry
                    // with id -1 is appended last, so a city with two models ends with three
                    // entries.
                    if (carModelBean.getData() != null && carModelBean.getData().size() > 0) {
                        carModels.clear();
                        carModels.addAll(carModelBean.getData());
                        CarModelBean.DataEntity other = new CarModelBean.DataEntity();
                        other.setName("全部车型");
                        other.setId(-1);
                        carModels.add(other);
                    }
                } else {
                    toast(carModelBean.getMessage());
                }
                break;
            }
            case 1115: {
                AddTimeTaskBean addTimeTaskBean = (AddTimeTaskBean) result;
                // After a successful add, the sliders lock and the sheet closes. The task is then
                // reloaded so the notify bar gets its status and end time.
                if ("10000".equals(addTimeTaskBean.getCode())) {
                    toast("添加成功");
                    notifyTaskId = addTimeTaskBean.getData().getId();
                    hasNotifyTask = true;
                    sbTime.setEnabled(false);
                    sbRange.setEnabled(false);
                    exitOrderState();
                    loadNotifyTask(true);
                } else {
                    toast(addTimeTaskBean.getMessage());
                }
                break;
            }
            case 1116: {
                GetTimeTaskBean getTimeTaskBean = (GetTimeTaskBean) result;
                if ("10000".equals(getTimeTaskBean.getCode())) {
                    // An id of 0 counts as no task. For an existing task, the sliders are set back
                    // from the stored values: distance 750 gives range progress 250, and 25
                    // minutes gives time progress 15. Minute values of 10 or less give progress 0.
                    if (getTimeTaskBean.getData() != null && getTimeTaskBean.getData().getId() != 0) {
                        notifyTaskId = getTimeTaskBean.getData().getId();
                        notifyTaskStatus = getTimeTaskBean.getData().getStatus();
                        notifyInvalidDate = getTimeTaskBean.getData().getInvalidDate();
                        hasNotifyTask = true;
                        remindMinutes = getTimeTaskBean.getData().getTimer();
                        tvRemindTime.setText("(" + remindMinutes + "分钟内)");
                        remindDistance = getTimeTaskBean.getData().getDistance();
                        sbRange.setProgress(remindDistance - 500);
                        if (remindMinutes > 10) {
                            sbTime.setProgress(remindMinutes - 10);
                        } else {
                            sbTime.setProgress(0);
                        }

                        // Sliders stay locked while a task exists, since the task must be
                        // cancelled before new values apply.
                        sbTime.setEnabled(false);
                        sbRange.setEnabled(false);
                        showNotifyBar();
                    } else {
                        // Without a task every reminder field goes back to its default of 10
                        // minutes and 500, and the sliders unlock.
                        notifyTaskId = 0;
                        notifyTaskStatus = 0;
                        hasNotifyTask = false;
                        remindMinutes = 10;
                        sbTime.setProgress(remindMinutes - 10);
                        remindDistance = 500;
                        sbRange.setProgress(remindDistance - 500);
                        tvRemindTime.setText("(" + remindMinutes + "分钟内)");
                        sbTime.setEnabled(true);
                        sbRange.setEnabled(true);
                        hideNotifyBar();
                    }

                    // The sheet opens here only for loads started from a reminder entry point,
                    // after the sliders show the task's values.
                    if (openSheetAfterTaskLoad) {
                        clearCarMarkers();
                        enterOrderState();
                        openSheetAfterTaskLoad = false;
                    }
                }
                break;
            }
            case 1117: {
                GetTimeTaskBean cancelTimeTaskBean = (GetTimeTaskBean) result;
                // A successful cancel resets the task id, unlocks the sliders, hides the bar and
                // closes the sheet.
                if ("10000".equals(cancelTimeTaskBean.getCode())) {
                    toast("取消成功");
                    notifyTaskId = 0;
                    hasNotifyTask = false;
                    sbTime.setEnabled(true);
                    sbRange.setEnabled(true);
                    hideNotifyBar();
                    exitOrderState();
                } else {
                    toast(cancelTimeTaskBean.getMessage());
                }
                break;
            }
            case 1118: {
                GetCarpoolStatusBean carpoolStatusBean = (GetCarpoolStatusBean) result;
                if ("10000".equals(carpoolStatusBean.getCode())) {
                    // The field keeps the whole status data for bar clicks, and the local int of
                    // the same name holds its status. Status 0 and status 1 or 2 show different
                    // texts, and other statuses leave the bar as it was.
                    carpoolStatus = carpoolStatusBean.getData();
                    int carpoolStatus = carpoolStatusBean.getData().getStatus();
                    if (carpoolStatus == 0) {
                        llCarpoolBar.setVisibility(View.VISIBLE);
                        tvCarpoolContent.setText("正在为您寻找拼车司机，确认后会及时给您通知 ");
                    } else if (carpoolStatus == 1 || carpoolStatus == 2) {
                        llCarpoolBar.setVisibility(View.VISIBLE);
                        tvCarpoolContent.setText("拼单成功，请按时到达车辆位置。");
                    }
                } else {
                    toast(carpoolStatusBean.getMessage());
                }

                break;
            }
        }
    }

    private boolean isVehicleListChanged(List<GetMapCarListBean.DataBean.VehicleListBean> vehicleList) {
        // An empty or null new list counts as unchanged, so the existing markers remain. A
        // different size counts as changed. With equal sizes only the last ids are compared, so
        // old A, B, C and new A, D, C count as unchanged.
        if (vehicleList == null || vehicleList.size() == 0) return false;
        if (vehicleList.size() != vehicles.size()) return true;
        if (vehicleList.size() == vehicles.size()) {
            GetMapCarListBean.DataBean.VehicleListBean iBean1 = vehicleList.get(vehicleList.size() - 1);
            GetMapCarListBean.DataBean.VehicleListBean iBean2 = vehicles.get(vehicles.size() - 1);
            return !TextUtils.equals(iBean1.getId(), iBean2.getId());
        }

        return true;
    }

    //查询版本更新
    private void checkVersionUpdate(GetVersionBean bean) {
        // The server version code must parse as an int and is compared with the installed
        // versionCode; the dialog opens only when the server's is higher. Parse errors and missing
        // data are caught and printed.
        if (bean == null)
            return;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            if (Integer.parseInt(bean.getData().getVersionCode()) > pi.versionCode) {
                showUpdateDialog(bean);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(GetVersionBean bean) {
        // An isForced value of "1" makes the update forced: the second button is labelled exit and
        // closes the app. Otherwise it is labelled cancel and its handler does nothing.
        final boolean needupdate = bean.getData().getIsForced().equals("1") ? true : false;
        String updateNum = "版本号：" + bean.getData().getVersionName();
        String upadteContent = TextUtils.isEmpty(bean.getData().getInstruction()) ? null : "更新内容：\n" + bean.getData().getInstruction();

        try {
            final TipDialog dialog = new TipDialog(this, "升级提示", updateNum + (upadteContent == null ? "" : "\n" + upadteContent), "升级", needupdate ? "退出" : "取消", new TipDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    // Upgrading opens the download dialog with this activity as listener, so its
                    // choice comes back in onUpdateChoice.
                    UpdateDialog updateDialog = new UpdateDialog(NewMainActivity.this, bean.getData());
                    updateDialog.setOnUpdateListener(NewMainActivity.this);
                    updateDialog.show();
                }
            }, new TipDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    if (needupdate) {
                        AppManager.getInstance().exitApp((Context) NewMainActivity.this);
                    }
                }
            });
            // The dialog cannot be dismissed by tapping outside or by back, so the user has to
            // pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.setMessageGravity(3);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<GetMapCarListBean.DataBean.VehicleListBean> toVehicleList(List<GetCanCarListBean.DataBean.ListBean> list) {
        // Copies the can-rent cars into map vehicle beans so the same marker code can draw them.
        // The text flags for event, red packet, recommendation and energy become ints, and an
        // empty or null input gives an empty list.
        List<GetMapCarListBean.DataBean.VehicleListBean> vehicleList = new ArrayList<>();
        if (list == null || list.size() == 0) return vehicleList;
        for (GetCanCarListBean.DataBean.ListBean bean :
                list) {
            GetMapCarListBean.DataBean.VehicleListBean item = new GetMapCarListBean.DataBean.VehicleListBean();
            item.setId(bean.getId());
            item.setSn(bean.getSn());
            item.setLatitude(bean.getLatitude());
            item.setLongitude(bean.getLongitude());
            item.setIsOpenEvent(string2Int(bean.getIsOpenEvent()));
            item.setIsredpack(string2Int(bean.getIsredpack()));
            item.setIsRecommand(string2Int(bean.getIsRecommand()));
            item.setVehicleEnergy(string2Int(bean.getVehicleEnergy()));
            item.setIcongroup(bean.getIcongroup());
            vehicleList.add(item);
        }
        return vehicleList;
    }

    private void stopLocationUpdates() {
        // Paired with startLocationUpdates: onPause stops the client, hides the location layer and
        // detaches the listener.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        locationClient.unRegisterLocationListener(this);
    }

    private void startLocationUpdates() {
        // Called from onResume once permission is known; it re-attaches the listener before
        // starting the client.
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(this); // 注册监听函数
        locationClient.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch of the running screen stores its car id, read from the "data" bundle, so
        // the next city car answer can open it.
        if (intent != null && intent.getBundleExtra("data") != null) {
            pendingCarId = intent.getBundleExtra("data").getString("data");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("onResume");
        foreground = true;
        // The location permission is requested only on the first resume; later resumes rely on
        // locationPermitted.
        if (firstResume) {
            NewMainPermissions.checkLocationPermission(this);
            firstResume = false;
        }
        if (bMapView != null) {
            bMapView.onResume();
        }

        if (locationPermitted) {
            startLocationUpdates();
        } else {
            toast("需要定位权限");
        }

        // The order bar is cleared before reloading, so an order finished elsewhere disappears
        // unless the order list answer sets it again.
        clearCurrentOrder();

        // Orders, the reminder task and the carpool status are refreshed on every resume for
        // logged-in users, without progress dialogs.
        if (UserPrefs.isLoggedIn()) {
            loadCurrentOrders(false);
            loadNotifyTask(false);
            loadCarpoolStatus();
        }
    }

    /**
     * The answer is request 1118, which updates the carpool bar.
     */
    private void loadCarpoolStatus() {
        RequestMap params = new RequestMap();
        params.put("customerId", UserPrefs.getUserId());
        params.put("token", SignUtil.generateSign("longhai/order/getCarpoolStatus", params));
        new GetCarpoolStatusModel(this, params, CODE_CARPOOL_STATUS);
    }

    private void clearCurrentOrder() {
        // The bars are hidden only when an order was shown and the view is bound.
        if (currentOrder != null && rlHasOrder != null) {
            currentOrder = null;
            rlHasOrder.setVisibility(View.GONE);
            llCarpoolBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates stop while the screen is in the background and restart in onResume.
        stopLocationUpdates();
        foreground = false;
        if (bMapView != null) bMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket service is unbound only when a binder was received, and the map and route
        // search release their native resources.
        if (socketBinder != null) unbindSocketService();
        destroyed = true;
        if (bMapView != null) bMapView.onDestroy();
        if (routePlanSearch != null) routePlanSearch.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled. An expanded sheet is collapsed,
        // otherwise the double-press exit logic runs, and super is skipped so the activity is not
        // finished directly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                exitOrderState();
            } else {
                handleBackPress();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        // A second press within two seconds exits the app. The first press shows a hint and posts
        // message 1101 after 2000 ms to re-arm the flag.
        if (backPressedOnce) {
            AppManager.getInstance().exitApp((Context) NewMainActivity.this);
        } else {
            ToastUtil.showToast(getApplication(), "再按一次返回键退出");
            backPressedOnce = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1101);
                }
            }, 2000);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1101 re-arms the double-back exit, and message 1102 resolves the city for
            // the current map center without a dialog.
            switch (msg.what) {
                case 1101:
                    backPressedOnce = false;
                    break;
                case 1102:
                    loadGpsCity(String.valueOf(mapCenter.latitude), String.valueOf(mapCenter.longitude), false);
                    break;
            }
        }
    };
    Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            // The reload center is recorded before the city lookup, so later map moves are
            // measured against it in onMapStatusChangeFinish.
            AppState.currentLocation = mapCenter;
            handler.sendEmptyMessage(1102);
        }
    };


    @OnPermissionDenied("android.permission.ACCESS_FINE_LOCATION")
    void onLocationPermissionDenied() {
        toast("需要位置权限");
    }

    @OnNeverAskAgain("android.permission.ACCESS_FINE_LOCATION")
    void onLocationNeverAskAgain() {
        AppUtil.showOpenSettingsDialog(this, "需要位置权限");
    }

    @OnPermissionDenied("android.permission.CAMERA")
    void onCameraPermissionDenied() {
        toast("需要相机权限");
    }

    @OnNeverAskAgain("android.permission.CAMERA")
    void onCameraNeverAskAgain() {
        AppUtil.showOpenSettingsDialog(this, "需要相机权限");
    }

    /**
     * Granting only sets the flag; location updates start on the next onResume.
     */
    @NeedsPermission("android.permission.ACCESS_FINE_LOCATION")
    void onLocationPermissionGranted() {
        locationPermitted = true;
    }

    /**
     * Redraws every park area from parkLocations. Type 1 draws a circle at the first point with
     * the given radius, or 0 when the radius is empty. Types 2 and 3 draw a polygon from the
     * points that have both coordinates, when there are at least three. Other types are skipped.
     * Each overlay is recorded with its park so that clearing can remove it.
     */
    public void drawParkOverlays() {
        // Old overlays are removed first so repeated answers do not stack duplicates.
        clearParkOverlays();
        if (parkLocations == null) return;
        for (GetCityCarInfoParBean.ParkLocationsEntity item : parkLocations) {
            List<GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity> carRangelist = item.getCarRangelist();
            int parktype = item.getParktype();
            if (parktype == 1) {
                String radius = isNotEmpty(item.getRadius()) ? item.getRadius() : "0";
                // The radius text is parsed and then truncated to int for the circle, so "150.7"
                // draws a 150 radius.
                double rd = NumberUtils.parseDoubleSafe(radius);

                if (carRangelist != null && carRangelist.size() > 0) {
                    GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity listEntity = carRangelist.get(0);
                    double lat = 0;
                    double lng = 0;
                    try {
                        // 经纬度任一解析失败时都按 (0, 0) 处理
                        double parsedLat = Double.valueOf(listEntity.getLatitude());
                        lng = Double.valueOf(listEntity.getLongitude());
                        lat = parsedLat;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LatLng center = new LatLng(lat, lng);

                    CircleOptions options = new CircleOptions()
                            .fillColor(getResources().getColor(R.color.map_park_green_air))
                            .center(center)
                            .stroke(new Stroke(2, getResources().getColor(R.color.map_park_green_stroke)))
                            .radius((int) rd);

                    Overlay overlay = baiduMap.addOverlay(options);
                    parkOverlayMap.put(overlay, item);
                }
            } else if (parktype == 2 || parktype == 3) {
                if (carRangelist != null && carRangelist.size() > 0) {
                    List<LatLng> parkPoints = new ArrayList<>();
                    for (int i = 0, size = carRangelist.size(); i < size; i++) {
                        GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity e = carRangelist.get(i);
                        String strLatitude = e.getLatitude();
                        String strLongitude = e.getLongitude();
                        if (isNotEmpty(strLatitude) && isNotEmpty(strLongitude)) {
                            double latitude = Double.parseDouble(strLatitude);
                            double longitude = Double.parseDouble(strLongitude);
                            LatLng latLng = new LatLng(latitude, longitude);
                            parkPoints.add(latLng);
                        }
                    }

                    // A polygon needs at least three valid points, so areas with fewer are
                    // skipped.
                    if (parkPoints.size() < 3) {
                        continue;
                    }
                    PolygonOptions options = new PolygonOptions()
                            .points(parkPoints)
                            .stroke(new Stroke(2, getResources().getColor(R.color.map_park_green_stroke)))
                            .fillColor(getResources().getColor(R.color.map_park_green_air));
                    Overlay overlay = baiduMap.addOverlay(options);
                    parkOverlayMap.put(overlay, item);
                }
            }
        }
    }

    /**
     * The parameter shadows the field of the same name, so callers may pass the nearby-car list
     * instead of the city list. Markers are added on top of the existing ones, which is why
     * callers clear first; an empty or null list only clears.
     */
    public synchronized void showCarMarkers(List<GetMapCarListBean.DataBean.VehicleListBean> vehicles) {
        if (vehicles == null || vehicles.isEmpty()) {
            clearCarMarkers();
            return;
        }

        for (int i = 0, size = vehicles.size(); i < size; i++) {
            GetMapCarListBean.DataBean.VehicleListBean item = vehicles.get(i);
            // Cars without coordinates or hidden by the model filter get no marker, and bad
            // coordinate text is caught per car so the rest still draw.
            if (TextUtils.isEmpty(item.getLatitude()) || TextUtils.isEmpty(item.getLongitude())) {
                continue;
            }
            if (!item.isShow()) continue;

            BitmapDescriptor icon = null;
            try {
                double lat = Double.valueOf(item.getLatitude());
                double lng = Double.valueOf(item.getLongitude());
                // Carpool status 20 takes precedence over every event or recommendation icon.
                if (item.getStatus() == 20) { // 拼车车辆标记
                    icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_carpool);
                } else if (int2Boolean(item.getIsOpenEvent()) && int2Boolean(item.getIsredpack())) {
                    int fuelType = item.getVehicleEnergy();//0 电动 1 燃油
                    if (int2Boolean(item.getIsRecommand())) {
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_rec_car_packet);
                    } else if (fuelType == 0) {
                        icon = item.getIcongroup() == 1 ? BitmapDescriptorFactory.fromResource(R.mipmap.ic_ele_car_packet_1) : BitmapDescriptorFactory.fromResource(R.mipmap.icon_red_cup);
                    } else {
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_red_cup);
                    }
                } else if (int2Boolean(item.getIsOpenEvent())) {
                    int fuelType = item.getVehicleEnergy();
                    if (int2Boolean(item.getIsRecommand())) { // 推荐车辆标记
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_rec_car_gold);
                    } else if (fuelType == 0) {
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gold_cup);
                    } else {
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gold_cup);
                    }
                } else {
                    int fuelType = item.getVehicleEnergy();
                    // Without an event, recommended cars get the plain recommended icon, cars with
                    // energy 0 get the icon selected by their icon group, and other cars get the
                    // fuel icon.
                    if (int2Boolean(item.getIsRecommand())) { // 推荐车辆标记
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_rec_car);
                    } else if (fuelType == 0) { // 不推荐电动车辆标记
                        icon = item.getIcongroup() == 1 ? BitmapDescriptorFactory.fromResource(R.mipmap.ic_ele_car_1) : BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_cup);
                    } else {
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_cup);
                    }
                }

                LatLng latLng = new LatLng(lat, lng);
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(icon).animateType(MarkerOptions.MarkerAnimateType.grow);
                Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
                // The marker is mapped to its vehicle so onMarkerClick can look it up.
                carMarkerMap.put(marker, item);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The descriptor is recycled after its marker has been added, and also when
                // parsing failed before any marker existed.
                if (icon != null) {
                    icon.recycle();
                }
            }
        }
    }

    public void clearParkOverlays() {
        // Every recorded overlay is removed from the map and the map entries are cleared with it.
        if (parkOverlayMap != null && !parkOverlayMap.isEmpty()) {
            for (Overlay overlay : parkOverlayMap.keySet()) {
                overlay.remove();
            }
            parkOverlayMap.clear();
        }
    }

    public void clearRouteOverlay() {
        // Removes the route from the map; the overlay object itself stays in routeOverlay until
        // the next route answer replaces it.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }

    public void clearCarMarkers() {
        // Removes each car marker and then empties the marker-to-vehicle map, so old markers can
        // no longer be clicked into stale cars.
        if (carMarkerMap != null && !carMarkerMap.isEmpty()) {
            for (Marker key : carMarkerMap.keySet()) {
                key.remove();
            }
            carMarkerMap.clear();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to the permission helper, which calls the annotated granted,
        // denied or never-ask methods.
        NewMainPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner results carry a type: 1 holds the scanned text, and 2 means the code could not
        // be read.
        if (requestCode == 333) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    handleScanResult(bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 334) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    loadCanRentCarList(data.getStringExtra("data"), true);
                }
            }
        }
    }

    private void handleScanResult(String url) {
        if (NumberUtils.isBlank(url)) {
            return;
        }
        // Only http and https links are opened, in a web page that returns through request 334;
        // any other text shows a toast.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", url);
            startActivityForResult(intent, 334);
        } else {
            toast("无法识别信息");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false in every path lets the map apply its default marker handling. Markers
        // not in carMarkerMap are ignored.
        if (!UserPrefs.isLoggedIn()) {
            goPage(LoginActivity.class);
            return false;
        }
        GetMapCarListBean.DataBean.VehicleListBean iBean = carMarkerMap.get(marker);
        if (iBean == null) {
            return false;
        }

        // Carpool cars, with status 20, open the apply page with a false flag, and other cars are
        // loaded through request 1000.
        if (iBean.getStatus() == 20) { // 拼车车辆标记
            Bundle bundle = new Bundle();
            bundle.putString("data", iBean.getId());
            bundle.putBoolean("key_flag", false);
            goPage(UserApplyCarpoolActivity.class, bundle);
        } else {
            loadCanRentCarList(iBean.getId(), true);
        }

        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map closes an open sheet.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            exitOrderState();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    private void buildCarInfoViews() {
        // Runs only with at least one nearby car, so nearbyCars.get(0) below always has an
        // element.
        if (nearbyCars == null || nearbyCars.size() == 0) return;
        carInfoViews.clear();
        for (final GetCanCarListBean.DataBean.ListBean car : nearbyCars) {
            View view = getLayoutInflater().inflate(R.layout.item_car_info, null);

            TextView tvCarName = (TextView) view.findViewById(R.id.tv_car_name);
            TextView tvEndurance = (TextView) view.findViewById(R.id.tv_endurance);
            TextView tvCarNum = (TextView) view.findViewById(R.id.tv_car_num);
            TextView tvCarType = (TextView) view.findViewById(R.id.tv_car_type);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            TextView tvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);
            TextView tvMileagePrice = (TextView) view.findViewById(R.id.tv_mileage_price);
            TextView tvCarInsurance = (TextView) view.findViewById(R.id.tv_car_insurance);
            TextView tvDriverInsurance = (TextView) view.findViewById(R.id.tv_driver_insurance);
            TextView tvRequired = (TextView) view.findViewById(R.id.tv_required);
            ImageView ivCarLogo = (ImageView) view.findViewById(R.id.iv_car_logo);
            ImageView ivSpecialOfferTips = (ImageView) view.findViewById(R.id.iv_special_offer_tips);
            ImageView ivLearnMore = (ImageView) view.findViewById(R.id.iv_learn_more);
            ImageView ivCarGuide = (ImageView) view.findViewById(R.id.iv_car_guide);
            CheckBox cbCheck = (CheckBox) view.findViewById(R.id.cb_check);

            String categoryName = car.getCategoryName();
            String carNum = car.getCarNum();
            String carLife = car.getCarLife();
            String dianliang = car.getDianliang();
            String minutePrice = car.getMinutePrice();
            String kmsPrice = car.getKmsPrice();
            String vehicleEnergy = car.getVehicleEnergy();
            String priceUnit = car.getPriceUnit();
            int minuteDiscount = car.getMinuteDiscount();
            int mileageDiscount = car.getMileageDiscount();

            // The first call combines minuteDiscount with 100.0 and the second combines the
            // rounded minute price with that result, giving the struck-through original price.
            double discount = NumberUtils.divide2(minuteDiscount, 100.0);
            double originalPrice = NumberUtils.divide2(NumberUtils.roundToTwoDecimals(minutePrice), discount);

            // Only when both discounts are 100 is the plain layout used. A minute discount of 100
            // with a mileage discount of 90 still shows the offer layout, whose price and mileage
            // texts are joined by brackets.
            if (minuteDiscount == 100 && mileageDiscount == 100) { //租车无优惠
                ivSpecialOfferTips.setVisibility(View.INVISIBLE);
                tvOriginalPrice.setVisibility(View.GONE);
                if (isNotEmpty(priceUnit)) {
                    tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/" + priceUnit);
                } else {
                    tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/分钟");
                }
                tvMileagePrice.setText("+ ￥" + NumberUtils.roundToTwoDecimals(kmsPrice) + "/公里");
            } else {//租车有优惠
                ivSpecialOfferTips.setVisibility(View.VISIBLE);
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (isNotEmpty(priceUnit)) {
                    tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/" + priceUnit + "(");
                    tvOriginalPrice.setText("￥" + originalPrice + "/" + priceUnit);
                } else {
                    tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/分钟(");
                    tvOriginalPrice.setText("￥" + originalPrice + "/分钟");
                }
                tvMileagePrice.setText(")+ ￥" + NumberUtils.roundToTwoDecimals(kmsPrice) + "/公里");
            }
            tvCarName.setText(categoryName);
            tvCarNum.setText(carNum);
            if (TextUtils.equals("0", vehicleEnergy)) {
                tvCarType.setTextColor(getResources().getColor(R.color.main_color));
                tvCarType.setText("新能源车");
            } else {
                tvCarType.setTextColor(getResources().getColor(R.color.text_common_color));
                tvCarType.setText("燃油车");
            }
            // Range text comes first when carLife is set and not "0". Otherwise the charge or fuel
            // level is shown according to the energy type, and "无" when neither is known.
            if (isNotEmpty(carLife) && !TextUtils.equals("0", carLife)) {
                tvEndurance.setText("续航约" + carLife + "公里");
            } else if (isNotEmpty(dianliang)) {
                if (TextUtils.equals("0", vehicleEnergy)) {
                    tvEndurance.setText("电量约" + dianliang);
                } else {
                    tvEndurance.setText("油量约" + dianliang);
                }
            } else {
                tvEndurance.setText("无");
            }

            if (car.getInsuranceList() != null && car.getInsuranceList().size() > 0) {
                tvCarInsurance.setVisibility(View.VISIBLE);
                tvRequired.setVisibility(View.VISIBLE);
                tvCarInsurance.setText("保    险 ￥" + car.getInsuranceList().get(0).getInsuranceMoney() + "/单（24小时）");
                // The first insurance entry is stored on the car bean, which is where submitOrder
                // gets its compulsory insurance id.
                car.setCarInsuranceId(car.getInsuranceList().get(0).getId());
            } else {
                tvCarInsurance.setVisibility(View.INVISIBLE);
                tvRequired.setVisibility(View.INVISIBLE);
                tvCarInsurance.setText("");
            }
            if (car.getServiceList() != null && car.getServiceList().size() > 0) {
                cbCheck.setVisibility(View.VISIBLE);
                tvDriverInsurance.setVisibility(View.VISIBLE);
                tvDriverInsurance.setText(car.getServiceList().get(0).getInsuranceName() + " ￥" + car.getServiceList().get(0).getInsuranceMoney() + "/单（24小时）");
            } else {
                tvDriverInsurance.setVisibility(View.INVISIBLE);
                cbCheck.setVisibility(View.INVISIBLE);
            }
            String uri = "http://rental.example/" + car.getCategoryImg();
            Glide.with(this).load(uri)
                    .placeholder(R.drawable.icon_car_default)
                    .error(R.drawable.icon_car_default)
                    .into(ivCarLogo);

            cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking stores the first service entry's id as driver insurance, and
                    // unchecking stores empty text, so submitOrder then leaves it out.
                    if (isChecked) {
                        car.setDriverInsuranceId(car.getServiceList().get(0).getId());
                    } else {
                        car.setDriverInsuranceId("");
                    }
                }
            });
            ivLearnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeeInfoActivity.start(NewMainActivity.this);
                }
            });
            ivCarGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each car opens its own guide page when it has one, and a fallback help page
                    // otherwise.
                    if (isNotEmpty(car.getGuide())) {
                        WebActivity.start(NewMainActivity.this, car.getGuide());
                    } else {
                        WebActivity.start(NewMainActivity.this, "http://rental.example/longhai/jsp/customer/helpView.jsp?id=1");
                    }
                }
            });
            carInfoViews.add(view);
        }
        pagerAdapter = new HomeViewPagerAdapter(carInfoViews);

        // The index is reset before the new adapter is set. The first car gets the same route,
        // geocode and activity-bar calls below that onPageSelected makes for later pages.
        currentCarIndex = 0;
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        // Opening the sheet here is what shows the pager after a can-rent answer, and it hides the
        // has-order bar while cars are listed.
        enterOrderState();
        if (rlHasOrder.getVisibility() == View.VISIBLE) {
            rlHasOrder.setVisibility(View.GONE);
        }
        bubbleText = "";
        searchWalkingRoute(nearbyCars.get(0));
        reverseGeoCodeCar(nearbyCars.get(0));
        showActivityBar(nearbyCars.get(0));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Without a network nothing happens, so mapCenter keeps the last value from an online
        // move.
        if (!AppUtil.isNetworkAvailable((Context) this)) {
            return;
        }
        if (ivThumbtack.getVisibility() == View.VISIBLE) {
            playThumbtackBounce();
        }
        mapCenter = mapStatus.target;
        // Reloads run only while browsing. A pending reload is cancelled, and a new one is
        // scheduled 700 ms later when no reload center exists or the new center is at least 5000.0
        // away by calculateDistance. Smaller moves only count up settleCount. Repeated drags
        // within 700 ms therefore cause only one lookup.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            handler.removeCallbacks(reloadRunnable);
            double distance = 0.0;
            if (AppState.currentLocation != null) {
                distance = MapProjectionUtil.calculateDistance(mapCenter.latitude, mapCenter.longitude, AppState.currentLocation.latitude, AppState.currentLocation.longitude);
            }
            if (AppState.currentLocation == null || distance >= 5000.0) {
                AppState.settleCount = 0;
                handler.postDelayed(reloadRunnable, 700);
            } else {
                AppState.settleCount++;
            }
        }
    }

    private void playThumbtackBounce() {
        // The thumbtack lifts 20 pixels with an overshoot over 500 ms and snaps back when the
        // animation ends, since fillAfter is not set.
        Animation scaleAnimation = new TranslateAnimation(0, 0, 0, -20f);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setDuration(500);
        ivThumbtack.startAnimation(scaleAnimation);
    }

    private void showNotifyBar() {
        llNotifyBar.setBackgroundResource(R.drawable.bg_activity_bar_green);
        llNotifyBar.setVisibility(View.VISIBLE);
        // Status 0 shows the enabled text, with the end time when one is known; any other status
        // shows the cars-nearby text.
        if (notifyTaskStatus == 0) {
            if (notifyInvalidDate != 0) {
                tvNotifyContent.setText("已经为您开启了智能提醒，有车后会及时通知您(截止时间 " + DateImageUtil.formatTimestampWithPattern(notifyInvalidDate + "", "HH:mm") + ")");
            } else {
                tvNotifyContent.setText("已经为您开启了智能提醒，有车后会及时通知您");
            }

        } else {
            tvNotifyContent.setText("您的附近已有车辆，请及时查看");
        }
    }

    private void hideNotifyBar() {
        llNotifyBar.setVisibility(View.GONE);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        clearRouteOverlay();//清除所有路径
        // A failed search shows a toast, and an answer that arrives after the sheet has closed is
        // dropped.
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //未找到结果
            ToastUtil.showToast(this, "未找到结果");
            return;
        }
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) return;
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<WalkingRouteLine> routeLines = walkingRouteResult.getRouteLines();
            if (routeLines != null && routeLines.size() > 0) {
                // Only the first route line is drawn, and the view zooms to fit it in the width
                // and in the height reduced by 340 dp.
                walkingRouteLine = routeLines.get(0);
                routeOverlay = new RouteOverlay(baiduMap);
                routeOverlay.setData(walkingRouteLine);
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan(width, height - DisplayUtils.dpToPx(this, 340));
                if (nearbyCars.size() > currentCarIndex) {
                    int dration = walkingRouteLine.getDuration();
                    int durationHour = dration / 3600;
                    String routeContent = "";
                    // The walking time is split from seconds: 4000 s gives 1 hour 6 minutes, and
                    // 500 s gives 8 minutes.
                    if (durationHour != 0) {
                        routeContent = "步行" + durationHour + "小时" + dration % 3600 / 60 + "分钟";
                    } else {
                        routeContent = "步行" + dration / 60 + "分钟";
                    }

                    int distance = walkingRouteLine.getDistance();
                    String routeDistance = "";
                    // Under 1000 the distance is shown in meters; from 1000 on it is integer
                    // kilometers, so 2500 shows 2.
                    if (distance < 1000) {
                        routeDistance = "距离" + distance + "米";
                    } else {
                        routeDistance = "距离" + distance / 1000 + "公里";
                    }
                    double carLat = NumberUtils.parseDoubleSafe(nearbyCars.get(currentCarIndex).getLatitude());
                    double carLng = NumberUtils.parseDoubleSafe(nearbyCars.get(currentCarIndex).getLongitude());

                    String bubbleMsg = routeContent + "," + routeDistance;
                    // When the address is already stored, any older walking line after the newline
                    // is dropped, the new line is appended and the bubble is shown. Otherwise only
                    // the walking line is kept for the address answer to prefix.
                    if (isNotEmpty(bubbleText)) {
                        if (bubbleText.contains("\n")) { // 去除已经有步行路线之类的的信息
                            if (bubbleText.contains("步行") && bubbleText.indexOf("步行") != 0) {
                                bubbleText = bubbleText.substring(0, bubbleText.indexOf("\n"));
                            }
                        }
                        bubbleText = bubbleText + "\n" + bubbleMsg;
                        showBubble(carLat, carLng, bubbleText);
                    } else {
                        bubbleText = bubbleMsg;
                    }
                }
            }
        }
    }

    private void showOrderSuccessDialog(CreateNewOrderTwoBean.DataEntity orderData) {
        ConfirmDialog orderSuccessDialog = new ConfirmDialog(NewMainActivity.this, R.mipmap.ic_dialog_head_car, "下单成功", orderData.getContent(), "知道了", null, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                // Confirming opens the route page of the new order and posts an event to hide the
                // slide panel; a missing order id does nothing.
                String orderId = orderData.getOrderId();
                if (isNotEmpty(orderId)) {
                    OrderLineActivity.start(NewMainActivity.this, orderId);
                    EventBus.getDefault().post("cn.belviro.ttcx_hide_slidepanel");
                }
            }
        }, null);
        orderSuccessDialog.setCancelable(false);
        orderSuccessDialog.show();
    }

    private void showCancelRefundDialog(String message) {
        // Confirming withdraws the membership cancellation through request 35, whose answer only
        // shows the message.
        new ConfirmDialog(this, "提示", message, "撤回退会申请", "我再想想", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                cancelOutMember();
            }
        }, null).show();
    }

    private void cancelOutMember() {
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        String userId = UserPrefs.getUserIdValue();
        // The user id goes under the key "customeid" and no token is added to this request.
        params.put("customeid", userId);
        new CancelOutMemberModel(this, params, 35);
        LogUtils.log("---取消退会(租车时)-->用户：" + userId);
    }

    private void showRechargeDialog(String message) {
        new ConfirmDialog(this, "提示", message, "去充值", "知道了", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                //跳转到账户界面
                MemberUserInfoBean.DataEntity userInfo = new MemberUserInfoBean.DataEntity();
                userInfo.setId(UserPrefs.getUserId());
                userInfo.setMemberType(UserPrefs.getMemberType());
                userInfo.setIdentityApprove(UserPrefs.getIdentityApprove());
                // An empty stored enterprise flag counts as a non-enterprise user. Any other value
                // is parsed with Integer.valueOf, so it must be numeric text.
                String isEnterprise = UserPrefs.getIsEnterprise();
                userInfo.setIsCompany(TextUtils.isEmpty(isEnterprise) ? 0 : Integer.valueOf(isEnterprise));
                EvAccountActivity.start(NewMainActivity.this, userInfo);
            }
        }, null).show();
    }

    private void showContinueWaitDialog(String message) {
        // The first listener slot is null, and the listener in the second slot, paired with the
        // skip label, opens the member payment page.
        new ConfirmDialog(this, "提示", message, "继续等待", "跳过认证", null, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                gotoActivity(MemberPayActivity.class);
            }
        }).show();
    }

    private void showGoAuthDialog(String message) {
        new ConfirmDialog(this, "提示", message, "去认证", "知道了", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                gotoActivity(AuthStepOneActivity.class);
            }
        }, null).show();
    }

    private void showAuthTwoDialog(String message) {
        new ConfirmDialog(this, "提示", message, "去认证", "知道了", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                gotoActivity(AuthStepTwoActivity.class);
            }
        }, null).show();
    }

    private void showBuyMemberDialog(String message) {
        new ConfirmDialog(this, "提示", message, "购买会员", "我再想想", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                gotoActivity(AdditionalAuthActivity.class);
            }
        }, null).show();
    }

    private void showAdditionalAuthDialog(String message) {
        new ConfirmDialog(this, "提示", message, "去认证", "我再想想", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                gotoActivity(AdditionalAuthActivity.class);
            }
        }, null).show();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //未找到相关结果
            toast("未找到结果");
            return;
        }
        // The address joins district, street and street number. If the bubble already holds text,
        // everything up to the first newline is dropped and the new address is put in front, for
        // example address, then newline, then walking line. Otherwise only the address is stored
        // for the route answer.
        String address = reverseGeoCodeResult.getAddressDetail().district + reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber;
        if (isNotEmpty(bubbleText)) {
            if (bubbleText.contains("\n")) {// 去除已经有步行路线之类的的信息
                bubbleText = bubbleText.substring(bubbleText.indexOf("\n") + 1, bubbleText.length());
            }
            bubbleText = address + "\n" + bubbleText;
            // The bubble is placed at the location returned by the geocoder, which is the car
            // position that was looked up.
            showBubble(reverseGeoCodeResult.getLocation().latitude, reverseGeoCodeResult.getLocation().longitude, bubbleText);
        } else {
            bubbleText = address;
        }

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onUpdateChoice(boolean isExit) {
        // Exiting from the update dialog finishes every activity kept by the app manager;
        // otherwise nothing happens.
        if (isExit) {
            AppManager.getInstance().finishAll();
        }
    }
}
