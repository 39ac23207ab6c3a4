/*
 * Shows one passenger's carpool ride, with the map, the driver and car details, the fare panel and
 * actions to board or cancel. onCreate reads the order id, car id, order group id and a status
 * from the launching intent, then sends an order-detail request (tag 101) and a car-list request
 * (tag 227). Every network reply comes back through loadNetData, which switches on the request
 * tag. Car data places markers and starts a driving-route search whose result is drawn by a
 * RouteOverlay. Order data fills either the countdown and price panel or the billing panel. While
 * the activity is resumed, a handler loop reloads the order detail every 40 s.
 */
package cn.belviro.ttcx.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.BaseBean;
import cn.belviro.ttcx.bean.GetCanCarListBean;
import cn.belviro.ttcx.bean.OrderDetailBean;
import cn.belviro.ttcx.map.RouteOverlay;
import cn.belviro.ttcx.model.DriverCancelCarpoolModel;
import cn.belviro.ttcx.model.GetCanCarListModel;
import cn.belviro.ttcx.model.OrderDetailModel;
import cn.belviro.ttcx.model.PassengerGetOnModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.ArcHead;
import cn.belviro.ttcx.widget.ConfirmDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bumptech.glide.Glide;
import com.zalleria.library.util.DisplayUtils;
import com.zalleria.library.view.wheel.JudgeDate;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/** 用户顺风车
 *
 */

public class UserCarpoolActivity extends BaseActivity implements NetDataCallback {
    @BindView(R.id.activity_bottom_sheet)
    CoordinatorLayout activityBottomSheet;
    @BindView(R.id.arc_view)
    ArcHead arcView;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.iv_close_map)
    ImageView ivCloseMap;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.iv_driver_logo)
    ImageView ivDriverLogo;
    @BindView(R.id.tv_user_point)
    TextView tvUserPoint;
    @BindView(R.id.tv_user_point_title)
    TextView tvUserPointTitle;
    @BindView(R.id.ll_call_driver)
    LinearLayout llCallDriver;
    @BindView(R.id.nested_view)
    NestedScrollView nestedView;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.iv_learn_more)
    ImageView ivLearnMore;
    @BindView(R.id.iv_car_logo)
    ImageView ivCarLogo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.tv_start_info)
    TextView tvStartInfo;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.iv_special_offer_tips)
    ImageView ivSpecialOfferTips;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_mileage_price)
    TextView tvMileagePrice;
    @BindView(R.id.rl_billing)
    RelativeLayout rlBilling;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.iv_detail_cost)
    ImageView ivDetailCost;
    /**
     * Set in setupMap and used for every marker and route overlay, so setupMap has to run before
     * any car reply is bound.
     */
    private BaiduMap baiduMap;
    /**
     * Created in setupBottomSheet; handler message 224 expands it once car info has been bound.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Start, mid and end points are built in bindCarInfo from string coordinates; midPoint stays
     * null when the car has no mid coordinates.
     */
    private LatLng startPoint;
    private LatLng midPoint;
    private LatLng endPoint;

    /**
     * Comes from the "data" bundle key; when it is empty, no order-detail or boarding request is
     * sent.
     */
    private String orderId;
    private String carId;
    /**
     * startCountDown cancels any previous timer first, so at most one timer is alive through this
     * field.
     */
    private CountDownTimer countDownTimer;
    /**
     * 1 means the main button asks to confirm boarding, and 2 means it only shows an alighting
     * toast. It starts from the intent and becomes 2 after a successful boarding reply; any other
     * value leaves the button inert and its label at the layout default.
     */
    private int status;
    private UiSettings uiSettings;
    /**
     * Sent with the car-list request only when non-empty; it is required for cancelling, and a
     * blank value makes cancelOrderGroup do nothing.
     */
    private String orderGroupId;
    /**
     * Created in setupMap with routeListener attached and destroyed in onDestroy.
     */
    RoutePlanSearch routeSearch;
    /**
     * Holds the drawn route; the listener removes it before handling each new result, so at most
     * one route is drawn.
     */
    private RouteOverlay routeOverlay;

    /**
     * Each run reloads the order quietly and then posts message 225, which schedules this task
     * again, so the detail refreshes every 40 s from onResume until onPause removes both.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadOrderDetail(false);
            Message message = handler.obtainMessage();
            message.what = 225;
            handler.sendMessage(message);
        }
    };
    /**
     * Message 224 expands the bottom sheet, and message 225 schedules refreshTask again after
     * 40000 ms, which closes the refresh loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 224:
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    break;
                case 225:
                    handler.postDelayed(refreshTask, 40000);
                    break;
            }
        }
    };
    /**
     * Last order-detail reply, replaced on every tag 101 response.
     */
    OrderDetailBean orderDetail;
    /**
     * First car from the car-list reply; it stays null until that reply succeeds, which is why
     * calling the driver checks it.
     */
    GetCanCarListBean.DataBean.ListBean carItem;
    /**
     * Only driving results are handled, because bindCarInfo only issues a driving search.
     */
    OnGetRoutePlanResultListener routeListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // The old route is removed before the error check, so a failed search leaves no route,
            // while the markers, which are separate overlays, stay.
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            // Any result other than NO_ERROR returns here, so only successful results reach the
            // drawing code below.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            } else {
                routeOverlay = new RouteOverlay(baiduMap);
                // Only the first route line of the result is drawn.
                routeOverlay.setData(result.getRouteLines().get(0));

                routeOverlay.addToMap();
                // Fits the route into a span that is 340 dp shorter than the full height, keeping
                // the route out of the lower part of the screen.
                routeOverlay.zoomToSpan(width, height - DisplayUtils.dpToPx(UserCarpoolActivity.this, 340));
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_carpool);
        setToolBarVisible(View.GONE);
        orderId = this.getBundleStr("data");
        carId = this.getBundleStr("key_car_id");
        orderGroupId = this.getBundleStr("key_id");
        status = this.getIntentData().getInt("key_status");
        // Views are bound here, before setupBottomSheet and setupMap, because both use bound
        // fields straight away.
        ButterKnife.bind(this);
        setupBottomSheet();
        setupMap();
        // The detail request is quiet (no progress dialog); the car-list request shows one.
        loadOrderDetail(false);
        loadCarList();
    }


    private void setupBottomSheet() {
        // BottomSheetBehavior.from requires nestedView to be a direct child of the
        // CoordinatorLayout with a bottom-sheet behavior, and throws otherwise.
        sheetBehavior = BottomSheetBehavior.from(nestedView);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Every time the sheet reaches the expanded state, a new animation runs the map
                // margin from 0 again.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    animateMapMargin();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The button label is set only for status 1 and 2.
        if (status == 1) {
            tvStartInfo.setText("我已\n上车");
        } else if (status == 2) {
            tvStartInfo.setText("确认\n下车");
        }


    }

    private void setupMap() {
        bmapView.showZoomControls(false);
        bmapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
        baiduMap = bmapView.getMap();
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Runs after the map has loaded, when its real height is known, and puts the scale
                // control at the left edge 2 px above the bottom.
                int h = bmapView.getScaleControlViewHeight();
                int totalHeight = bmapView.getHeight();
                bmapView.setScaleControlPosition(new Point(0, totalHeight - h - 2));
            }
        });
        uiSettings = baiduMap.getUiSettings();
        // Rotation and tilt gestures are off, so the map stays flat and north-up.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(routeListener);
    }

    private void animateMapMargin() {
        // Animates the map container's bottom margin from 0 to 190 dp over 500 ms, one setMargins
        // call per frame.
        ValueAnimator animator = ValueAnimator.ofInt(0, DisplayUtils.dpToPx(this, 190));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer height = (Integer) animation.getAnimatedValue();
                ((ViewGroup.MarginLayoutParams) rlMap.getLayoutParams()).setMargins(0, 0, 0, height);
            }
        });
        animator.start();
    }

    @OnClick({R.id.ll_call_driver, R.id.tv_cancel, R.id.iv_close_map, R.id.ll_button, R.id.iv_detail_cost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_button:
                // Status 1 asks before sending the boarding request; status 2 only shows a toast
                // and sends nothing.
                if (status == 1) {
                    showConfirmBoardDialog();
                } else if (status == 2) {
                    toast("确认下车");
                }
                break;
            case R.id.ll_call_driver:
                if (carItem != null) {
                    // ACTION_DIAL opens the dialer with the driver's number filled in but does not
                    // place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carItem.getMobile())));
                }
                break;
            case R.id.tv_cancel:
                showCancelDialog();
                break;
        }
    }

    private void loadOrderDetail(boolean showDialog) {
        // A user id of "-1" means not logged in; the login screen opens and no request is sent,
        // including on quiet refreshes.
        if (UserPrefs.getUserId().equals("-1")) {
            // 未登录跳转登录界面
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
        } else {
            RequestMap map = new RequestMap();
            if (showDialog) {
                // Only callers passing true get a progress dialog; the timed refresh and the
                // countdown finish pass false.
                map.setShowNetDialog(this);
            }
            if (isNotEmpty(orderId)) {
                map.put("orderId", orderId);
                // The token is computed from the path and the map as filled so far, so any new
                // parameter must be put before this line.
                map.put("token", SignUtil.generateSign("longhai/order/getOrderDetail", map));
                // The reply is handled in loadNetData under tag 101.
                new OrderDetailModel(this, map, 101);
            }
        }

    }

    public void loadCarList() {
        RequestMap map = new RequestMap();
        // The progress dialog shown here is closed at the top of loadNetData when any reply
        // arrives.
        showDialog(this, true);
        map.put("cityId", UserPrefs.getCityId());
        map.put("id", carId);
        map.put("userId", UserPrefs.getUserId());
        // orderGroupId is added only when present, so the request also works without it.
        if (isNotEmpty(orderGroupId)) {
            map.put("orderGroupId", orderGroupId);
        }
        map.put("token", SignUtil.generateSign("longhai/vehicle/canRentCarList2New", map));

        new GetCanCarListModel(this, map, 227);
    }

    public void cancelOrderGroup(String orderGroupId) {
        // A blank id returns before any dialog or request.
        if (NumberUtils.isBlank(orderGroupId)) {
            return;
        }
        RequestMap map = new RequestMap();
        showDialog(this, true);
        map.put("id", orderGroupId);
        map.put("customerId", UserPrefs.getUserId());
        map.put("token", SignUtil.generateSign("longhai/order/cancelOrderGroup", map));

        new DriverCancelCarpoolModel(this, map, 228);
    }

    /**
     * 乘客上车确认
     */
    public void confirmPassengerGetOn() {
        // Without an order id nothing is shown or sent.
        if (NumberUtils.isBlank(orderId)) {
            return;
        }
        RequestMap map = new RequestMap();
        showDialog(this, true);
        map.put("orderId", orderId);
        map.put("customerId", UserPrefs.getUserId());
        map.put("token", SignUtil.generateSign("longhai/order/confirmByPassenger", map));

        new PassengerGetOnModel(this, map, 229);
    }

    private void showCancelDialog() {
        new ConfirmDialog(UserCarpoolActivity.this, "提示", "确认取消订单？", "确认", "取消", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                cancelOrderGroup(orderGroupId);
            }
        }, null).show();
    }

    private void showConfirmBoardDialog() {
        new ConfirmDialog(UserCarpoolActivity.this, "提示", "确认上车？", "确认", "取消", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                confirmPassengerGetOn();
            }
        }, null).show();
    }

    @Override
    public void loadNetData(Object data, int tag) {
        // Dismisses the dialog for every tag, including quiet refresh replies that never showed
        // one.
        dismissDialog();
        switch (tag) {
            case 101:
                //订单详情
                orderDetail = (OrderDetailBean) data;
                // "10000" is the success code checked for every tag.
                if ("10000".equals(orderDetail.getCode())) {
                    OrderDetailBean.DataEntity orderDetailData = orderDetail.getData();
                    // A success reply with no data is ignored without a toast.
                    if (orderDetailData == null) {
                        return;
                    }
                    showOrderDetail(orderDetailData);
                } else {
                    toast(orderDetail.getMessage());
                }
                break;
            case 227:
                //拼车车辆列表
                GetCanCarListBean listBean = (GetCanCarListBean) data;
                // TextUtils.equals stays null-safe when the reply carries no code.
                if (TextUtils.equals(listBean.getCode(), "10000")) {
                    List<GetCanCarListBean.DataBean.ListBean> list = listBean.getData().getList();
                    if (list == null || list.isEmpty()) {
                        toast("没有查到该车辆信息");
                    } else {
                        // Only the first listed car is used, even when the list holds several.
                        carItem = list.get(0);
                        bindCarInfo();
                        // Expansion is delayed 100 ms through message 224 instead of calling
                        // setState directly.
                        handler.sendEmptyMessageDelayed(224, 100);
                    }


                } else {
                    toast(listBean.getMessage());
                }
                break;

            case 228:
                //取消拼单
                BaseBean baseBean = (BaseBean) data;
                // A successful cancel closes the screen.
                if (baseBean.getCode().equals("10000")) {
                    toast("取消成功");
                    finish();
                } else {
                    toast(baseBean.getMessage());
                }
                break;
            case 229:
                //乘客上车
                BaseBean getOnBean = (BaseBean) data;
                // The server message is shown whatever the outcome.
                toast(getOnBean.getMessage());
                if (getOnBean.getCode().equals("10000")) {
                    // On success the screen switches to the alighting state locally, without
                    // reloading the order.
                    status = 2;
                    tvStartInfo.setText("确认\n下车");
                }
                break;

        }
    }

    /**
     * Fills the driver and car views, loads both images, places the markers and starts the route
     * search from the first car's data.
     */
    private void bindCarInfo() {
        String startLongitude = carItem.getStartPointLon();
        String startLatitude = carItem.getStartPointLat();
        String startName = carItem.getStartPointName();
        String midLon = carItem.getMidPointLon();
        String midLat = carItem.getMidPointLat();
        String midName = carItem.getMidPointName();
        String endLongitude = carItem.getEndPointLon();
        String endLatitude = carItem.getEndPointLat();
        String endName = carItem.getEndPointName();
        String cost = carItem.getCostSaving();
        String carTypeName = carItem.getCategoryName();
        String carNum = carItem.getCarNum();
        String driverName = carItem.getName();
        String headUrl = carItem.getImgPath();
        String genger = carItem.getGender();
        String point = carItem.getIntegrate();
        List<PlanNode> planNodes = new ArrayList<>();
        tvCarType.setText(carTypeName);
        tvCarNum.setText(carNum);
        tvDriverName.setText(driverName);
        // Gender "1" gets the female icon; any other value, null included, gets the male icon.
        if (TextUtils.equals("1", genger)) {
            tvDriverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_female, 0);
        } else {
            tvDriverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_male, 0);
        }
        tvUserPoint.setText(point);
        // The same default image is shown while loading and when loading fails.
        Glide.with(this)
                .load("http://img.carpool.example/" + headUrl)
                .placeholder(R.mipmap.ic_default_logo)
                .error(R.mipmap.ic_default_logo)
                .into(ivDriverLogo);
        Glide.with(this)
                .load("http://img.carpool.example/" + carItem.getCategoryImg())
                .placeholder(R.drawable.icon_car_default)
                .error(R.drawable.icon_car_default)
                .into(ivCarLogo);


        //判断是否存在中间点
        if (midLon != null && midLat != null) {
            // Only null excludes the mid point; an empty string still passes this check and is
            // parsed.
            midPoint = new LatLng(NumberUtils.parseDoubleSafe(midLat),
                    NumberUtils.parseDoubleSafe(midLon));
            // The mid point becomes a pass-by node, so the route goes through it between start and
            // end.
            planNodes.add(PlanNode.withLocation(midPoint));
            addMidMarker();
        }
        // LatLng takes latitude first, so the lat strings come before the lon strings.
        startPoint = new LatLng(NumberUtils.parseDoubleSafe(startLatitude),
                NumberUtils.parseDoubleSafe(startLongitude));
        endPoint = new LatLng(NumberUtils.parseDoubleSafe(endLatitude),
                NumberUtils.parseDoubleSafe(endLongitude));
        PlanNode from = PlanNode.withLocation(startPoint);

        PlanNode to = PlanNode.withLocation(endPoint);
        // The search runs asynchronously; its result arrives in
        // routeListener.onGetDrivingRouteResult.
        routeSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(from)
                .passBy(planNodes)
                .to(to));

        // Markers are added straight to the map, not to routeOverlay, so removing the route does
        // not remove them.
        addStartEndMarkers();

    }

    /**
     * Reads midPoint, so it must run only after midPoint has been assigned.
     */
    private void addMidMarker() {
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_carpool_mid);
        OverlayOptions option = new MarkerOptions()
                .position(midPoint)
                .icon(mCurrentMarker);
        baiduMap.addOverlay(option);
    }

    private void addStartEndMarkers() {
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_carpool_start);
        OverlayOptions option = new MarkerOptions()
                .position(startPoint)
                .icon(mCurrentMarker);
        baiduMap.addOverlay(option);

        BitmapDescriptor mCurrentMarker2 = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_carpool_destination);
        OverlayOptions option2 = new MarkerOptions()
                .position(endPoint)
                .icon(mCurrentMarker2);
        baiduMap.addOverlay(option2);
    }

    /**
     * The local status shadows the field. Order status 0 shows the cancel action, the prices and
     * the countdown, and 10 shows the billing panel; other values change nothing.
     */
    private void showOrderDetail(OrderDetailBean.DataEntity orderDetailData) {//显示订单详情
        String status = orderDetailData.getOrderstatus();
        if (isNotEmpty(status)) {
            int orderStatus = Integer.valueOf(status);
            switch (orderStatus) {
                case 0:
                    tvCancel.setVisibility(View.VISIBLE);
                    rlBilling.setVisibility(View.GONE);
                    llCountDown.setVisibility(View.VISIBLE);
                    String minutePrice = orderDetailData.getMinutemoney();
                    String mileagePrice = orderDetailData.getMileagemoney();
                    int minuteDis = orderDetailData.getMinutediscount();
                    int mileageDis = orderDetailData.getMileagediscount();
                    // The minute discount is a percentage, so 80 becomes 0.8, and a minute price
                    // of 1.60 then gives an original price of 1.60 / 0.8 = 2.0.
                    double disNumber = NumberUtils.divide2(minuteDis, 100.0d);
                    double originalPrice = NumberUtils.divide2(NumberUtils.roundToTwoDecimals(minutePrice), disNumber);

                    String priceUnit = orderDetailData.getPriceUnit();
                    // Both discounts at 100 means no offer is shown; either one below 100 shows
                    // the struck-through original price, which is derived only from the minute
                    // discount.
                    if (minuteDis == 100 && mileageDis == 100) {
                        ivSpecialOfferTips.setVisibility(View.INVISIBLE);
                        tvOriginalPrice.setVisibility(View.GONE);
                        if (isNotEmpty(priceUnit)) {
                            tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/" + priceUnit);
                        } else {
                            tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/分钟");
                        }
                        tvMileagePrice.setText("+ ￥" + NumberUtils.roundToTwoDecimals(mileagePrice) + "/公里");
                    } else {
                        ivSpecialOfferTips.setVisibility(View.VISIBLE);
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        // setFlags replaces every paint flag with strike-through plus
                        // anti-aliasing.
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        if (isNotEmpty(priceUnit)) {
                            // tvPrice ends with an opening bracket and tvMileagePrice starts with
                            // the closing one, so the two enclose whatever sits between them.
                            tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/" + priceUnit + "(");
                            tvOriginalPrice.setText("￥" + originalPrice + "/" + priceUnit);
                        } else {
                            tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/分钟(");
                            tvOriginalPrice.setText("￥" + originalPrice + "/分钟");
                        }
                        tvMileagePrice.setText(")+ ￥" + NumberUtils.roundToTwoDecimals(mileagePrice) + "/公里");
                    }
                    try {
                        // The countdown is in milliseconds, and a negative value counts as 0. A
                        // timer starts only for at least one whole second, so 65000 starts it and
                        // 999 does not. A value that is not a number is logged and no timer
                        // starts.
                        long countDown = Long.valueOf(orderDetailData.getCountdown());
                        if (countDown < 0) {
                            countDown = 0;
                        }
                        if (countDown / 1000 > 0) {
                            startCountDown(countDown, 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 10:
                    llCountDown.setVisibility(View.GONE);
                    rlBilling.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.INVISIBLE);
                    // Below 1 km the distance is shown in whole metres, so 0.45 becomes 450, cut
                    // off by the int cast rather than rounded.
                    double mileage = NumberUtils.roundToTwoDecimals(orderDetailData.getMileage());
                    String strordertime = orderDetailData.getStrordertime();
                    if (mileage < 1) {
                        tvMileage.setText("里程：" + (int) (mileage * 1000) + "米");
                    } else {
                        tvMileage.setText("里程：" + mileage + "公里");
                    }
                    if (isNotEmpty(strordertime)) {
                        try {
                            // A numeric time is formatted by AppUtil.formatDuration; anything else
                            // falls back to the raw text with a minutes suffix.
                            int time = Integer.valueOf(strordertime);
                            tvTime.setText("用时：" + AppUtil.formatDuration(time));
                        } catch (Exception e) {
                            tvTime.setText("用时：" + strordertime + "分钟");
                            e.printStackTrace();
                        }
                    }

                    String orderprice = orderDetailData.getOrderprice();

                    // An empty price becomes "0"; a value that does not parse drops to the catch,
                    // which shows 0 formatted.
                    try {
                        if (isNotEmpty(orderprice)) {
                            orderprice = AppUtil.formatTwoDecimals(Double.valueOf(orderprice));
                        } else {
                            orderprice = "0";
                        }
                        tvTotalCost.setText("¥ " +
                                AppUtil.formatTwoDecimals(Double.valueOf(orderprice)));
                    } catch (Exception e) {
                        tvTotalCost.setText("¥ " + AppUtil.formatTwoDecimals(Double.valueOf("0")));
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }

    /**
     * 显示倒计时
     */
    private void startCountDown(long total, long interval) {
        // Cancels any running timer first, so a later order reply restarts the countdown instead
        // of adding a second one.
        cancelCountDown();
        countDownTimer = new CountDownTimer(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick, about once per interval, rewrites the remaining time followed by the
                // fixed suffix text.
                String hours = JudgeDate.getDurationLongHourMinuteMillon(millisUntilFinished);
                tvCountDown.setText(hours + "\u540e\u5f00\u59cb\u8ba1\u8d39");
            }

            @Override
            public void onFinish() {
                // On finish the order is reloaded quietly, so the next status reply can switch the
                // panel.
                loadOrderDetail(false);
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and the route search before destroying the map view, so no callback
        // reaches a destroyed map.
        cancelCountDown();
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        bmapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears both the pending task and any pending 225 message first, so a repeated resume
        // never runs two refresh loops.
        handler.removeCallbacks(refreshTask);
        handler.removeMessages(225);
        handler.postDelayed(refreshTask, 40000);
    }

    @Override
    protected void onPause() {
        // Stops the refresh loop while paused; a request already sent can still reply through
        // loadNetData.
        handler.removeCallbacks(refreshTask);
        handler.removeMessages(225);
        super.onPause();
    }
}
