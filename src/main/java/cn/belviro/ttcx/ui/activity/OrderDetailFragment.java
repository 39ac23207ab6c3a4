/*
 * Shows one rental order's details and sends car commands, either as server requests or, when a
 * Bluetooth LE link to the car is up, as bytes written straight to the car. Order details are
 * fetched on resume and then every 40 seconds through the handler. Each response passes through
 * loadNetData into justVisibleView and setVisibleView, which fill the views and report the car
 * position to OrderMapListener. Command requests go through setRegisterControlCarModel, whose type
 * number picks the response mark. The Bluetooth path binds BluetoothLeService, scans for a device
 * named btName, connects, finds the write characteristic and sends commands in 20-byte chunks.
 */
package cn.belviro.ttcx.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.EventOrderBean;
import cn.belviro.ttcx.bean.OrderDetailBean;
import cn.belviro.ttcx.bean.OrderLineBean;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.config.OnScrollViewListener;
import cn.belviro.ttcx.model.CancelOrderModel;
import cn.belviro.ttcx.model.ControlOrderCarModel;
import cn.belviro.ttcx.model.OrderDetailModel;
import cn.belviro.ttcx.service.BluetoothLeService;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.VerifyProgressDialog;

import com.baidu.mapapi.model.LatLng;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.util.LogUtils;
import com.zalleria.library.view.wheel.JudgeDate;
import com.tencent.mm.sdk.openapi.IWXAPI;

import commonlibrary.application.BaseApplication;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.dialog.CommonDialog;
import commonlibrary.event.EventBus;
import commonlibrary.request.ErrorCallback;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.List;

/**
 * 订单详情：车辆控制（开门、鸣笛）及蓝牙连接
 */
public class OrderDetailFragment extends BaseFragment implements ErrorCallback, NetDataCallback {

    /**
     * Request marks: each is handed to a model with the request and comes back as the mark
     * argument of loadNetData, which switches on it to tell the responses apart.
     */
    private static final int LOOK_ORDER_MODEL = 101;
    private static final int CANCEL_ORDER_MODEL = 201;
    private static final int CONTROL_ORDER_CAR_MODEL = 301;
    //租车控制2
    private static final int CONTROL_CAR_LOCK_MODEL = 401;
    //租车控制1
    private static final int CONTROL_CAR_OPEN_LOCK_MODEL = 402;
    //租车控制3
    private static final int CONTROL_CAR_GAVE_BACK_MODEL = 403;
    //租车控制5
    private static final int CONTROL_CAR_OPEN_BEFOREHAND = 409;
    //租车控制4
    private static final int CONTROL_CAR_SELECT_MODEL = 404;
    private static final int COMIT_WAIT_PAY = 405;

    @BindView(R.id.scroll_main)
    ScrollView scrollMain;
    //车牌号
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    //车的颜色
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    //显示计费所用时间
    @BindView(R.id.tv_timing)
    TextView tv_timing;
    //车的型号
    @BindView(R.id.tv_car_model)
    TextView tv_car_model;
    /**
     * Last order data taken from a detail response in justVisibleView; the open-door click reads
     * its first-unlock flag and order status to decide whether to show the notice dialog first.
     */
    private OrderDetailBean.DataEntity item;
    //广播接收器是否已注册
    private boolean isRegistered;
    @BindView(R.id.layout_car_controll_one)
    LinearLayout layout_car_controll_one;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    /********************************
     * 车辆控制哪一个按钮
     ***************************************************/
    private int TYPE;
    /**
     * Starts from the fragment arguments and is overwritten with the id in every detail response;
     * detail and car-control requests send nothing while it is empty.
     */
    private String orderId = "";

    //车位经纬度
    private String carLat, carLon;
    //GPS定位
    private double carGPSLat, carGPSLon;
    @BindView(R.id.iv_car_guide)
    ImageView ivCarGuide;
    private boolean isWaitGetCar;
    /**************************** 计时器 **************************************************************/

    private CountDownTimer countTimer;

    private OrderDetailBean orderDetailBean;
    private View view;
    private OrderMapListener onlatlon;
    @BindView(R.id.tv_password)
    TextView mTvPassword;
    private int isEvent;
    private int vehicleEnergy;
    private String noData = "--";

    //刷新延时
    private int refreshDelayTime = 0;

    /**
     * Only posts MSG_REQUESST; the handler then requests the detail and re-posts this runnable 40
     * seconds later, so one refresh chain keeps running until onPause removes both the runnable
     * and the message.
     */
    Runnable runnable = new Runnable() {//发送刷新订单消息
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = MSG_REQUESST;
            handler.sendMessage(message);
        }
    };


    /*** 取消订单 */
    private boolean isAlreadyCancel = false;
    /**
     * Set once the money notice dialog is shown, so later detail responses are ignored while that
     * dialog leads away; onResume clears it.
     */
    private boolean isFirstArea = true;
    private boolean isBack = false;

    /**
     * True until the first detail request, which is the only automatic refresh that shows a
     * loading dialog.
     */
    private boolean isFirstGetDetail = true;

    /**
     * Sent by the delayed stop posted in scanLeDevice when the scan period ends, so the Bluetooth
     * progress dialog closes even if no car was found.
     */
    public static final int MSG_STOP_SCAN = 112;
    /**
     * Request code for the system Bluetooth-enable prompt; onActivityResult starts scanning when
     * the user agrees or shows showBtDialog when they refuse.
     */
    public static final int REQUEST_ENABLE_BT = 111;
    /** 距离 */
    private String sysDistance;
    @BindView(R.id.tv_caution)
    ImageButton btnCaution;
    @BindView(R.id.tv_open)
    ImageButton ibtn_open;
    @BindView(R.id.tv_whistle)
    ImageButton ibtn_whistle;
    private IWXAPI api;
    private LatLng latLng;
    /**
     * Order status codes, compared against the parsed orderstatus string in justVisibleView and
     * setVisibleView.
     */
    private static final int WAIT_GET_CAR = 0;
    private static final int ALREADY_GET_CAR = 10;
    private static final int ALREADY_SEND_CAR = 20;
    private static final int ALREADY_SCRAP = 40;
    private static final int ALREADY_COMLETE = 50;
    private static final int WAIT_PAY = 30;

    /** 确认还车弹窗 */
    private VerifyProgressDialog returnCarDialog;

    /**
     * Builds a point from the car coordinates of the last detail response; returns null while
     * either string is empty, and Double.valueOf throws NumberFormatException if one is not
     * numeric.
     */
    public LatLng getBaiduPosition() {
        LatLng ln = null;
        if (isNotEmpty(carLat) && isNotEmpty(carLon)) {
            ln = new LatLng(Double.valueOf(carLat), Double.valueOf(carLon));

        }

        return ln;
    }

    private static final int MSG_REQUESST = 0X00E1;
    private final static int MSG_DISSMISS_CLOSE_DIALOG = 0x00E4;


    /**
     * The receiver is registered here and unregistered in onPause, so Bluetooth events reach this
     * fragment only while it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        getActivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        isRegistered = true;
        isBack = false;
        // The first resume posts the refresh at once because refreshDelayTime starts at 0; after
        // that each resume waits 20000 ms, unless an EventOrderBean has reset the delay to 0 in
        // onEvent.
        handler.postDelayed(runnable, refreshDelayTime);
        if (refreshDelayTime == 0) {
            refreshDelayTime = 20000;
        }

    }

    /**
     * Removes the pending runnable and any queued MSG_REQUESST, so the 40-second chain stops and
     * onResume can start a new one without doubling it.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        handler.removeMessages(MSG_REQUESST);

        // Guarded by isRegistered because the receiver may already have been unregistered after
        // the car was picked up or unlocked, and unregistering twice throws.
        if (isRegistered) {
            getActivity().unregisterReceiver(mGattUpdateReceiver);
            isRegistered = false;
        }
        scanLeDevice(false);
    }

    /**
     * Created when the fragment is constructed, so its messages and posted runnables, writeValue
     * included, run on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REQUESST:
                    // Passing false shows no loading dialog, apart from the first request, so
                    // periodic refreshes stay silent.
                    setRegisterOrderModel(false);
                    /**四十秒拉取一边订单*/
                    handler.postDelayed(runnable, 40000);
                    break;
                case MSG_DISSMISS_CLOSE_DIALOG:
                    // The return-car dialog exists only after a type 3 command, so a late message
                    // with no dialog does nothing.
                    if (returnCarDialog==null)return;
                    returnCarDialog.dismiss();
                    break;
                case MSG_STOP_SCAN:
                    dismissBtDialog();
                    break;
            }
        }
    };

    public OrderDetailFragment() {
    }

    /**
     * Fragment 提供一个静态的“实例化本身”方法.
     */
    public static final OrderDetailFragment getInstanceFragment(Activity activity, String orderId) {
        // The order id is passed through arguments so it survives re-creation; getBundleData reads
        // it back in onCreateView.
        OrderDetailFragment f = new OrderDetailFragment();

        // 添加参数到bundle中.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // 设置副本的参数.
        f.setArguments(bundle);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent means the layout root's own layout parameters are not applied by a
        // parent container.
        view = inflater.inflate(R.layout.fragment_order_detail, null);
        ButterKnife.bind(this, view);
        // Seeds the command coordinates with the application's last known location;
        // onEventMainThread replaces them when a new LatLng event arrives.
        if (isAdded()) {
            latLng = BaseApplication.lastLocation;
        }
        //注册监听
        EventBus.getDefault().register(this);
        getBundleData();
        // The scroll listener only gets the ScrollView if setScrollViewInstance was called before
        // the view was created.
        if (iCallBackScrollView != null) {
            iCallBackScrollView.onScrolled(scrollMain);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    //检测蓝牙是否可用，并唤起连接
    void checkBlueTooth() {

        /**
         *      * 检测设备是否支持BLE
         */
        // Use this check to determine whether BLE is supported on the device. Then you can selectively disable BLE-related features.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Without BLE support the method returns early, so taps on the buttons fall back to
            // server requests because isConnected stays false.
            LogUtils.log("当前设备不支持Ble");
            return;
        }

        // 初始化蓝牙管理器
        // For API level 18 and above, get a reference to BluetoothAdapter through Bluetooth Manager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            return;
        }
        // 绑定蓝牙服务
        bindBtService();

        // When Bluetooth is off, the scan starts only after the user agrees, in onActivityResult
        // under REQUEST_ENABLE_BT.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            showBtProDialog(getContext(), "正在连接蓝牙");
            scanLeDevice(true);
        }

    }

    // 绑定蓝牙服务
    private void bindBtService() {
        Intent gattServiceIntent = new Intent(getContext(), BluetoothLeService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later in
        // mServiceConnection.onServiceConnected, and the result is only printed.
        Boolean i = getActivity().bindService(gattServiceIntent, mServiceConnection, getActivity().BIND_AUTO_CREATE);
        if (i) {
            System.out.println("---------------");
        } else {
            System.out.println("===============");
        }
    }

    //ble

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Null until the service connection completes and again after disconnection or onDestroy;
     * every Bluetooth action checks it or isConnected first.
     */
    private BluetoothLeService mBluetoothLeService;

    /**
     * Set by displayGattServices once services are discovered; writeValue sends nothing while it
     * is null.
     */
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Address of the device matched by name during the scan, reused if the service binds after the
     * scan already found the car.
     */
    private String mDeviceAddress;

    private String btName;

    private boolean mScanning;

    private boolean isConnected;

    /**
     * Largest chunk writeValue hands to one characteristic write, and the pause in milliseconds
     * between chunks.
     */
    private int maxSendBytesLen = 20;
    private long sendPeriod = 20;

    /**
     * Scan length in milliseconds; after it the scan stops on its own and the progress dialog is
     * closed.
     */
    private static final long SCAN_PERIOD = 10000;
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    //蓝牙专用
    private ProgressDialog btDialog;

    //控制蓝牙的开关，查找，开门，鸣笛
    private OrderDetailBean.BlueToothEntity blueToothEntity;


    //蓝牙--------------------------------------------------------------------
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // If the scan matched the car before binding finished, mDeviceAddress is already set
            // and the connection starts here instead of in the scan callback.
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                LogUtils.log("Unable to initialize Bluetooth");
            }

            if (!NumberUtils.isBlank(mDeviceAddress))
                mBluetoothLeService.connect(mDeviceAddress);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    // 初始化搜索回调
    private void scanLeDevice(final boolean enable) {
        // Does nothing until checkBlueTooth has obtained an adapter, which lets onPause call this
        // safely even when Bluetooth was never used.
        if (mBluetoothAdapter == null)
            return;

        // Each enable call posts its own delayed stop, so starting twice leaves two stops pending
        // and both send MSG_STOP_SCAN.
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    handler.sendEmptyMessage(MSG_STOP_SCAN);
                }
            }, SCAN_PERIOD);

            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);

        }
    }

    {
        //LeScanCallback匿名内部类---------------------------------------------------------
        mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
            // Scan results can arrive off the main thread, so the matching and connecting are
            // moved to the UI thread.
            @Override
            public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // TextUtils.equals treats two nulls as equal, so a device with no name
                        // matches only if btName is also null.
                        String name = device.getName();
                        LogUtils.log("run:sring " + name);
                        // 第一步先筛选设备 这里用蓝牙名称
                        if (TextUtils.equals(name, btName)) {
                            // Stops scanning on the first name match, because only one car is
                            // expected; the connect result comes back through mGattUpdateReceiver.
                            dismissBtDialog();
                            if (mScanning) {
                                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                mScanning = false;
                            }
                            mDeviceAddress = device.getAddress();
                            if (mBluetoothLeService != null) {
                                mBluetoothLeService.connect(mDeviceAddress);
                            }
                        }
                    }
                });
            }
        };
        //---------------------------------------------------------

    }


    //初始化广播
    {
        // Assigned in this instance initializer, which runs during construction, so the final
        // field below is ready before onResume registers it.
        mGattUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if ("com.choicemmed.bledemo.ACTION_GATT_CONNECTED".equals(action)) {
                    // isConnected is the only flag the click handlers check to choose the
                    // Bluetooth path over the server request.
                    isConnected = true;
                    toast("已连接");
                    dismissBtDialog();
                } else if ("com.choicemmed.bledemo.ACTION_GATT_DISCONNECTED".equals(action)) {
                    isConnected = false;
                    dismissBtDialog();
                } else if ("com.choicemmed.bledemo.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                    // Discovery is reported only after a connection, so mBluetoothLeService is set
                    // by the time this runs.
                    displayGattServices(mBluetoothLeService.getSupportedGattServices());
                } else if ("com.choicemmed.bledemo.ACTION_DATA_AVAILABLE".equals(action)) {
                    String content = intent.getStringExtra("com.choicemmed.bledemo.EXTRA_DATA");
                    dismissBtDialog();
                    // When the car's reply matches this fixed string, the unlock is reported to
                    // the server as type 1, which leads to the open-lock response handling.
                    if (content.equals("015|T|00000000|82|0")) {
                        setRegisterControlCarModel(1);
                    }
                    LogUtils.log(content);
                    toast(content);
                }
            }
        };
    }

    /**
     * Registered in onResume and unregistered in onPause, or when the car is picked up or
     * unlocked; isRegistered tracks which state it is in.
     */
    private final BroadcastReceiver mGattUpdateReceiver;

    //蓝牙广播过滤
    private static IntentFilter makeGattUpdateIntentFilter() {
        // Lists every action the receiver branches on, so a new action handled in onReceive must
        // also be added here.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.choicemmed.bledemo.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.choicemmed.bledemo.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.choicemmed.bledemo.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.choicemmed.bledemo.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.choicemmed.bledemo.EXTRA_DATA");
        return intentFilter;
    }

    /**
     * 查找ffe1特征值，用于写数据
     */
    private void displayGattServices(List<BluetoothGattService> gattServices) {
        // Checks every characteristic of every service; any UUID string containing ffe1 gets
        // notifications turned on, is read once and becomes the write target, so the last match
        // wins.
        if (gattServices == null)
            return;
        String uuid;
        // 服务
        for (BluetoothGattService gattService : gattServices) {
            LogUtils.log("displayGattServices: " + gattService.getUuid().toString());
            //获得一组或者服务的特征值列表
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            // 获取gatt特征值
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                uuid = gattCharacteristic.getUuid().toString();
                if (uuid.contains("ffe1")) {
                    Log.e("console", "2gatt Characteristic: " + uuid);
                    Log.e("console", "write is ready");
                    mBluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                    mBluetoothLeService.readCharacteristic(gattCharacteristic);
                    //写数据获得特征值
                    writeCharacteristic = gattCharacteristic;
                    // Writes without a response, which is why writeValue spaces its chunks with a
                    // fixed pause instead of waiting for acknowledgements.
                    writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }
            }
        }
    }


    /**
     * Without arguments the order id stays empty, and refresh and command requests return before
     * sending.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    /**
     * Duplicate taps on the same view id are dropped by AppUtil before any action runs.
     */
    @OnClick({R.id.iv_car_guide, R.id.tv_caution, R.id.tv_open, R.id.tv_whistle})
    public void onClick(View v) {
        //重复点击事件
        if (AppUtil.isDuplicateClick(v.getId())) return;
        switch (v.getId()) {
            //导航
            case R.id.iv_car_guide:
                // Navigation opens the guide URL from the detail response, or a fixed help page
                // when it is empty; nothing happens before the first detail arrives.
                if (orderDetailBean != null) {
                    if (isNotEmpty(orderDetailBean.getData().getGuide())) {
                        WebActivity.start3(getContext(), orderDetailBean.getData().getGuide());
                    } else {
                        String url = "http://help.example/jsp/customer/helpView.jsp?id=1";
                        WebActivity.start3(getContext(), url);
                    }
                }
                break;
            case R.id.tv_caution:
                String url = "http://help.example/jsp/customer/helpView.jsp";
                WebActivity.start3(getContext(), url);
                break;
            case R.id.tv_open:

                // With a live Bluetooth link the open command goes straight to the car and the
                // method returns; the server is told only when the car's reply matches in
                // mGattUpdateReceiver.
                if (isConnected && blueToothEntity != null && mBluetoothLeService != null) {
                    showBtProDialog(getContext(), "正在发送指令...");
                    writeValue(blueToothEntity.getOpenDoor());
                    return;
                }

                TYPE = 1;
                String esCar = "1";
                String orderstatus = "";
                // Defaults make a missing item skip the notice dialog: with esCar "1" the unlock
                // request goes out at once.
                if (item != null) {
                    esCar = item.getIsFirstUnLock();
                    orderstatus = item.getOrderstatus();
                }

                // The photo notice appears only before the first unlock, which needs both the
                // first-unlock flag and the order status to be "0"; otherwise the type 1 request
                // goes out directly.
                if ("0".equals(esCar)&&TextUtils.equals("0",orderstatus)) {
                    showNoticeDialog();
                } else {
                    TYPE = 1;
                    setRegisterControlCarModel(TYPE);
                }
                break;
            case R.id.tv_whistle:
                if (isConnected && blueToothEntity != null && mBluetoothLeService != null) {
                    showBtProDialog(getContext(), "正在发送指令...");
                    writeValue(blueToothEntity.getFindCar());
                } else {
                    // Type 4 maps to CONTROL_CAR_SELECT_MODEL in setRegisterControlCarModel; a
                    // success code brings the horn toast in loadNetData.
                    TYPE = 4;
                    setRegisterControlCarModel(TYPE);
                }
                break;
        }
    }


    /**
     * 点击开门显示弹窗
     */
    private void showNoticeDialog() {
        // Stays 0 unless the user is farther from the car than sysDistance; only then does the
        // dialog get the early pick-up button.
        int flag = 0;
        /**当前用车距离 */
        if (!TextUtils.isEmpty(sysDistance)){

            try {
                // Distance is measured from the last known location to the car in metres; with no
                // location it is 0. Example: sysDistance "500" and a measured 800 gives 500 < 800,
                // so flag becomes 1; a parse failure leaves flag at 0.
                if (Double.valueOf(sysDistance)<(BaseApplication.lastLocation!=null?
                        getDistance(BaseApplication.lastLocation.latitude,
                                BaseApplication.lastLocation.longitude,
                                Double.valueOf(carLat),
                                Double.valueOf(carLon)):0)
                        ){
                    flag = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.showTitleAndImage(false, true, R.mipmap.ic_dialog_shoot_header);
        dialog.setRightButtonTextColor(getResources().getColor(R.color.main_color));
        dialog.setLeftButtonTextColor(getResources().getColor(R.color.main_color));
        dialog.setLeftButtonText("车已找到,开锁");
        dialog.setRightButtonText("取消");
        /**离车距离超过系统距离时可提前取车*/
        if (flag != 0) {
            dialog.setMiddleButtonVisibility(View.VISIBLE);
            dialog.setMiddleButtonText("提前取车");
            dialog.setMiddleButtonTextColor(getResources().getColor(R.color.main_color));
            // The middle button sends type 5, which maps to CONTROL_CAR_OPEN_BEFOREHAND.
            dialog.setMiddleCallback(() -> {
                setRegisterControlCarModel(5);
            });
        }

        //点击确定
        dialog.setLeftCallback(() -> {
            // TYPE is 1 here because onClick set it before opening this dialog.
            setRegisterControlCarModel(TYPE);
        });
        //点击上传拍照
        dialog.setImageCallback(() -> {
            // The photo page gets the order id; a RESULT_OK return sends the unlock in
            // onActivityResult under REQUEST_TAKE_PIC.
            Bundle bundle = new Bundle();
            bundle.putString("data", orderId);
            goPage(GetCarTakeImageActivity.class, bundle, REQUEST_TAKE_PIC);
        });

        dialog.setContent("取车前，我要拍照上报");
        dialog.show();
    }

    /**
     * 两点距离
     *
     * @param lat1
     * @param lon1
     * @param lat2
     * @param lon2
     * @return
     */
    private double getDistance(double lat1, double lon1, double lat2, double lon2) {
        // Location.distanceBetween puts the distance in metres into results[0], so one slot is
        // enough.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /**
     * Only states 0 and 10 change anything here; other status codes leave the views as
     * justVisibleView set them.
     */
    private void setVisibleView(OrderDetailBean.DataEntity item, int mCurState) {
        if (!isAdded()) {
            return;
        }

        switch (mCurState) {
            case WAIT_GET_CAR:
                //显示计费时间
                tv_timing.setVisibility(View.VISIBLE);
                llPassword.setVisibility(View.INVISIBLE);
                isWaitGetCar = true;

                long countDown = 0;
                try {
                    // countdown is in milliseconds and negatives clamp to 0. Example: "90000"
                    // gives time 90, so a timer ticks every second for 90 s; values under 1000
                    // give time 0 and start no timer, and a non-numeric value is caught here.
                    countDown = Long.valueOf(item.getCountdown());
                    countDown = countDown < 0 ? 0 : countDown;
                    long time = countDown / 1000;
                    if (time > 0) {
                        coundTime(0, countDown, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                layout_car_controll_one.setVisibility(View.VISIBLE);

                break;
            case ALREADY_GET_CAR:
                tv_timing.setVisibility(View.GONE);
                llPassword.setVisibility(View.INVISIBLE);


                // Once the car has been unlocked at least once, the Bluetooth link is dropped and
                // the receiver removed, so later taps go to the server instead.
                layout_car_controll_one.setVisibility(View.VISIBLE);
                //断开蓝牙
                if (!TextUtils.equals(item.getIsFirstUnLock(), "0")) {
                    if (isConnected && mBluetoothLeService != null) {
                        if (isRegistered) {
                            getActivity().unregisterReceiver(mGattUpdateReceiver);
                            isRegistered = false;
                        }
                        mBluetoothLeService.disconnect();
                    }
                }

                break;
        }

    }

    /**
     * The loading dialog is closed for every response before the mark is checked.
     */
    @Override
    public void loadNetData(Object result, int mark) {
        dismissDialog();
        switch (mark) {

            case LOOK_ORDER_MODEL:

                // While the money notice dialog is leading away, refresh responses are dropped so
                // they cannot update views that are about to go.
                if (isBack) return;
                orderDetailBean = (OrderDetailBean) result;
                // "10000" is the success code for every response here.
                if (orderDetailBean.getCode().equals("10000")) {
                    OrderDetailBean.DataEntity item = orderDetailBean.getData();
                    if (item == null) return;

                    /**写车辆位置*/
                    String carImage = item.getVehiclePositionImgUrl();
                    OrderLineBean orderLineBean = new OrderLineBean();
                    orderLineBean.setCarImage(carImage);
                    orderLineBean.setOrdertype(item.getOrdertype());
                    /**集团标识*/
                    orderLineBean.setGroupNum(item.getGroupNum());
                    orderLineBean.setOrderId(item.getId());
                    // Broadcasts the car image, order type, group number and id to other EventBus
                    // subscribers for this order.
                    EventBus.getDefault().post(orderLineBean);

                    // Parsing failures in justVisibleView, such as a non-numeric status, are
                    // caught here, so a bad response leaves the previous display as it was.
                    try {
                        sysDistance = item.getSysDistance();
                        justVisibleView(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    toast(orderDetailBean.getMessage());

                }


                break;
            case CANCEL_ORDER_MODEL:

                StatusBean cancelOrderBean = (StatusBean) result;

                if (cancelOrderBean.getCode().equals("10000")) {

                    getActivity().finish();
                } else {
                    toast(cancelOrderBean.getMessage());
                }
                break;
            case CONTROL_CAR_OPEN_LOCK_MODEL:
                StatusBean openCarBean = (StatusBean) result;
                // After a successful unlock the Bluetooth link is no longer needed; the activity
                // then reopens the order detail and this one finishes.
                if (openCarBean.getCode().equals("10000")) {
                    //退出gatt，释放资源
                    if (isConnected && mBluetoothLeService != null) {
                        if (isRegistered) {
                            getActivity().unregisterReceiver(mGattUpdateReceiver);
                            isRegistered = false;
                        }
                        mBluetoothLeService.disconnect();
                    }
                    OrderDetailActivity.skipToActivity(getActivity(), orderId, false);
                    getActivity().finish();
                } else if (TextUtils.equals("10009", openCarBean.getCode())) {
                    // "10009" carries a message shown in the money notice dialog, which itself
                    // reopens the order detail when dismissed.
                    showOpenDoorMoneyDialog(openCarBean.getMessage());
                } else {
                    toast(openCarBean.getMessage());
                }
                break;
            case CONTROL_CAR_SELECT_MODEL:
                StatusBean controlCarBean = (StatusBean) result;
                // Makes the control layout and timing text visible again after a successful horn.
                if (controlCarBean.getCode().equals("10000")) {
                    toast("鸣笛成功");
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    setIsMoneyTitleCar(true);
                } else {
                    toast(controlCarBean.getMessage());
                }
                break;
            case CONTROL_CAR_OPEN_BEFOREHAND:
                StatusBean statusBean = (StatusBean) result;
                // Both "10000" and "10009" reopen the order detail and finish this activity.
                if (TextUtils.equals(statusBean.getCode(), "10000")
                        || TextUtils.equals(statusBean.getCode(), "10009")) {
                    OrderDetailActivity.skipToActivity(getActivity(), orderId, false);
                    getActivity().finish();
                } else if (TextUtils.equals("10009", statusBean.getCode())) {
                    showOpenDoorMoneyDialog(statusBean.getMessage());
                } else {
                    toast(statusBean.getMessage());
                }
                break;

        }
    }

    /**
     * Does nothing once the fragment is detached, because the dialog needs an activity.
     */
    private void showOpenDoorMoneyDialog(String msg) {
        if (getActivity() != null) {
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.showTitleAndImage(false, true, R.drawable.ic_dialog_head);
            dialog.setRightButtonTextColor(getResources().getColor(R.color.black));
            dialog.setRightButtonText("知道了");
            dialog.setLeftButtonVisibility(View.GONE);
            dialog.setContent(msg);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    OrderDetailActivity.skipToActivity(getActivity(), orderId, false);
                    getActivity().finish();
                }
            });
            // Set before showing so any refresh answer arriving meanwhile is ignored in
            // loadNetData.
            isBack = true;
            dialog.show();
        }

    }

    //将订单型号显示
    private void justVisibleView(OrderDetailBean.DataEntity item) throws Exception {
        // Copies the order fields into fragment state first, because the click handlers and
        // getBaiduPosition read them later.
        if (item == null) return;
        this.item = item;
        orderId = item.getId();
        carLat = item.getCarlat();
        carLon = item.getCarlon();
        carGPSLat = item.getCarlatGps();
        carGPSLon = item.getCarlonGps();
        String s = item.getOrderstatus();
        String chargingstartdate = item.getChargingstartdate();
        String countDownTime = item.getStrordertime();
        isEvent = item.getIsevent();
        vehicleEnergy = item.getVehicleEnergy();
        String carNumber = item.getPlatenumber();
        tvCarNum.setText(item.getPlatenumber());
        tvCarColor.setText(item.getCarColor());

        if (isNotEmpty(carLat) && isNotEmpty(carLon)) {
            // The map listener is told only when both coordinates are present, passing the integer
            // flags as booleans that are true only when equal to 1.
            if (onlatlon != null) {
                int energy = item.getVehicleEnergy();
                onlatlon.updateOrderMap(carLat, carLon, energy, isEvent == 1, item.getIsredpack() == 1, item.getIsRecommand() == 1);
            }
        }
        /*****************************
         * 密码框
         ***************************************************************/
        String password = item.getControlpassword();
        String cutMoneyForEvery15Minute = item.getDiscountminmoney();
        String cutMoneyForEveryKm = item.getDiscountmileagemoney();
        //显示密码
        if (isNotEmpty(password)) {
            // Guarded because the view may not be bound if a response arrives after the view is
            // gone.
            if (mTvPassword != null) {
                mTvPassword.setText("开锁码：" + password + "　锁门码：##");
            }

        } else {
            if (mTvPassword != null) {
                mTvPassword.setText("暂无密码");
            }
        }
        /*********************** 计时----------------------------****/
        if (isNotEmpty(s)) {
            // Integer.valueOf throws on a non-numeric status, and the caller in loadNetData
            // catches it.
            int mCurState = Integer.valueOf(s);
            if (mCurState == 0) {
                setIsMoneyTitleCar(true);
                int dayDiscountMonety = item.getMileagediscount();
                int hourDiscountMonety = item.getMinutediscount();
                tv_timing.setVisibility(View.VISIBLE);
                if (isNotEmpty(countDownTime)) {
                    tv_timing.setText(countDownTime);
                } else {
                    tv_timing.setText("");
                }

            } else {

                // A scrapped order hides the timing text; all other non-zero states leave it as it
                // was.
                if (mCurState == ALREADY_SCRAP) {
                    tv_timing.setVisibility(View.GONE);
                    isAlreadyCancel = false;
                    setIsMoneyTitleCar(false);
                    //报废单
                } else {
                    isAlreadyCancel = false;
                    int dayDiscountMonety = item.getMileagediscount();
                    int hourDiscountMonety = item.getMinutediscount();
                }
            }
            setVisibleView(item, mCurState);
        }
        //车型
        String carModel = item.getModelname();
        String carSize = item.getVehicleid();
        String carPrice = item.getMinutemoney();
        String carStatus = item.getImgurl();
        String carId = item.getCouponId();
        String carPeriod = item.getPaymentdate();

        // The text depends only on whether a model name is present; the plate number does not
        // change the result.
        if (isNotEmpty(carModel)) {
            if (isNotEmpty(carNumber)) {
                tv_car_model.setText(carModel);
            } else {
                tv_car_model.setText(carModel);
            }
        } else {
            if (isNotEmpty(carNumber)) {
                tv_car_model.setText("暂无车名");
            } else {
                tv_car_model.setText("暂无车名");
            }
        }
    }

    /**
     * Receives the car coordinates and map flags each time a detail response has both coordinates.
     */
    public void setLatLon(OrderMapListener onlatlon) {
        this.onlatlon = onlatlon;

    }

    public interface OrderMapListener {
        void updateOrderMap(String carLat, String carLon, int vehicleEnergy, boolean isEvent, boolean isRedPack, boolean isRecommand);
    }

    /**
     * false makes the timing text INVISIBLE, keeping its space in the layout, unlike the GONE used
     * in setVisibleView.
     */
    public void setIsMoneyTitleCar(boolean flag) {

        if (flag)
            tv_timing.setVisibility(View.VISIBLE);
        else tv_timing.setVisibility(View.INVISIBLE);
    }


    /**
     * A user id of "-1" sends the user to login instead of sending the request.
     */
    private void setRegisterCancelOrderModel() {
        if (!UserPrefs.getUserId().equals("-1")) {
            RequestMap params = new RequestMap();
            params.setShowNetDialog(getActivity());
            params.put("customerId", UserPrefs.getUserId());
            if (isNotEmpty(orderId)) {
                params.put("orderId", orderId);
            }
            // The token is generated from the parameters already put, so customerId and orderId
            // must be added before this line.
            params.put("token", SignUtil.generateSign("longhai/order/orderCancel", params));
            new CancelOrderModel(OrderDetailFragment.this, params, CANCEL_ORDER_MODEL);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    /**
     * 首次获取详情或 b 为 true 时显示加载框
     *
     * @param b
     */
    private void setRegisterOrderModel(boolean b) {
        // Loading dialog shows only on the first call or when b is true; an empty orderId returns
        // without a request.
        if (!UserPrefs.getUserId().equals("-1")) {
            RequestMap params = new RequestMap();
            if (isFirstGetDetail) {
                isFirstGetDetail = false;
                params.setShowNetDialog(getActivity());
            } else if (b) {
                params.setShowNetDialog(getActivity());
            }
            if (isNotEmpty(orderId))
                params.put("orderId", orderId);
            else return;
            params.put("token", SignUtil.generateSign("longhai/order/getOrderDetail", params));
            new OrderDetailModel(OrderDetailFragment.this, params, LOOK_ORDER_MODEL);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    /**
     * Request code for the payment result checked at the end of onActivityResult.
     */
    private final int REQUEST_CODE_UNIONPAY = 1;
    /*** 上传图片 */
    private final int REQUEST_TAKE_PIC = 1181;

    /**
     * Type numbers map to marks: 1 open-lock, 2 lock, 3 return, 4 horn and 5 early pick-up; any
     * other number sends nothing.
     */
    private void setRegisterControlCarModel(int LOCK_FLAG) {
        if (UserPrefs.getUserId().equals("-1")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        RequestMap params = new RequestMap();
        if (isNetworkAvailable(getActivity())) {
            showDialog(getActivity(), false);
        }
        // Return (type 3) shows a progress dialog whose dismissal reloads the detail with a
        // loading dialog; types 1 and 5 pass false to setShowNetDialog, while the rest use the
        // default.
        if (LOCK_FLAG == 3) {
            returnCarDialog = new VerifyProgressDialog(getActivity());
            returnCarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setRegisterOrderModel(true);
                }
            });
            returnCarDialog.startProgress();
        } else if (LOCK_FLAG == 1||LOCK_FLAG == 5) {
            params.setShowNetDialog(getActivity(),false);
        } else {
            params.setShowNetDialog(getActivity());
        }
        params.put("customerId", UserPrefs.getUserId());
        if (isNotEmpty(orderId)) {
            params.put("orderId", orderId);
        } else return;

        params.put("type", String.valueOf(LOCK_FLAG));
        // The token is generated before lat and lon are put, so the coordinates are not part of
        // the parameters given to generateSign.
        params.put("token", SignUtil.generateSign("longhai/operation/lock", params));
        if (latLng != null) {
            params.put("lat", String.valueOf(latLng.latitude));
            params.put("lon", String.valueOf(latLng.longitude));
        }

        // The model is handed this fragment, so its answer arrives in loadNetData or
        // onErrorCallBack under the chosen mark.
        if (LOCK_FLAG == 1) {
            new ControlOrderCarModel(OrderDetailFragment.this, params, CONTROL_CAR_OPEN_LOCK_MODEL);
        } else if (LOCK_FLAG == 2) {
            new ControlOrderCarModel(OrderDetailFragment.this, params, CONTROL_CAR_LOCK_MODEL);
        } else if (LOCK_FLAG == 3) {
            new ControlOrderCarModel(OrderDetailFragment.this, params, CONTROL_CAR_GAVE_BACK_MODEL);
        } else if (LOCK_FLAG == 4) {
            new ControlOrderCarModel(OrderDetailFragment.this, params, CONTROL_CAR_SELECT_MODEL);
        } else if (LOCK_FLAG == 5) {
            new ControlOrderCarModel(OrderDetailFragment.this, params, CONTROL_CAR_OPEN_BEFOREHAND);
        }

    }


    /**
     * Photo and Bluetooth results are handled in the switch; the payment code is checked after it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //拍照回显
            case REQUEST_TAKE_PIC:
                if (resultCode == Activity.RESULT_OK) {
                    TYPE = 1;
                    setRegisterControlCarModel(TYPE);
                }
                break;
            case REQUEST_ENABLE_BT:

                // A refusal shows a dialog that asks again, so the prompt repeats until the user
                // agrees.
                if (resultCode == Activity.RESULT_OK) {
                    showBtProDialog(getContext(), "正在连接蓝牙");
                    scanLeDevice(true);
                } else {
                    showBtDialog();
                }

                break;
        }

        if (requestCode == REQUEST_CODE_UNIONPAY) {

            if (data == null) {
                return;
            }

            // The payment result string is compared ignoring case; any other value shows nothing.
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                toast(" 支付成功！ ");
            } else if (str.equalsIgnoreCase("fail")) {
                toast(" 支付失败！ ");
            } else if (str.equalsIgnoreCase("cancel")) {
                toast(" 你已取消了本次订单的支付！ ");
            }

        }

    }


    /**
     * Errors only close the loading dialog; the periodic refresh retries the detail on its own.
     */
    @Override
    public void onErrorCallBack(String errorCode, String errorMsg, int mark) {
        dismissDialog();

    }


    /**
     * 设置坐标回调
     */
    public void onEventMainThread(LatLng latLng) {
        // Later car-control requests send this position as lat and lon.
        this.latLng = latLng;
    }

    /**
     * 订单事件：重置刷新延时
     *
     * @param bean
     */
    public void onEvent(EventOrderBean bean) {
        // Takes effect on the next onResume, which then refreshes at once instead of after 20 s.
        refreshDelayTime = 0;
    }


    /**
     * @param countDown
     * @param mFormatTime 1000
     */
    private void coundTime(final int plag, long countDown, long mFormatTime) {
        // Cancels any running timer first, so repeated detail responses restart one countdown
        // instead of stacking several.
        cancelTimerCount();
        countTimer = new CountDownTimer(countDown, mFormatTime) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Only plag 0 writes the text; the timing view is checked because ticks can arrive
                // after the view is gone.
                String dateTimes = JudgeDate.getDurationLongHourMinuteMillon(millisUntilFinished);
                if (plag == 0) {
                    if (tv_timing != null) {
                        tv_timing.setText(dateTimes + "后开始计费");
                    }

                }
            }

            @Override
            public void onFinish() {
                //刷新
                setRegisterOrderModel(false);
                // When the countdown ends the detail is fetched again so the new status shows
                // without waiting for the next 40-second refresh.
                countTimer.cancel();
            }
        };
        countTimer.start();
    }

    private void cancelTimerCount() {
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    /**
     * Stops the timer, leaves EventBus and releases the service; the receiver was already removed
     * in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimerCount();
        EventBus.getDefault().unregister(this);
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disconnect();
            getActivity().unbindService(mServiceConnection);
            mBluetoothLeService = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    //监听滚动
    private OnScrollViewListener iCallBackScrollView;

    /**
     * Must be called before onCreateView for the ScrollView to be handed over.
     */
    public final void setScrollViewInstance(OnScrollViewListener iCallBackScrollView) {
        this.iCallBackScrollView = iCallBackScrollView;
    }

    /**
     * GPS coordinates of the car from the last detail response; both are 0.0 until one arrives.
     */
    public double getCarGPSLat() {
        return carGPSLat;
    }

    public double getCarGPSLon() {
        return carGPSLon;
    }

    /**
     * Cannot be dismissed without pressing the button, which opens the enable prompt again.
     */
    private void showBtDialog() {
        com.zalleria.library.dialog.TipDialog dialog = new com.zalleria.library.dialog.TipDialog(getContext());
        dialog.setContent("需要打开蓝牙才能控制车辆");
        dialog.setConfirmButton("确定", new com.zalleria.library.dialog.TipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * One dialog is reused while it exists, and its message is set only when it is created, so
     * later calls keep the first text until dismissBtDialog clears it.
     */
    public void showBtProDialog(Context context, String message) {
        try {
            if (btDialog == null) {
                btDialog = new ProgressDialog(context);
                btDialog.setCancelable(false);
                btDialog.setCanceledOnTouchOutside(false);
                btDialog.setMessage(TextUtils.isEmpty(message) ? "请稍等..." : message);
                btDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                btDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onBackCancle();
                    }
                });
                // The dialog is only shown for a live activity context; other contexts leave it
                // created but hidden.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    btDialog.show();
                }
            } else {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    btDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field makes the next showBtProDialog build a new dialog with its own message.
     */
    public void dismissBtDialog() {
        try {
            if ((btDialog != null) && btDialog.isShowing()) {
                btDialog.dismiss();
                btDialog.cancel();//取消进度框
                btDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the handler's thread; empty text still sends one zero-length write.
     */
    public void writeValue(final String value) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                byte[] strSource = value.getBytes();
                int length = strSource.length;

                if (writeCharacteristic == null) {
                    return;
                }
                //分包
                int mCurLen = 0;
                while (true) {
                    // Splits the bytes into chunks of maxSendBytesLen. Example: 45 bytes become
                    // writes of 20, 20 and 5, with a 20 ms pause between them.
                    byte[] data = new byte[length < maxSendBytesLen ? length : maxSendBytesLen];
                    System.arraycopy(strSource, mCurLen, data, 0, data.length);
                    length = length - data.length;
                    mCurLen += data.length;
                    writeCharacteristic.setValue(data);
                    mBluetoothLeService.writeCharacteristic(writeCharacteristic);
                    if (length <= 0)
                        break;
                    try {
                        // The pause gives each no-response write time to go out before the next
                        // value replaces it on the characteristic.
                        Thread.sleep(sendPeriod);
                    } catch (Exception e) {
                    }
                }
            }
        });

    }

}
