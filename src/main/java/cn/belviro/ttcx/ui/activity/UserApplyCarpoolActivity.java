/*
 * Shows one carpool car on a Baidu map and lets a passenger join its trip or, when opened for an
 * existing order group, cancel it. onCreate reads the car id, order group id and mode from the
 * intent; loadCar then requests the car, and loadNetData, branching on request code, fills the
 * screen through showCarInfo, starts a driving search and opens the bottom sheet after a delay. A
 * via point picked in SearchPlaceActivity comes back through onActivityResult, which reruns the
 * full route search and also a start-to-via search whose result requests the cost saving. The
 * route line, via point and server fee kept in fields are what submitCarpool finally sends.
 */
package cn.belviro.ttcx.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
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
import cn.belviro.ttcx.bean.SaveMoneyBean;
import cn.belviro.ttcx.config.AppState;
import cn.belviro.ttcx.map.RouteOverlay;
import cn.belviro.ttcx.model.CostSavingModel;
import cn.belviro.ttcx.model.DriverCancelCarpoolModel;
import cn.belviro.ttcx.model.GetCanCarListModel;
import cn.belviro.ttcx.model.SubmitUserCarpoolModel;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.SpanUtil;
import cn.belviro.ttcx.widget.ArcHead;
import cn.belviro.ttcx.widget.ConfirmDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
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

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NetDataCallback so that each model built with this activity and a request code (111,
 * 102, 211, 114) is answered in loadNetData.
 */
public class UserApplyCarpoolActivity extends BaseActivity implements NetDataCallback {

    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.tv_add_route_point)
    TextView tvAddRoutePoint;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_mileage_price)
    TextView tvMileagePrice;
    @BindView(R.id.tv_user_point)
    TextView tvUserPoint;
    @BindView(R.id.tv_user_point_title)
    TextView tvUserPointTitle;
    @BindView(R.id.tv_fee_info)
    TextView tvFeeInfo;
    @BindView(R.id.iv_special_offer_tips)
    ImageView ivSpecialOfferTips;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.iv_driver_logo)
    ImageView ivDriverLogo;
    @BindView(R.id.iv_car_logo)
    ImageView ivCarLogo;
    @BindView(R.id.iv_close_map)
    ImageView ivCloseMap;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.tv_driver_insurance)
    TextView tvDriverInsurance;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.ll_user_carpool)
    LinearLayout llUserCarpool;
    @BindView(R.id.nested_view)
    NestedScrollView nestedView;
    @BindView(R.id.activity_bottom_sheet)
    CoordinatorLayout activityBottomSheet;
    @BindView(R.id.iv_learn_more)
    ImageView ivLearnMore;
    private BaiduMap baiduMap;
    private UiSettings uiSettings;
    private BottomSheetBehavior bottomSheetBehavior;
    private RouteOverlay routeOverlay;
    RoutePlanSearch mainRouteSearch;
    RoutePlanSearch midRouteSearch;
    private String carId;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Via point, set from the server's stored mid point in cancel mode or from the place picked in
     * SearchPlaceActivity; on confirm, whether it is null decides between submitting at once and
     * asking first.
     */
    private LatLng midPoint;
    private String midPointName;
    /**
     * Fee string from the getOrderGroupFee reply; it stays null until a via point has been picked
     * and its route found, and submitCarpool sends it as it is.
     */
    private String costSaving;
    private String orderGroupId;
    /**
     * First line found by mainRouteSearch for start, optional via point and end; submitCarpool
     * does nothing while it is null.
     */
    private DrivingRouteLine mainRouteLine;
    /**
     * Line from start to via point only, found by midRouteSearch; loadCostSaving does nothing
     * while it is null.
     */
    private DrivingRouteLine orderRouteLine;
    /**
     * Read from the key_flag extra; true turns the screen into cancelling an existing order group
     * and stops the via point label from being clicked.
     */
    private boolean isCancelMode = false;
    /**
     * First entry of the car list from loadCar; loadCostSaving and submitCarpool return early
     * while it is null.
     */
    GetCanCarListBean.DataBean.ListBean selectedCar;
    @BindView(R.id.arc_view)
    ArcHead arcView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_apply_carpool);
        setToolBarVisible(View.GONE);
        ButterKnife.bind(this);
        // The car id from the data extra is required: an empty value throws here instead of
        // letting loadCar send an empty id.
        carId = getBundleStr("data");
        orderGroupId = getBundleStr("key_id");
        isCancelMode = getIntentData().getBoolean("key_flag");
        if (NumberUtils.isEmpty(carId)) {
            throw new IllegalStateException("carId can not be null");
        }
        // Order matters: initBottomSheet() writes to tvStartInfo, so it must run after
        // ButterKnife.bind; initMap() creates both route searches before loadCar() starts the
        // request whose response calls showCarInfo(), which uses mainRouteSearch.
        initBottomSheet();


        initMap();

        loadCar();
    }

    private void initBottomSheet() {
        // The sheet is the nested scroll view, so this needs the views already bound.
        bottomSheetBehavior = BottomSheetBehavior.from(nestedView);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Each time the sheet fully opens, the map's bottom margin is animated.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) animateMapMargin();
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // In cancel mode the via point cannot be changed; the ll_button branch of onViewClicked
        // reads the same flag to choose cancelling over submitting.
        if (isCancelMode) {
            tvAddRoutePoint.setClickable(false);
            tvStartInfo.setText("取消\n拼车");
        } else {
            tvAddRoutePoint.setClickable(true);
            tvStartInfo.setText("确认\n拼车");
        }

    }

    /**
     * Message 111, sent 500 ms after the car arrives, opens the sheet; that state change in turn
     * runs animateMapMargin through the sheet callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    };

    private void initMap() {
        bmapView.showZoomControls(false);
        bmapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
        baiduMap = bmapView.getMap();
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Puts the scale control at the left edge just above the map's bottom: with a 1000
                // px map and a 40 px control, its top lands at y 958.
                int logoHeight = bmapView.getScaleControlViewHeight();
                int height = bmapView.getHeight();
                bmapView.setScaleControlPosition(new Point(0, height - logoHeight - 2));
            }
        });
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        mainRouteSearch = RoutePlanSearch.newInstance();
        mainRouteSearch.setOnGetRoutePlanResultListener(mainRouteListener);
        midRouteSearch = RoutePlanSearch.newInstance();
        midRouteSearch.setOnGetRoutePlanResultListener(orderRouteListener);
    }

    private void animateMapMargin() {

        // Animates rlMap's bottom margin from 0 to 190 dp over half a second, leaving room at the
        // bottom for the opened sheet; each expansion starts again from 0.
        ValueAnimator va = ValueAnimator.ofInt(0, DisplayUtils.dpToPx(this, 190));
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) rlMap.getLayoutParams();
                param.setMargins(0, 0, 0, currentValue);
            }
        });
        va.start();
    }

    @OnClick({R.id.iv_close_map, R.id.ll_button, R.id.tv_add_route_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_map:
                break;
            case R.id.tv_add_route_point:
                // Request code 112 is the one onActivityResult waits for to take the picked place.
                goPage(SearchPlaceActivity.class, null, 112);
                break;
            case R.id.ll_button:
                // Three outcomes: in cancel mode a confirm dialog leads to cancelOrderGroup; with
                // a via point the order is sent at once; without one the user must confirm first,
                // and submitCarpool then fills the mid point with the end point.
                if (isCancelMode) {
                    showCancelDialog();
                } else {
                    if (midPoint != null) {
                        submitCarpool();
                    } else {
                        showNoViaPointDialog();
                    }
                }
                break;
        }
    }

    private void showCancelDialog() {
        new ConfirmDialog(this, "提示", "确认取消拼车？", "确认", "取消", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                // Uses the key_id extra; cancelOrderGroup ignores an empty id.
                cancelOrderGroup(orderGroupId);
            }
        }, null).show();
    }

    private void showNoViaPointDialog() {
        new ConfirmDialog(this, "提示", "确认不添加途经点？", "确认", "取消", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                submitCarpool();
            }
        }, null).show();
    }

    public void loadCar() {
        RequestMap map = new RequestMap();
        // The loading dialog shown here is closed by dismissDialog at the top of loadNetData.
        showDialog(this, true);
        map.put("cityId", UserPrefs.getCityId());
        map.put("id", carId);
        map.put("userId", UserPrefs.getUserId());
        // Only added when the key_id extra held a value.
        if (isNotEmpty(orderGroupId)) {
            map.put("orderGroupId", orderGroupId);
        }
        // The token is put last, once the map holds every field it is computed from together with
        // the endpoint path.
        map.put("token", SignUtil.generateSign("longhai/vehicle/canRentCarList2New", map));
        new GetCanCarListModel(this, map, 111);
    }

    private void loadCostSaving() {
        // Both guards make this a no-op until the car is loaded and the start-to-via route has
        // been found.
        if (selectedCar == null) {
            return;
        }
        if (orderRouteLine == null) {
            return;
        }
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("vehicleId", selectedCar.getId());
        // Duration seconds are divided by 60 with integer division, so 1850 s becomes 30; distance
        // metres divided by 1000.0 give kilometres, so 12345 m becomes 12.345 before rounding to
        // one place.
        map.put("orderTime", orderRouteLine.getDuration() / 60 + "");
        map.put("orderDistance", NumberUtils.roundDouble(orderRouteLine.getDistance() / 1000.0, 1) + "");
        map.put("token", SignUtil.generateSign("longhai/order/getOrderGroupFee", map));
        // The reply comes back as request code 102, which stores costSaving and rewrites the fee
        // text.
        new CostSavingModel(this, map, 102);
    }

    private void submitCarpool() {
        if (selectedCar == null) {
            return;
        }
        // The whole route must be known because its time and distance are sent with the order.
        if (mainRouteLine == null) {
            return;
        }
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        String customerId = UserPrefs.getUserIdValue();
        map.put("vehicleId", selectedCar.getId());
        map.put("driverOrderGroupId", selectedCar.getOrderGroupId());
        map.put("cityId", AppState.cityId);
        map.put("customerId", customerId);
        // The mid point is sent as longitude, latitude and name joined by commas, longitude first;
        // with no via point the route's end point and the car's end point name fill it.
        if (midPoint != null) {
            map.put("midPoint", midPoint.longitude + "," + midPoint.latitude + "," + midPointName);
        } else {
            map.put("midPoint", endPoint.longitude + "," + endPoint.latitude + "," + selectedCar.getEndPointName());
        }
        // Uses the full route line (start, optional via point, end), converted the same way as in
        // loadCostSaving.
        map.put("orderTime", mainRouteLine.getDuration() / 60 + "");
        map.put("orderDistance", NumberUtils.roundDouble(mainRouteLine.getDistance() / 1000.0, 1) + "");
        map.put("costSaving", costSaving);
        map.put("token", SignUtil.generateSign("longhai/order/addPassengerOrderGroup", map));
        new SubmitUserCarpoolModel(this, map, 211);
    }


    public void cancelOrderGroup(String id) {
        // An empty id returns without a request or dialog, so confirming the cancel dialog then
        // does nothing.
        if (NumberUtils.isEmpty(id)) {
            return;
        }
        RequestMap map = new RequestMap();
        showDialog(this, true);
        map.put("id", id);
        map.put("customerId", UserPrefs.getUserId());
        map.put("token", SignUtil.generateSign("longhai/order/cancelOrderGroup", map));
        new DriverCancelCarpoolModel(this, map, 114);
    }

    @Override
    public void loadNetData(Object s, int requestCode) {
        // Closes the loading dialog for every reply, success or not, before branching on the
        // request code given to the model.
        dismissDialog();
        switch (requestCode) {
            case 102:
                SaveMoneyBean bean2 = (SaveMoneyBean) s;
                // 10000 is the success code in every branch here; on success the server fee
                // replaces the estimate that showCarInfo put into tvFeeInfo.
                if (bean2.getCode().equals("10000")) {
                    costSaving = bean2.getData().getFee();
                    String feeInfo = "拼单成功后将节省40%的费用，约" + costSaving + "元";
                    // The percentage text and the fee amount inside feeInfo are both coloured with
                    // the main colour.
                    SpannableStringBuilder style = SpanUtil.setColorSpan(this, SpanUtil.colorSpan(this, feeInfo, "40%", R.color.main_color), feeInfo, costSaving, R.color.main_color);
                    tvFeeInfo.setText(style);
                } else {
                    toast(bean2.getMessage());
                }
                break;
            case 111:
                GetCanCarListBean bean = (GetCanCarListBean) s;
                if (TextUtils.equals(bean.getCode(), "10000")) {
                    List<GetCanCarListBean.DataBean.ListBean> list = bean.getData().getList();
                    if (list != null && !list.isEmpty()) {
                        // Only the first car of the list is used.
                        selectedCar = list.get(0);
                        showCarInfo();
                        handler.sendEmptyMessageDelayed(111, 500);
                    } else {
                        toast("没有查到该车辆信息");
                    }
                } else {
                    toast(bean.getMessage());
                }
                break;
            case 114:
                BaseBean bean3 = (BaseBean) s;
                if (bean3.getCode().equals("10000")) {
                    toast("取消成功");
                    finish();
                } else {
                    toast(bean3.getMessage());
                }
                break;
            case 211:
                BaseBean bean4 = (BaseBean) s;
                if (bean4.getCode().equals("10000")) {
                    toast("拼车成功");
                    // On success the success screen is opened and this one finished, so going back
                    // does not return here.
                    startActivity(new Intent(this, CarpoolSuccessActivity.class));
                    finish();
                } else {
                    toast(bean4.getMessage());
                }
                break;
        }
    }

    @BindView(R.id.tv_start_info)
    TextView tvStartInfo;

    private void showCarInfo() {
        String categoryName = selectedCar.getCategoryName();
        String carNum = selectedCar.getCarNum();
        String minutePrice = selectedCar.getMinutePrice();
        String kmsPrice = selectedCar.getKmsPrice();
        String vehicleEnergy = selectedCar.getVehicleEnergy();
        //分钟计费
        String priceUnit = selectedCar.getPriceUnit();
        //start
        String startLon = selectedCar.getStartPointLon();
        String startLat = selectedCar.getStartPointLat();
        String startAdr = selectedCar.getStartPointName();
        //order mid
        String orderLon = selectedCar.getMidPointLon();
        String orderLat = selectedCar.getMidPointLat();
        String orderAdr = selectedCar.getMidPointName();
        //end
        String desLon = selectedCar.getEndPointLon();
        String desLat = selectedCar.getEndPointLat();
        String desAdr = selectedCar.getEndPointName();
        //优惠信息
        String discountShare = selectedCar.getCostSaving();
        //司机信息
        String name = selectedCar.getName();
        String headImgPath = selectedCar.getImgPath();
        String sex = selectedCar.getGender();
        String userPoint = selectedCar.getIntegrate();


        List<PlanNode> midPoints = new ArrayList<>();
        // Only in cancel mode does the stored mid point become the via point, get its marker and
        // join the route search; otherwise midPoints stays empty and the search runs from start to
        // end. A missing longitude or latitude leaves the via point unset.
        if (isCancelMode) {
            tvAddRoutePoint.setBackgroundResource(0);
            tvAddRoutePoint.setText(orderAdr);
            if (orderLon != null && orderLat != null) {
                midPoint = new LatLng(NumberUtils.parseDoubleSafe(orderLat), NumberUtils.parseDoubleSafe(orderLon));
                midPoints.add(PlanNode.withLocation(midPoint));
                drawMidPointMarker();
            }
        }
        startPoint = new LatLng(NumberUtils.parseDoubleSafe(startLat), NumberUtils
                .parseDoubleSafe(startLon));
        endPoint = new LatLng(NumberUtils.parseDoubleSafe(desLat), NumberUtils
                .parseDoubleSafe(desLon));

        PlanNode s = PlanNode.withLocation(startPoint);
        PlanNode e = PlanNode.withLocation(endPoint);
        // The result arrives in mainRouteListener, which draws the line and keeps it in
        // mainRouteLine.
        mainRouteSearch.drivingSearch(new DrivingRoutePlanOption().from(s).passBy(midPoints).to(e));
        drawStartAndEndMarkers();
        tvStartPlace.setText(startAdr);
        tvDestination.setText(desAdr);

        // This first fee text uses the car's own cost saving value; a 102 reply later replaces it.
        String feeInfo = "拼单成功后将节省40%的费用，约" + discountShare + "元";
        SpannableStringBuilder style = SpanUtil.setColorSpan(this, SpanUtil.colorSpan(this, feeInfo, "40%",
                R.color.main_color), feeInfo, discountShare, R.color.main_color);
        tvFeeInfo.setText(style);

        tvDriverName.setText(name);
        // Gender 1 shows the female icon; any other value, null included, shows the male one.
        if (TextUtils.equals("1", sex)) {
            tvDriverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_female, 0);
        } else {
            tvDriverName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_male, 0);
        }
        tvUserPoint.setText(userPoint);
        Glide.with(this).load("http://img.example/" + headImgPath)
                .placeholder(R.mipmap.ic_default_logo)
                .error(R.mipmap.ic_default_logo)
                .into(ivDriverLogo);
        Glide.with(this).load("http://img.example/" + selectedCar.getCategoryImg())
                .placeholder(R.drawable.icon_car_default)
                .error(R.drawable.icon_car_default)
                .into(ivCarLogo);

        // The minute discount is a percentage: 80 gives a factor of 0.8, and a minute price of
        // 0.40 then gives an original price of 0.40 / 0.8 = 0.5.
        int minuteDiscount = selectedCar.getMinuteDiscount();
        int mileageDiscount = selectedCar.getMileageDiscount();
        double discount = NumberUtils.divide2(minuteDiscount, 100.0);
        double originalPrice = NumberUtils.divide2(NumberUtils.roundToTwoDecimals(minutePrice), discount);
        // The crossed-out original price is hidden only when both discounts are 100; a single
        // value below 100, on either side, shows it.
        if (minuteDiscount == 100 && mileageDiscount == 100) {
            tvOriginalPrice.setVisibility(View.GONE);
            // An empty price unit falls back to a per-minute label.
            if (isNotEmpty(priceUnit)) {
                tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/" + priceUnit);
            } else {
                tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/分钟");
            }
            tvMileagePrice.setText("+ ￥" + NumberUtils.roundToTwoDecimals(kmsPrice) + "/公里");
        } else {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (isNotEmpty(priceUnit)) {
                // The opening bracket here and the closing one in tvMileagePrice are written only
                // in this branch, where the original price is visible.
                tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/" + priceUnit + "(");
                tvOriginalPrice.setText("￥" + originalPrice + "/" + priceUnit);
            } else {
                tvPrice.setText("￥" + NumberUtils.roundToTwoDecimals(minutePrice) + "/分钟(");
                tvOriginalPrice.setText("￥" + originalPrice + "/分钟");
            }
            tvMileagePrice.setText(")+ ￥" + NumberUtils.roundToTwoDecimals(kmsPrice) + "/公里");
        }
        tvCarType.setText(categoryName);
        tvCarNum.setText(carNum);
        // Energy type 0 is shown as new energy in the main colour; any other value, null included,
        // as fuel in the common text colour.
        if (TextUtils.equals("0", vehicleEnergy)) {
            tvCarType.setTextColor(getResources().getColor(R.color.main_color));
            tvCarType.setText("新能源车");
        } else {
            tvCarType.setTextColor(getResources().getColor(R.color.text_common_color));
            tvCarType.setText("燃油车");
        }
        // Only the first insurance entry's amount is shown; INVISIBLE rather than GONE keeps the
        // row's space in the layout.
        if (selectedCar.getInsuranceList() != null && selectedCar.getInsuranceList().size() > 0) {
            tvDriverInsurance.setVisibility(View.VISIBLE);
            tvDriverInsurance.setText("保    险 ￥" + selectedCar.getInsuranceList().get
                    (0).getInsuranceMoney() + "/单（24小时）");
        } else {
            tvDriverInsurance.setVisibility(View.INVISIBLE);
            tvDriverInsurance.setText("");
        }
        ivLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeeInfoActivity.start(UserApplyCarpoolActivity.this);
            }
        });
    }

    /**
     * Markers are added on top of whatever the map holds; onActivityResult clears the map before
     * calling this again so they are not stacked.
     */
    private void drawStartAndEndMarkers() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_carpool_start);
        MarkerOptions option = new MarkerOptions().position(startPoint).icon(bitmap);
        baiduMap.addOverlay(option);

        BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_carpool_destination);
        MarkerOptions option1 = new MarkerOptions().position(endPoint).icon(bitmap1);
        baiduMap.addOverlay(option1);
    }

    private void drawMidPointMarker() {
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_carpool_mid);
        MarkerOptions option2 = new MarkerOptions().position(midPoint).icon(bitmap2);
        baiduMap.addOverlay(option2);
    }

    OnGetRoutePlanResultListener mainRouteListener = new OnGetRoutePlanResultListener() {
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
            // The old route is removed before the result is checked, so a failed search leaves no
            // route drawn.
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                return;
            }
            // Only the first route line is used, both for drawing and for submitting.
            mainRouteLine = result.getRouteLines().get(0);
            routeOverlay = new RouteOverlay(baiduMap);
            routeOverlay.setData(result.getRouteLines().get(0));
            routeOverlay.addToMap();
            // The route is fitted into the view height less 340 dp.
            routeOverlay.zoomToSpan(width, height - DisplayUtils.dpToPx(UserApplyCarpoolActivity.this, 340));
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    OnGetRoutePlanResultListener orderRouteListener = new OnGetRoutePlanResultListener() {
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
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                return;
            }
            // This listener only hears the start-to-via search started in onActivityResult, so the
            // cost saving is requested only after a via point is picked.
            orderRouteLine = result.getRouteLines().get(0);
            loadCostSaving();
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the place picked after goPage with 112; a pick that does not return RESULT_OK
        // keeps the old via point.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            // The picked place's name and LatLng come back in the key_name and data extras.
            midPointName = data.getStringExtra("key_name");
            midPoint = data.getParcelableExtra("data");
            tvAddRoutePoint.setBackgroundResource(0);
            tvAddRoutePoint.setText(midPointName);
            PlanNode s = PlanNode.withLocation(startPoint);
            PlanNode e = PlanNode.withLocation(endPoint);
            List<PlanNode> midPoints = new ArrayList<>();
            midPoints.add(PlanNode.withLocation(midPoint));
            // clear() removes every marker and overlay, which is why drawStartAndEndMarkers() and
            // drawMidPointMarker() redraw the start, end and via point markers afterwards.
            baiduMap.clear();
            // Two searches run side by side: the full route for drawing and submitting, and start
            // to via point for the cost saving request.
            mainRouteSearch.drivingSearch(new DrivingRoutePlanOption().from(s).passBy(midPoints).to(e));
            midRouteSearch.drivingSearch(new DrivingRoutePlanOption().from(s).to(PlanNode.withLocation(midPoint)));
            drawStartAndEndMarkers();
            drawMidPointMarker();
        }
    }

    @Override
    protected void onDestroy() {
        // Both searches and the map view are released before super.onDestroy; the null checks
        // cover onCreate throwing before initMap ran.
        if (mainRouteSearch != null) {
            mainRouteSearch.destroy();
        }
        if (midRouteSearch != null) {
            midRouteSearch.destroy();
        }
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        super.onDestroy();
    }
}
