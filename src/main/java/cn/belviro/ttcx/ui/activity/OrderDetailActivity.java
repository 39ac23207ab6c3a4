/*
 * Shows an order in use and sends car commands. While the screen is resumed, a Runnable on the
 * main handler reloads the order every 40 seconds. Each reply either hands over to the payment
 * page (status 20 or 30) or refreshes the texts and the car marker on the Baidu map. Commands go
 * out through controlCar with the command type as request code, and loadNetData tells them apart
 * from order replies (101) by that flag. item and carPosition are filled by the first good reply;
 * click handlers read them and must cope with null.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.OrderDetailBean;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.model.ControlOrderCarModel;
import cn.belviro.ttcx.model.OrderDetailModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.SignUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import commonlibrary.application.BaseApplication;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.dialog.CommonDialog;
import commonlibrary.volley.RequestMap;

/**
 * 用车中：车辆位置、行程时长/里程/费用，开门、锁门、鸣笛、还车
 */
public class OrderDetailActivity extends BaseActivity implements NetDataCallback {

    /**
     * Request code for order-detail replies. It must stay outside 1–4, because command replies use
     * their type as flag and everything other than 101 is read as a command reply.
     */
    private static final int LOOK_ORDER_MODEL = 101;
    /**
     * Request code for the photo screen, matched in onActivityResult.
     */
    private static final int REQUEST_TAKE_PIC = 1181;

    @BindView(R.id.iv_thumbtack)
    ImageView ivThumbtack;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.iv_detail_cost)
    ImageView ivDetailCost;
    @BindView(R.id.iv_close_map)
    ImageView ivCloseMap;
    @BindView(R.id.iv_reset_location)
    ImageView ivResetLocation;
    @BindView(R.id.tv_tips)
    TextView ivTips;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.tv_car_model)
    TextView tv_car_model;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_total_cost)
    TextView tv_total_cost;
    @BindView(R.id.tv_whistle)
    ImageButton ibtn_whistle;
    @BindView(R.id.tv_open)
    ImageButton ibtn_open;
    @BindView(R.id.tv_close)
    ImageButton ibtn_close;
    @BindView(R.id.iv_carpool)
    ImageButton ivCarpool;
    @BindView(R.id.tv_start_info)
    TextView btn_submit;
    @BindView(R.id.layout_car_controll_one)
    LinearLayout layout_car_controll_one;
    @BindView(R.id.layout_pay_card)
    LinearLayout layout_pay_card;
    @BindView(R.id.rl_onclick_price)
    RelativeLayout rlOnClickPrice;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_password)
    TextView mTvPassword;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.layout_pay_account)
    LinearLayout layout_pay_account;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_evaccount_money)
    TextView evMoneyView;
    @BindView(R.id.nested_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_wechat_tips)
    TextView tv_wechat_tips;
    @BindView(R.id.tv_alipay_tips)
    TextView tv_alipay_tips;
    @BindView(R.id.tv_pay_tips)
    TextView tv_pay_tips;

    /**
     * Read from the launching intent; when it is empty, loadOrderDetail returns without sending a
     * request.
     */
    private String orderId;
    /**
     * The last order data received. It stays null until the first good reply; while null, loads
     * show the progress dialog and the click handlers fall back or toast.
     */
    private OrderDetailBean.DataEntity item;
    /**
     * Set only in showOrder, after item. A reply without coordinates keeps the previous position.
     */
    private LatLng carPosition;
    private BaiduMap baiduMap;
    /**
     * Created on the thread that builds the activity, so refresh runs on the main thread.
     */
    private final Handler handler = new Handler();
    /** 四十秒拉取一次订单 */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            loadOrderDetail();
            // The Runnable reposts itself after each load, so the single post in onResume starts a
            // loop. The request is asynchronous, so the 40 000 ms count from sending, not from the
            // reply.
            handler.postDelayed(this, 40000);
        }
    };

    /**
     * clearTop brings an open copy of this screen to the front instead of stacking a new one.
     */
    public static void skipToActivity(Context context, String orderId, boolean clearTop) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        if (clearTop) {
            // With SINGLE_TOP, an instance already at the top after clearing receives the intent
            // instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setToolBarVisible(View.GONE);
        // Must follow setContentView so the bound fields find their views; mapView is used right
        // after.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // 费用明细；还车区域
        rlOnClickPrice.setOnClickListener(v -> TotalConsumptionActivity.start(this, orderId));
        llTips.setOnClickListener(v -> showReturnArea());
    }

    private void showReturnArea() {
        Bundle bundle = new Bundle();
        // Before any reply the area screen still opens, only with an empty bundle.
        if (item != null) {
            bundle.putString("carLat_bundle", item.getCarlat());
            bundle.putString("carLon_bundle", item.getCarlon());
            bundle.putBoolean("isEvent", item.getIsevent() == 1);
            bundle.putInt("vehicleEnergy", item.getVehicleEnergy());
        }
        startActivity(new Intent(this, ReturnAreaActivity.class).putExtra("bundle", bundle));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Loads at once and then every 40 s. removeCallbacks in onPause stops this, so nothing
        // polls while the screen is hidden and a second resume starts only one loop.
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        handler.removeCallbacks(refresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void loadOrderDetail() {
        if (!isNotEmpty(orderId)) {
            return;
        }
        RequestMap params = new RequestMap();
        // Only the first load shows the blocking dialog; later 40-second refreshes run silently.
        if (item == null) {
            params.setShowNetDialog(this);
        }
        params.put("orderId", orderId);
        // Signed over the entries put so far, so the token must follow orderId.
        params.put("token", SignUtil.generateSign("longhai/order/getOrderDetail", params));
        new OrderDetailModel(this, params, LOOK_ORDER_MODEL);
    }

    /**
     * type: 1 开门, 2 锁门, 3 还车, 4 鸣笛; the reply comes back with the type as its flag.
     */
    private void controlCar(int type) {
        if (!UserPrefs.isLoggedIn()) {
            goPage(LoginActivity.class);
            return;
        }
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("customerId", UserPrefs.getUserId());
        params.put("orderId", orderId);
        params.put("type", String.valueOf(type));
        params.put("token", SignUtil.generateSign("longhai/operation/lock", params));
        // lat and lon are added after signing, so the token does not cover them. They are sent
        // only when the app has a last location.
        LatLng latLng = BaseApplication.lastLocation;
        if (latLng != null) {
            params.put("lat", String.valueOf(latLng.latitude));
            params.put("lon", String.valueOf(latLng.longitude));
        }
        // The command type is passed as the request code and comes back as loadNetData's flag.
        new ControlOrderCarModel(this, params, type);
    }

    @Override
    public void loadNetData(Object result, int flag) {
        // Called for every reply, including silent polls where no dialog was shown.
        dismissDialog();
        if (flag == LOOK_ORDER_MODEL) {
            // Flag 101 is read as an OrderDetailBean and any other flag as a StatusBean; the two
            // casts rely on that split.
            OrderDetailBean bean = (OrderDetailBean) result;
            // Code "10000" means success. Any other code shows the server message, and a success
            // with null data changes nothing.
            if (!"10000".equals(bean.getCode())) {
                toast(bean.getMessage());
            } else if (bean.getData() != null) {
                showOrder(bean.getData());
            }
            return;
        }
        StatusBean statusBean = (StatusBean) result;
        if ("10000".equals(statusBean.getCode())) {
            // The flag is the command type: 4 (whistle) shows a fixed text, 3 (return) reloads,
            // and 1 or 2 show the server message.
            if (flag == 4) {
                toast(getString(R.string.order_detail_whistle_ok));
            } else if (flag == 3) {
                // 还车成功后订单转为待支付，刷新后进入支付页
                loadOrderDetail();
            } else {
                toast(statusBean.getMessage());
            }
        } else if ("10009".equals(statusBean.getCode())) {
            // Code 10009 gets a one-button dialog instead of a toast, so the message stays until
            // the user acknowledges it.
            CommonDialog dialog = new CommonDialog(this);
            dialog.setLeftButtonVisibility(View.GONE);
            dialog.setRightButtonText(getString(R.string.screens_a_know));
            dialog.setContent(statusBean.getMessage());
            dialog.show();
        } else {
            toast(statusBean.getMessage());
        }
    }

    private void showOrder(OrderDetailBean.DataEntity item) {
        // Stored before the status check, so item is set even when the screen hands over to
        // payment.
        this.item = item;
        String status = item.getOrderstatus();
        // 20/30 待支付
        if (TextUtils.equals("20", status) || TextUtils.equals("30", status)) {
            Bundle bundle = new Bundle();
            bundle.putString("data", orderId);
            goPage(OrderPayActivity.class, bundle);
            // Finishing here stops polling through onPause, and nothing below runs for an unpaid
            // order.
            finish();
            return;
        }
        tv_car_model.setText(item.getModelname());
        tvCarNum.setText(item.getPlatenumber());
        tv_total_cost.setText(item.getOrderprice());
        tvTime.setText(item.getStrordertime());
        tvMileage.setText(item.getMileage());
        String password = item.getControlpassword();
        mTvPassword.setText(isNotEmpty(password) ? getString(R.string.order_detail_password, password)
                : getString(R.string.order_detail_no_password));
        if (isNotEmpty(item.getCarlat()) && isNotEmpty(item.getCarlon())) {
            // Non-empty coordinates must parse as decimals; parseDouble throws otherwise.
            carPosition = new LatLng(Double.parseDouble(item.getCarlat()), Double.parseDouble(item.getCarlon()));
            // Clearing first keeps exactly one marker after each refresh.
            baiduMap.clear();
            // vehicleEnergy 0 selects ic_ele_car; any other value selects ic_oil_car.
            baiduMap.addOverlay(new MarkerOptions().position(carPosition)
                    .icon(BitmapDescriptorFactory.fromResource(item.getVehicleEnergy() == 0 ? R.mipmap.ic_ele_car : R.mipmap.ic_oil_car)));
            // Re-centres on the car at zoom 16 on every refresh, so a map the user has panned
            // jumps back every 40 s.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(carPosition).zoom(16f).build()));
        }
    }

    public void onClick(View v) {
        // Clicks that AppUtil.isDuplicateClick flags for this view id are dropped before any
        // request is sent.
        if (AppUtil.isDuplicateClick(v.getId())) return;
        switch (v.getId()) {
            // Maps view ids to command types: whistle 4, open 1, close 2. Returning goes through
            // the confirm dialog first.
            case R.id.tv_whistle:
                controlCar(4);
                break;
            case R.id.tv_open:
                controlCar(1);
                break;
            case R.id.tv_close:
                controlCar(2);
                break;
            case R.id.ll_return:
                showReturnDialog();
                break;
            case R.id.iv_car_guide:
                // With no order yet, or an empty guide, the fixed help page opens instead.
                if (item != null && isNotEmpty(item.getGuide())) {
                    WebActivity.start3(this, item.getGuide());
                } else {
                    WebActivity.start3(this, "http://help.example/jsp/customer/helpView.jsp?id=1");
                }
                break;
        }
    }

    /**
     * 确认还车；也可先拍照上报车况
     */
    private void showReturnDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.showTitleAndImage(false, true, R.mipmap.ic_dialog_shoot_header);
        dialog.setLeftButtonText(getString(R.string.order_detail_return));
        dialog.setRightButtonText(getString(R.string.screens_a_cancel));
        dialog.setContent(getString(R.string.order_detail_return_tips));
        // The left button returns the car straight away. The header image starts the
        // camera-permission check in OrderDetailPermissions, which sits in the same package and so
        // can reach the package-private openCamera and the denial handlers.
        dialog.setLeftCallback(() -> controlCar(3));
        dialog.setImageCallback(() -> OrderDetailPermissions.checkCameraPermission(this));
        dialog.show();
    }

    void openCamera() {
        Bundle bundle = new Bundle();
        bundle.putString("data", orderId);
        // Started with REQUEST_TAKE_PIC so that onActivityResult can continue the return
        // afterwards.
        goPage(GetCarTakeImageActivity.class, bundle, REQUEST_TAKE_PIC);
    }

    void showNeverAskForCamera() {
        AppUtil.showOpenSettingsDialog(this, getString(R.string.order_detail_camera_denied));
    }

    void showDeniedForCamera() {
        toast(getString(R.string.order_detail_camera_denied));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to OrderDetailPermissions after the base handling.
        OrderDetailPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 照片上报成功后继续还车
        if (requestCode == REQUEST_TAKE_PIC && resultCode == RESULT_OK) {
            // Any other result, such as backing out of the photo screen, leaves the order running.
            controlCar(3);
        }
    }

    @OnClick(R.id.iv_reset_location)
    void onViewClicked() {
        // Prefers the car position and falls back to the user's last location; with neither, the
        // map does not move.
        LatLng target = carPosition != null ? carPosition : BaseApplication.lastLocation;
        if (target != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(16f).build()));
        }
    }

    @OnClick(R.id.iv_close_map)
    void closeActivity() {
        finish();
    }

    @OnClick(R.id.iv_carpool)
    void carpoolActivity() {
        // Before the first reply there is no order type to route on, so the user only gets a
        // toast.
        if (item == null) {
            toast(getString(R.string.order_detail_failed));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", orderId);
        // Order type "11" opens SearchingPassengerActivity; every other type opens
        // DriverCarpoolActivity.
        if (TextUtils.equals("11", item.getOrdertype())) {
            goPage(SearchingPassengerActivity.class, bundle);
        } else {
            goPage(DriverCarpoolActivity.class, bundle);
        }
    }

    @OnClick(R.id.iv_need_help)
    void needHelp() {
        WebActivity.start3(this, "http://rental.example/longhai/jsp/customer/helpView.jsp");
    }

    /**
     * 导航到车辆位置
     */
    @OnClick(R.id.iv_navigation)
    void openMap() {
        // Navigation needs both ends. item is non-null past this check, because carPosition is
        // only ever set after item.
        if (carPosition == null || BaseApplication.lastLocation == null) {
            toast(getString(R.string.order_detail_failed));
            return;
        }
        OrderLineActivity.openMap(this, carPosition, item.getCarlatGps(), item.getCarlonGps());
    }
}
