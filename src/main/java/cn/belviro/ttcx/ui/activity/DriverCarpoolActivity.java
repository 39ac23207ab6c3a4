/*
 * Lets a driver start a carpool from an existing order. On create it fetches the order detail and
 * reverse-geocodes the last known location into the start address. Picking a destination through
 * SearchPlaceActivity starts a Baidu driving route search, which shows up to three routes and
 * requests the fee saving for the selected route. Confirm then submits everything. Results of the
 * three requests arrive in loadNetData, keyed by 101, 102 and 211, and fill the shared fields
 * orderDetail and costSaving, which the later requests read.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.BaseBean;
import cn.belviro.ttcx.bean.OrderDetailBean;
import cn.belviro.ttcx.bean.SaveMoneyBean;
import cn.belviro.ttcx.config.AppState;
import cn.belviro.ttcx.map.RouteOverlay;
import cn.belviro.ttcx.model.CostSavingModel;
import cn.belviro.ttcx.model.OrderDetailModel;
import cn.belviro.ttcx.model.SubmitDriverCarpoolModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.SpanUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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

import com.zalleria.library.util.DisplayUtils;

import commonlibrary.application.BaseApplication;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:司机拼车
 */
public class DriverCarpoolActivity extends BaseActivity implements OnGetGeoCoderResultListener, NetDataCallback {

    @BindView(R.id.bmapView)
    MapView bmapView;

    @BindView(R.id.tv_starting_place)
    TextView tvStartingPlace;

    @BindView(R.id.tv_destination)
    TextView tvDestination;

    @BindView(R.id.ll_line_one)
    LinearLayout llLineOne;

    @BindView(R.id.ll_line_two)
    LinearLayout llLineTwo;

    @BindView(R.id.ll_line_three)
    LinearLayout llLineThree;

    @BindView(R.id.ll_route_line)
    LinearLayout llRouteLine;

    @BindView(R.id.tv_high_way_one)
    TextView tvHighWayOne;

    @BindView(R.id.tv_high_way_two)
    TextView tvHighWayTwo;

    @BindView(R.id.tv_high_way_three)
    TextView tvHighWayThree;

    @BindView(R.id.tv_duration_one)
    TextView tvDurationOne;

    @BindView(R.id.tv_duration_two)
    TextView tvDurationTwo;

    @BindView(R.id.tv_duration_three)
    TextView tvDurationThree;

    @BindView(R.id.tv_mileage_one)
    TextView tvMileageOne;

    @BindView(R.id.tv_mileage_two)
    TextView tvMileageTwo;

    @BindView(R.id.tv_mileage_three)
    TextView tvMileageThree;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_seats)
    TextView tvSeats;

    @BindView(R.id.tv_carpool_tips)
    TextView tvCarpoolTips;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private UiSettings uiSettings;
    private BaiduMap baiduMap;
    RoutePlanSearch routePlanSearch;
    private GeoCoder geoCoder;
    private String destinationName;
    private LatLng destinationLatLng;
    private RouteOverlay routeOverlay;
    /**
     * Holds the routes of the latest successful driving search, in the order the search returned
     * them; the three route rows map to indexes 0, 1 and 2.
     */
    private List<DrivingRouteLine> routeLines = new ArrayList<>();
    /**
     * Route used for the saving request and the submit; it is set to index 0 after each search and
     * changed by tapping a row.
     */
    private DrivingRouteLine selectedRouteLine;
    /**
     * Order id taken from the launching bundle; it is sent with both the detail request and the
     * submit.
     */
    private String orderId;
    /**
     * Stays null until response 101 succeeds with non-null data, and the saving request and the
     * submit both refuse to run while it is null.
     */
    private OrderDetailBean.DataEntity orderDetail;
    /**
     * Fee string from response 102, shown in the tip text and sent unchanged as costSaving on
     * submit.
     */
    private String costSaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_carpool);

        ButterKnife.bind(this);

        // Read before loadOrderDetail runs below, because that request puts this value into its
        // map.
        orderId = getBundleStr("data");

        initMap();
        initTitle();

        // The start address is only filled when a location is already known at creation; otherwise
        // tvStartingPlace keeps its layout text, which submit then sends as part of startPoint.
        if (BaseApplication.lastLocation != null) {
            requestReverseGeo(BaseApplication.lastLocation);
        }

        // Its result (101) is what makes loadCostSaving and submitCarpool able to proceed.
        loadOrderDetail();
    }

    private void initTitle() {
        setTitleText("拼车单");
    }

    /**
     * Sets up the map and creates the two search clients with their listeners; onDestroy releases
     * the same three objects.
     */
    private void initMap() {
        bmapView.showZoomControls(false);
        bmapView.setLogoPosition(LogoPosition.logoPostionRightBottom);

        baiduMap = bmapView.getMap();
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                int height = bmapView.getScaleControlViewHeight();
                int mapViewHeight = bmapView.getHeight();

                // Puts the scale control at the left edge, 2 px above the bottom: with a 1000 px
                // map and a 40 px control, y = 1000 - 40 - 2 = 958.
                bmapView.setScaleControlPosition(new Point(0, mapViewHeight - height - 2));
            }
        });
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);

        // Created here and not in onActivityResult, so a single search client serves every
        // destination choice until onDestroy.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    /**
     * 反地理编码
     *
     * @param latLng latLng
     */
    private void requestReverseGeo(LatLng latLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Only the driving callback does any work, since drivingSearch is the only kind of search this
     * screen starts.
     */
    OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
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
            // The old route is removed before the result is checked, so a failed search also
            // clears the route drawn for the previous destination.
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }

            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                return;
            }

            routeLines.clear();
            routeLines.addAll(result.getRouteLines());

            // Must be set before loadCostSaving on the next line, which returns early while
            // selectedRouteLine is null.
            selectedRouteLine = routeLines.get(0);   // 默认选择第一条线路

            // Does nothing yet if the order detail (101) has not come back; then the tip stays
            // empty until a row is tapped.
            loadCostSaving();   // 获取线路节省费用，显示提示语

            highlightRoute(0);  // 设置第一条线路高亮

            updateRouteInfo();

            llRouteLine.setVisibility(View.VISIBLE);

            // A new overlay is built for each search; drawSelectedRoute later reuses this
            // instance, so a row tap only works after at least one successful search.
            routeOverlay = new RouteOverlay(baiduMap);
            routeOverlay.setData(routeLines.get(0));
            routeOverlay.addToMap();
            // The 340 dp subtracted from the height keeps the fitted route clear of the panels
            // that cover the lower part of the screen.
            routeOverlay.zoomToSpan(width, height - DisplayUtils.dpToPx(DriverCarpoolActivity.this, 340));
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {

        }
    };

    /**
     * For the three route rows the steps run in the same order: highlight, select, redraw, then
     * request the saving for the new selection.
     */
    @OnClick({R.id.ll_line_one, R.id.ll_line_two, R.id.ll_line_three, R.id.tv_confirm, R.id.tv_destination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_line_one:
                highlightRoute(0);
                selectedRouteLine = routeLines.get(0);
                drawSelectedRoute(routeLines.get(0));
                loadCostSaving();   // 获取线路节省费用，显示提示语
                break;
            case R.id.ll_line_two:
                highlightRoute(1);
                selectedRouteLine = routeLines.get(1);
                drawSelectedRoute(routeLines.get(1));
                loadCostSaving();   // 获取线路节省费用，显示提示语
                break;
            case R.id.ll_line_three:
                highlightRoute(2);
                selectedRouteLine = routeLines.get(2);
                drawSelectedRoute(routeLines.get(2));
                loadCostSaving();   // 获取线路节省费用，显示提示语
                break;
            case R.id.tv_destination:
                // Request code 111 is matched in onActivityResult to receive the chosen place.
                goPage(SearchPlaceActivity.class, null, 111);
                break;
            case R.id.tv_confirm:
                // submitCarpool is only reached when every check passes; it repeats three of them
                // as a guard of its own.
                if (checkCarpoolParams()) {
                    submitCarpool();
                }
                break;
        }
    }

    /**
     * 检查拼车参数
     */
    private boolean checkCarpoolParams() {
        if (destinationName == null || destinationLatLng == null) {
            toast("请选择目的地");
            return false;
        }
        if (orderDetail == null) {
            toast("获取订单详情失败，请重试");
            return false;
        }
        if (BaseApplication.lastLocation == null) {
            toast("获取位置失败，请重试");
            return false;
        }
        if (selectedRouteLine == null) {
            toast("获取路径失败，请重试");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and RESULT_OK are required, so a cancelled search leaves the
        // earlier destination and route as they were.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The name comes from extra "key_name" and the coordinates from extra "data"; both are
            // later used in the endPoint parameter.
            destinationName = data.getStringExtra("key_name");
            destinationLatLng = data.getParcelableExtra("data");
            tvDestination.setTextColor(getResources().getColor(R.color.text_title_color));
            tvDestination.setText(destinationName);

            addDestinationMarker();

            // The route starts at the last known location rather than at a geocoded address; the
            // result arrives later in routePlanListener.
            PlanNode stNode = PlanNode.withLocation(BaseApplication.lastLocation);
            PlanNode enNode = PlanNode.withLocation(destinationLatLng);
            routePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
        }
    }

    /**
     * 绘制选中的路线
     */
    private void drawSelectedRoute(DrivingRouteLine routeLine) {
        // Reuses the overlay built by the latest search: the old line is removed before the new
        // one is set, so only one route is drawn at a time.
        routeOverlay.removeFromMap();
        routeOverlay.setData(routeLine);
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan(width, height - DisplayUtils.dpToPx(DriverCarpoolActivity.this, 340));
    }

    /**
     * 添加目的地marker
     */
    private void addDestinationMarker() {
        // The marker overlay is added straight to the map and no reference to it is kept.
        BitmapDescriptor marker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_carpool_destination);
        MarkerOptions option = new MarkerOptions().position(destinationLatLng).icon(marker);
        baiduMap.addOverlay(option);
    }

    /**
     * Rows beyond the number of routes are set INVISIBLE rather than GONE, so they keep their
     * space in the layout; routes past the third are neither shown nor selectable.
     */
    private void updateRouteInfo() {
        if (routeLines.size() == 1) {
            llLineOne.setVisibility(View.VISIBLE);
            llLineTwo.setVisibility(View.INVISIBLE);
            llLineThree.setVisibility(View.INVISIBLE);
        } else if (routeLines.size() == 2) {
            llLineOne.setVisibility(View.VISIBLE);
            llLineTwo.setVisibility(View.VISIBLE);
            llLineThree.setVisibility(View.INVISIBLE);
        } else if (routeLines.size() > 2) {
            llLineOne.setVisibility(View.VISIBLE);
            llLineTwo.setVisibility(View.VISIBLE);
            llLineThree.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < routeLines.size(); i++) {
            DrivingRouteLine routeLine = routeLines.get(i);
            // Duration is in seconds and integer division truncates: 1830 s gives 30 minutes
            // before formatting.
            String duration = AppUtil.formatDuration(routeLine.getDuration() / 60);    // 路程时间
            // Distance is in metres, so 12345 m becomes 12.345 before rounding to one decimal
            // place for the kilometre label.
            double mileage = NumberUtils.roundDouble(routeLine.getDistance() / 1000.0, 1);    // 路程长度(单位：公里)

            if (i == 0) {
                tvDurationOne.setText(duration);
                tvMileageOne.setText(mileage + "公里");
            } else if (i == 1) {
                tvDurationTwo.setText(duration);
                tvMileageTwo.setText(mileage + "公里");
            } else if (i == 2) {
                tvDurationThree.setText(duration);
                tvMileageThree.setText(mileage + "公里");
            }
        }
    }

    /**
     * The chosen row gets the light gray background and main_color text, and the other two are
     * reset; a position outside 0 to 2 changes nothing.
     */
    private void highlightRoute(int position) {
        switch (position) {
            case 0:
                llLineOne.setBackgroundColor(getResources().getColor(R.color.home_light_gray));
                llLineTwo.setBackgroundColor(getResources().getColor(R.color.white));
                llLineThree.setBackgroundColor(getResources().getColor(R.color.white));

                tvHighWayOne.setTextColor(getResources().getColor(R.color.main_color));
                tvHighWayTwo.setTextColor(getResources().getColor(R.color.text_common_color));
                tvHighWayThree.setTextColor(getResources().getColor(R.color.text_common_color));

                tvDurationOne.setTextColor(getResources().getColor(R.color.main_color));
                tvDurationTwo.setTextColor(getResources().getColor(R.color.text_title_color));
                tvDurationThree.setTextColor(getResources().getColor(R.color.text_title_color));

                tvMileageOne.setTextColor(getResources().getColor(R.color.main_color));
                tvMileageTwo.setTextColor(getResources().getColor(R.color.text_common_color));
                tvMileageThree.setTextColor(getResources().getColor(R.color.text_common_color));

                break;
            case 1:
                llLineOne.setBackgroundColor(getResources().getColor(R.color.white));
                llLineTwo.setBackgroundColor(getResources().getColor(R.color.home_light_gray));
                llLineThree.setBackgroundColor(getResources().getColor(R.color.white));

                tvHighWayOne.setTextColor(getResources().getColor(R.color.text_common_color));
                tvHighWayTwo.setTextColor(getResources().getColor(R.color.main_color));
                tvHighWayThree.setTextColor(getResources().getColor(R.color.text_common_color));

                tvDurationOne.setTextColor(getResources().getColor(R.color.text_title_color));
                tvDurationTwo.setTextColor(getResources().getColor(R.color.main_color));
                tvDurationThree.setTextColor(getResources().getColor(R.color.text_title_color));

                tvMileageOne.setTextColor(getResources().getColor(R.color.text_common_color));
                tvMileageTwo.setTextColor(getResources().getColor(R.color.main_color));
                tvMileageThree.setTextColor(getResources().getColor(R.color.text_common_color));

                break;
            case 2:
                llLineOne.setBackgroundColor(getResources().getColor(R.color.white));
                llLineTwo.setBackgroundColor(getResources().getColor(R.color.white));
                llLineThree.setBackgroundColor(getResources().getColor(R.color.home_light_gray));

                tvHighWayOne.setTextColor(getResources().getColor(R.color.text_common_color));
                tvHighWayTwo.setTextColor(getResources().getColor(R.color.text_common_color));
                tvHighWayThree.setTextColor(getResources().getColor(R.color.main_color));

                tvDurationOne.setTextColor(getResources().getColor(R.color.text_title_color));
                tvDurationTwo.setTextColor(getResources().getColor(R.color.text_title_color));
                tvDurationThree.setTextColor(getResources().getColor(R.color.main_color));

                tvMileageOne.setTextColor(getResources().getColor(R.color.text_common_color));
                tvMileageTwo.setTextColor(getResources().getColor(R.color.text_common_color));
                tvMileageThree.setTextColor(getResources().getColor(R.color.main_color));

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The search clients and the map view are released before the base class tears the
        // activity down.
        routePlanSearch.destroy();
        geoCoder.destroy();
        bmapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.getAddressDetail() == null) {
            return;
        }
        // District, street and street number are joined with no separator; this text later becomes
        // the third part of startPoint.
        String address = result.getAddressDetail().district + result.getAddressDetail().street + result.getAddressDetail().streetNumber;
        tvStartingPlace.setText(address);
    }

    /**
     * 发起拼车
     */
    private void submitCarpool() {
        if (orderDetail == null) {
            return;
        }
        if (BaseApplication.lastLocation == null) {
            return;
        }
        if (selectedRouteLine == null) {
            return;
        }
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        String customerId = UserPrefs.getUserIdValue();
        requestMap.put("vehicleId", orderDetail.getVehicleid());
        requestMap.put("cityId", AppState.cityId);
        requestMap.put("customerId", customerId);
        requestMap.put("orderId", orderId);
        // The format is longitude, then latitude, then the address shown on screen, joined by
        // commas; endPoint below follows the same order.
        requestMap.put("startPoint", BaseApplication.lastLocation.longitude + "," + BaseApplication.lastLocation.latitude + "," + tvStartingPlace.getText().toString());  // 起点
        requestMap.put("endPoint", destinationLatLng.longitude + "," + destinationLatLng.latitude + "," + destinationName);    // 终点
        // groupNum and timer are fixed values that are sent unchanged on every submit.
        requestMap.put("groupNum", "1");
        requestMap.put("timer", "30");
        // Derived the same way as in loadCostSaving, so both requests send identical minutes and
        // kilometres for the selected route.
        requestMap.put("orderTime", selectedRouteLine.getDuration() / 60 + "");  // 订单时间(分钟)
        requestMap.put("orderDistance", NumberUtils.roundDouble(selectedRouteLine.getDistance() / 1000.0, 1) + "");  // 订单距离
        requestMap.put("costSaving", costSaving);   // 线路节省钱

        // The token is computed over the map as filled so far, so it has to be the last put; any
        // parameter added after it is not covered by the sign.
        requestMap.put("token", SignUtil.generateSign("longhai/order/addDriverOrderGroup", requestMap));
        // The response comes back in loadNetData with what = 211.
        new SubmitDriverCarpoolModel(this, requestMap, 211);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("orderId", orderId);

        // Signed with the order detail path; the response arrives as what = 101.
        requestMap.put("token", SignUtil.generateSign("longhai/order/getOrderDetail", requestMap));
        new OrderDetailModel(this, requestMap, 101);
    }

    /**
     * 获取节省费用
     */
    private void loadCostSaving() {
        if (orderDetail == null) {
            return;
        }
        if (BaseApplication.lastLocation == null) {
            return;
        }
        if (selectedRouteLine == null) {
            return;
        }
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        // Only the vehicle, minutes and kilometres are sent, so the saving depends on the selected
        // route and the order's vehicle.
        requestMap.put("vehicleId", orderDetail.getVehicleid());
        requestMap.put("orderTime", selectedRouteLine.getDuration() / 60 + "");  // 订单时间(分钟)
        requestMap.put("orderDistance", NumberUtils.roundDouble(selectedRouteLine.getDistance() / 1000.0, 1) + "");  // 订单距离

        requestMap.put("token", SignUtil.generateSign("longhai/order/getOrderGroupFee", requestMap));
        // The response arrives as what = 102 and fills costSaving.
        new CostSavingModel(this, requestMap, 102);
    }

    @Override
    public void loadNetData(Object value, int what) {
        switch (what) {
            case 101:
                // Only this case dismisses the dialog here.
                dismissDialog();
                OrderDetailBean orderDetailBean = (OrderDetailBean) value;
                // A code of "10000" is treated as success in all three cases; any other code shows
                // the server message.
                if (orderDetailBean.getCode().equals("10000")) {
                    // Assigned before the null check, so a success with no data leaves orderDetail
                    // null and blocks the saving request and the submit.
                    orderDetail = orderDetailBean.getData();
                    if (orderDetailBean.getData() == null) {
                        toast("获取订单详情失败");
                        return;
                    }
                } else {
                    toast(orderDetailBean.getMessage());
                }
                break;
            case 102:
                SaveMoneyBean saveMoneyBean = (SaveMoneyBean) value;
                if (saveMoneyBean.getCode().equals("10000")) {
                    costSaving = saveMoneyBean.getData().getFee();
                    // The "40%" is fixed text; only the amount comes from the response.
                    String string = "拼单成功后将节省40%的费用，约" +
                            costSaving + "元";
                    // Two spans are applied in turn: the first colours "40%", the second colours
                    // the fee amount in the same string.
                    SpannableStringBuilder builder = SpanUtil.colorSpan(this, string, "40%", R.color.main_color);
                    SpannableStringBuilder ssb = SpanUtil.setColorSpan(this, builder, string, costSaving, R.color.main_color);
                    tvCarpoolTips.setText(ssb);
                } else {
                    toast(saveMoneyBean.getMessage());
                }
                break;
            case 211:
                BaseBean baseModel = (BaseBean) value;
                if (baseModel.getCode().equals("10000")) {
                    toast("拼车成功");
                    // The screen closes only on a successful submit; on failure it stays open so
                    // the driver can retry.
                    DriverCarpoolActivity.this.finish();
                } else {
                    toast(baseModel.getMessage());
                }
                break;
        }
    }
}
