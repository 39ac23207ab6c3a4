/*
 * Shows an order's bill and takes payment for it. On creation it requests the price detail (flag
 * 257) and the member info (flag 10001) in parallel. The price reply builds three grouped fee
 * rows, sets the total and then asks for the coupon list (flag 258), from which the first usable
 * coupon is picked automatically. Every change to the total, balance, coupon or enterprise
 * checkbox runs calculatePayAmount and then refreshPriceViews, which reads the amount just
 * computed. The pay button sends a payment request whose reply comes back through loadNetData
 * under the payment type as flag, and is handed to the WeChat or Alipay SDK or treated as settled.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.PriceLogExpandableAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.CouponListBean;
import cn.belviro.ttcx.bean.OrderBean;
import cn.belviro.ttcx.bean.OrderPayMentBean;
import cn.belviro.ttcx.bean.PayResult;
import cn.belviro.ttcx.bean.PriceDetailBean;
import cn.belviro.ttcx.config.AppConfig;
import cn.belviro.ttcx.fragment.CouponListDialogFragment;
import cn.belviro.ttcx.model.CouponCountListModel;
import cn.belviro.ttcx.model.MemberManagermentModel;
import cn.belviro.ttcx.model.OrderPayMentNewModel;
import cn.belviro.ttcx.model.PriceDetailModel;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.SpanUtil;
import cn.belviro.ttcx.utils.ToastUtil;
import cn.belviro.ttcx.widget.SelectPayDialog;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付界面
 */
public class OrderPayActivity extends BaseActivity implements NetDataCallback {

    @BindView(R.id.expand_list)
    ExpandableListView expandList;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_actually_pay)
    TextView tvActuallyPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tv_reduced_info)
    TextView tvReducedInfo;
    /**
     * Checking this box sets enterpriseMode, which forces the amount to pay to zero and adds the
     * enterprise flag to the payment request.
     */
    @BindView(R.id.cb_business_pay)
    CheckBox cbBusinessPay;
    /**
     * Made visible only when the member info says the user is a company user.
     */
    @BindView(R.id.ll_business_user)
    LinearLayout llBusinessUser;
    @BindView(R.id.tv_default_account_title)
    TextView tvDefaultAccountTitle;
    @BindView(R.id.tv_default_account)
    TextView tvDefaultAccount;
    /**
     * Hidden, together with the coupon row, while the computed amount is negative.
     */
    @BindView(R.id.ll_account)
    LinearLayout llAccount;


    private PriceLogExpandableAdapter priceAdapter;

    /**
     * Three summary rows, always in the order time, miles, other; the adapter is built on this
     * same list object, so fillPriceGroups must refill it in place rather than replace it.
     */
    List<OrderBean.DataEntity.ListEntity.PriceLogEntity> priceGroups = new ArrayList<>();
    /**
     * Parallel to priceGroups: entry i holds the detail items whose money was summed into
     * priceGroups entry i.
     */
    List<List<OrderBean.DataEntity.ListEntity.PriceLogEntity>> childGroups = new ArrayList<>();

    private SelectPayDialog payDialog;

    private String orderId;
    /**
     * Set only from the price item of type "2"; stays 0 if the reply has none, and may be
     * negative.
     */
    private double totalPrice;//总计的钱数
    /**
     * Written only by calculatePayAmount; negative when the bill itself is negative.
     */
    private double payAmount;//支付金额
    /**
     * Sum of the member's two balances, each rounded to two decimals.
     */
    private double accountBalance;//余额
    /**
     * Zero means no coupon applied; refreshPriceViews then shows "无".
     */
    private double couponAmount;//优惠券金额


    /**
     * Also used as a case label in loadNetData, so both must stay equal for member replies to be
     * handled.
     */
    private final int memberRequestCode = 10001;
    /**
     * Message code linking the Alipay worker thread to payHandler.
     */
    private final int payResultWhat = 227;


    private IWXAPI wxApi;

    /**
     * Sent with the payment only when non-empty; cleared to an empty string when the user picks
     * "not use coupon".
     */
    private String couponId;
    private boolean couponSelected = false;//是否选择优惠券

    /**
     * This flag and the next gate the pay button; each is set only after a successful reply of its
     * request.
     */
    private boolean memberLoaded = false;
    private boolean priceDetailLoaded=false;

    /**
     * Last coupon list reply, kept so the coupon row can open the dialog; taps do nothing while it
     * is null.
     */
    private CouponListBean couponList;

    /**
     * Reflects the member info only; the payment itself follows enterpriseMode.
     */
    private boolean isCompany = false;//是否是企业用户
    private boolean enterpriseMode = false;//企业用户支付模式

    public OrderPayActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        initViews();
        // The order id arrives in the launch bundle under the key "data".
        orderId = getBundleStr("data");
        // A blank id only shows a toast; both requests below still go out.
        if (NumberUtils.isBlank(orderId)) {
            toast("订单ID不能为空");
        }

        // The two replies may arrive in either order, so each handler recomputes the amount with
        // whatever the other has filled in so far.
        requestPriceDetail();
        requestMemberInfo(memberRequestCode, UserPrefs.getUserId());

    }

    private void initViews() {
        setTitleText("账单");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_close);
        }

        // Created here but attached to the list only once the price detail has arrived.
        priceAdapter = new PriceLogExpandableAdapter(this, priceGroups, childGroups);
        // Returning true consumes group clicks, so the groups, expanded after loading, cannot be
        // collapsed.
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });


        // Android fires this only when the checked state actually changes, including the
        // setChecked(false) calls made on member load.
        cbBusinessPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    enterpriseMode = true;

                } else {
                    enterpriseMode = false;

                }
                // Recompute before refreshing, since refreshPriceViews reads payAmount.
                calculatePayAmount();
                refreshPriceViews();
            }
        });

    }

    /**
     * 费用详情
     */
    private void requestPriceDetail() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("orderId", orderId);
        // The sign is computed over the map as it stands, together with the endpoint path, so
        // parameters put afterwards are not covered by it.
        map.put("token", SignUtil.generateSign("longhai/order/getPriceDetail", map));
        // Flag 257 routes the reply to the matching case in loadNetData.
        new PriceDetailModel(this, map, 257);
    }

    /**
     * 支付模块
     */
    private void requestPayment(int payType, String couponId) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("orderId", orderId);
        map.put("paymentType", payType + "");
        if (enterpriseMode) {
            // Added before the token so it is part of the signed parameters.
            map.put("isEnterPrise", "1");//企业支付
        }
        map.put("token", SignUtil.generateSign("longhai/consumption/doPaymentNew", map));

        if (!TextUtils.isEmpty(couponId)) {
            // Added after the token, so the coupon id is not part of the map that was signed.
            map.put("couponId", couponId);//优惠券ID
        }
        // The payment type doubles as the reply flag, so loadNetData can tell which channel the
        // reply belongs to (0 settled directly, 1 WeChat, 4 Alipay).
        new OrderPayMentNewModel(this, map, payType);
    }


    /**
     * 获取用户信息
     */
    private void requestMemberInfo(int requestCode, String id) {
        // Unlike the other requests, this one shows no network dialog.
        RequestMap map = new RequestMap();
        map.put("id", id);
        map.put("token", SignUtil.generateSign("longhai/customer/findUser", map));
        new MemberManagermentModel(this, map, requestCode);
    }

    /**
     * 优惠券列表
     */
    private void requestCouponList() {
        // Without an order id there is nothing to query coupons for.
        if (TextUtils.isEmpty(orderId)){
            return;
        }
        RequestMap rm = new RequestMap();
        rm.setShowNetDialog(this);
        rm.put("customerId", UserPrefs.getUserIdValue());//用户id
        rm.put("orderId", orderId);//订单id
        rm.put("token", SignUtil.generateSign("longhai/coupon/list", rm));
        // Flag 258 routes the reply to the coupon case in loadNetData.
        new CouponCountListModel(this, rm, 258);//list请求

    }

    @Override
    public void loadNetData(Object entity, int flag) {
        switch (flag) {
            // Reply to payment type 0, a payment that needs no external app; success opens the
            // review page for this order and closes this screen.
            case 0: {
                OrderPayMentBean paybean = (OrderPayMentBean) entity;
                if (paybean.getCode().equals("10000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", orderId);
                    goPage(OrderReviewActivity.class, bundle);

                    final String userIdStr = UserPrefs.getUserId();
                    // A user id of "-1" is skipped, so member info is refreshed only for a stored
                    // user.
                    if (!"-1".equals(userIdStr)) {//当存在用户id
                        requestMemberInfo(memberRequestCode, userIdStr);
                    }
                    finish();
                } else {
                    toast(paybean.getMessage());
                }
            }
            break;
            // WeChat reply: the returned data carries the fields for the WeChat pay request.
            case 1: {
                OrderPayMentBean payMentBean = (OrderPayMentBean) entity;
                if (payMentBean.getCode().equals("10000")) {
                    startWechatPay(payMentBean);
                } else {
                    String msg = payMentBean.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        toast(msg);
                    }
                }
            }
            break;

            // Alipay reply: the sign field holds the order string that is passed to payV2
            // unchanged.
            case 4:
                OrderPayMentBean bean = (OrderPayMentBean) entity;
                if ("10000".equals(bean.getCode())) {
                    OrderPayMentBean.DataEntity paymentData = bean.getData();
                    if (paymentData == null) {
                        toast("支付失败");
                        return;
                    }
                    String order = paymentData.getSign();
                    if (!isNotEmpty(order)) {
                        toast("支付失败");
                    } else {
                        startAliPay(order);
                    }
                } else {
                    toast(bean.getMessage());
                }
                break;
            case 257: {
                PriceDetailBean priceDetailBean = (PriceDetailBean) entity;
                if ("10000".equals(priceDetailBean.getCode())) {
                    // Marked loaded on a success code even when the data list turns out to be
                    // empty.
                    priceDetailLoaded = true;
                    if (priceDetailBean != null) {
                        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> data = priceDetailBean.getData();
                        if (data != null && data.size() != 0) {
                            fillPriceGroups(data);
                            expandList.setAdapter(priceAdapter);
                            // fillPriceGroups always produces three groups, so this expands all
                            // three.
                            for (int i = 0; i < priceGroups.size(); i++) {
                                expandList.expandGroup(i);
                            }
                            calculatePayAmount();
                            refreshPriceViews();
                            // Coupons are requested only after totalPrice is known, because the
                            // coupon handler skips auto-selection when the total is not positive.
                            requestCouponList();
                        } else {
                            ToastUtil.showToast(this, "暂无数据");
                            return;
                        }
                    }
                } else {
                    toast(priceDetailBean.getMessage());
                }
            }
            break;


            case 10001: {
                MemberUserInfoBean memberUserInfoBean = (MemberUserInfoBean) entity;
                if ("10000".equals(memberUserInfoBean.getCode())) {
                    // Set before the negative-total check below, so the pay button still works for
                    // a refund bill.
                    memberLoaded = true;
                    // With a negative total the business row and balance keep their defaults, so
                    // the balance stays 0.
                    if (totalPrice < 0) {//订单金额低于0时不处理
                        return;
                    }
                    final MemberUserInfoBean.DataEntity memberUserInfo = memberUserInfoBean.getData();
                    if (memberUserInfo != null) {
                        if (memberUserInfo.getIsCompany() == 1) {//是否是企业用户
                            isCompany = true;
                            llBusinessUser.setVisibility(View.VISIBLE);
                            // Resetting to unchecked on every load clears enterpriseMode through
                            // the listener if it had been checked.
                            cbBusinessPay.setChecked(false);
                        } else {
                            isCompany = false;
                            llBusinessUser.setVisibility(View.GONE);
                            cbBusinessPay.setChecked(false);
                        }


                        // For example, balances of 12.30 and 3.10 give 15.40.
                        accountBalance = NumberUtils.add2(NumberUtils.roundToTwoDecimals(memberUserInfo.getStrMoney()), NumberUtils.roundToTwoDecimals(memberUserInfo.getStrViceRemainMoney()));

                        calculatePayAmount();

                        refreshPriceViews();

                        UserPrefs.setRemainMoney(memberUserInfo.getRemainMoney());

                    }
                }
            }

            break;
            case 258:
                couponList = (CouponListBean) entity;
                if ("10000".equals(couponList.getCode())) {
                    // A total of zero or below gets no coupon pre-selected.
                    if (totalPrice <= 0) {//订单金额不大于0时不选择优惠券
                        return;
                    }
                    final List<CouponListBean.DataEntity.ListEntity> list = couponList.getData().getList();
                    // Only the first entry whose isUse is "1" is considered; the method returns
                    // after it whether or not its amount parses. For example, entries with isUse
                    // "0" then "1" and money "¥5" select the second and set couponAmount to 5.
                    for (CouponListBean.DataEntity.ListEntity listEntity : list) {
                        final String isUse = listEntity.getIsUse();//优惠券是否可以使用：1为可用
                        final String quanMoney = listEntity.getMoney();
                        final String id = listEntity.getId();
                        if (!isNotEmpty(isUse) || !isUse.equals("1")) {//不能使用
                            continue;
                        }
                        //自动选择第一个可用的优惠券
                        tvCouponPrice.setTag(id);//保持ID
                        tvCouponPrice.setText("-" + quanMoney + "元");
                        try {
                            if (isNotEmpty(quanMoney)) {//不能为空
                                // Skips the placeholder text meaning "not use coupon".
                                if (!getString(R.string.not_use_coupon).equals(quanMoney)) {//不能为“不使用优惠券”
                                    String couponAmountStr = quanMoney;
                                    // "¥ 5" becomes "5" before parsing; a value that still fails
                                    // to parse is caught below and leaves the amount unchanged.
                                    if (quanMoney.contains("¥")) {
                                        couponAmountStr = quanMoney.replaceAll("¥", "");
                                        couponAmountStr = couponAmountStr.trim();
                                    }
                                    couponAmount = Double.valueOf(couponAmountStr);
                                    couponId = listEntity.getId();
                                    calculatePayAmount();
                                    refreshPriceViews();
                                    return;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Created once on first use and reused for later taps.
     */
    CouponListDialogFragment couponDialog = null;

    /**
     * 按类型分组费用明细
     */
    private void fillPriceGroups(List<OrderBean.DataEntity.ListEntity.PriceLogEntity> list) {
        priceGroups.clear();
        childGroups.clear();
        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> timeList = new ArrayList<>();
        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> milesList = new ArrayList<>();
        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> otherList = new ArrayList<>();
        OrderBean.DataEntity.ListEntity.PriceLogEntity timeGroup = new OrderBean.DataEntity.ListEntity.PriceLogEntity();
        OrderBean.DataEntity.ListEntity.PriceLogEntity milesGroup = new OrderBean.DataEntity.ListEntity.PriceLogEntity();
        OrderBean.DataEntity.ListEntity.PriceLogEntity otherGroup = new OrderBean.DataEntity.ListEntity.PriceLogEntity();
        for (OrderBean.DataEntity.ListEntity.PriceLogEntity item : list) {
            switch (item.getType()) {
                case "0":
                    timeList.add(item);
                    break;
                case "1":
                    milesList.add(item);
                    break;
                // The total item joins no group; it sets totalPrice and the header text, and with
                // several such items the last one wins.
                case "2":
                    double totalMoney = NumberUtils.roundToTwoDecimals(item.getMoney());
                    totalPrice = totalMoney;
                    SpannableStringBuilder builder = null;
                    // SpanUtil applies size 14 to the "￥" sign.
                    builder = SpanUtil.setSizeSpan(this, builder, "￥" + NumberUtils.formatMoney(totalPrice + ""), "￥", 14);
                    tvTotalCost.setText(builder);
                    break;
                default:
                    otherList.add(item);
            }

        }

        double timeSum = 0;
        for (OrderBean.DataEntity.ListEntity.PriceLogEntity time : timeList) {
            // parseDoubleSafe is used for each item's amount, and add2 accumulates the sum.
            timeSum = NumberUtils.add2(timeSum, NumberUtils.parseDoubleSafe(time.getMoney()));
        }
        timeGroup.setTypeText("时长");
        timeGroup.setMoney(timeSum + "");

        double milesSum = 0;
        for (OrderBean.DataEntity.ListEntity.PriceLogEntity miles : milesList) {
            milesSum = NumberUtils.add2(milesSum, NumberUtils.parseDoubleSafe(miles.getMoney()));
        }
        milesGroup.setTypeText("里程");
        milesGroup.setMoney(milesSum + "");

        double otherSum = 0;
        for (OrderBean.DataEntity.ListEntity.PriceLogEntity other : otherList) {
            otherSum = NumberUtils.add2(otherSum, NumberUtils.parseDoubleSafe(other.getMoney()));
        }
        otherGroup.setTypeText("其他");
        otherGroup.setMoney(otherSum + "");


        // All three groups are added even when their item lists are empty.
        priceGroups.add(timeGroup);
        priceGroups.add(milesGroup);
        priceGroups.add(otherGroup);

        // Same order as priceGroups so group i and its children match.
        childGroups.add(timeList);
        childGroups.add(milesList);
        childGroups.add(otherList);
    }


    @OnClick({R.id.ll_coupon, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon:
                if (couponList != null) {
                    showCouponDialog(couponList);
                }
                break;
            case R.id.tv_pay:
                // A tap before both loads succeed only retries the missing request; the user must
                // tap again afterwards.
                if (!memberLoaded) {
                    requestMemberInfo(memberRequestCode, UserPrefs.getUserId());
                    return;
                }
                if (!priceDetailLoaded) {
                    requestPriceDetail();
                    return;
                }
                // Covers a zero amount, a refund (negative total) and enterprise mode, all sent as
                // payment type 0 with the current coupon.
                if (payAmount <= 0) {
                    requestPayment(0, couponId);
                } else {
                    showSelectPayDialog(payAmount + "");
                }
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void startAliPay(final String payInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map to payHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = payHandler.obtainMessage();
                msg.what = payResultWhat;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created as a field while the activity is built, so its messages are handled on that thread's
     * looper, where views and navigation can be touched.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only messages posted by startAliPay carry this code.
                case payResultWhat:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast("支付成功");

                        Bundle bundle = new Bundle();
                        bundle.putString("data", orderId);
                        goPage(OrderReviewActivity.class, bundle);
                        finish();
                    } else {
                        toast("支付失败");
                    }
                    break;
            }
        }
    };

    private void startWechatPay(OrderPayMentBean payMentBean) {
        // Stores the order id and app id in static fields shared across the app before handing off
        // to WeChat.
        MyApplication.debugFlag = false;
        MyApplication.appTag = orderId;

        final OrderPayMentBean.DataEntity payEntity = payMentBean.getData();
        if (payEntity == null) {
            return;
        }


        final String appId = payEntity.getAppid();
        AppConfig.appId = appId;

        // Created and registered once per activity instance, with the app id of the first reply.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, null);
            wxApi.registerApp(appId);
        }


        // Payment is attempted only when the installed WeChat reports at least this API level;
        // otherwise the user is asked to install a newer version.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;

        if (isPaySupported) {
            final String nonceStr = payEntity.getNoncestr();
            String partnerId = payEntity.getPartnerid();
            String prepayId = payEntity.getPrepayid();
            String sign = payEntity.getSign();
            String timeStamp = payEntity.getTimestamp();
            // Default package value, used when the reply leaves the field empty.
            String wx_package = "Sign=WXPay";
            if (!TextUtils.isEmpty(payEntity.getWx_package())) {
                wx_package = payEntity.getWx_package();
            }


            PayReq request = new PayReq();

            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.extData = "recharge";
            request.packageValue = wx_package;
            request.sign = sign;
            // Hands the request to the WeChat app; this method does not wait for a result.
            wxApi.sendReq(request);
        } else {
            toast("请您下载支持支付的微信版本");
        }
    }


    /**
     * 弹出优惠券列表
     */
    public void showCouponDialog(CouponListBean couponListBean) {
        FragmentManager fm =
                getSupportFragmentManager();
        if (couponDialog == null) {
            couponDialog = new CouponListDialogFragment();
        }
        Bundle args = new Bundle();
        args.putSerializable("couponlistbean", couponListBean);
        couponDialog.setArguments(args);

        // The dialog is given a new, unattached TextView as its target each time.
        TextView tv = new TextView(this);
        couponDialog.setTargetView(tv);
        //设置监听接口
        couponDialog.setOnCouponSelectListener(new CouponListDialogFragment.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(CouponListBean.DataEntity.ListEntity data) {
                final String quanMoney = data.getMoney();
                try {
                    if (isNotEmpty(quanMoney)) {
                        // Choosing the placeholder entry clears the coupon: amount 0 and an empty
                        // id, so no coupon is sent with the payment.
                        if (!getString(R.string.not_use_coupon).equals(quanMoney)) {
                            couponSelected = true;
                            String couponAmountStr = quanMoney;
                            if (quanMoney.contains("¥")) {
                                couponAmountStr = quanMoney.replaceAll("¥", "");
                                couponAmountStr = couponAmountStr.trim();
                            }
                            couponAmount = Double.valueOf(couponAmountStr);
                            couponId = data.getId();
                        } else {
                            couponSelected = false;
                            couponAmount = (double) 0;
                            couponId="";
                        }

                        // Runs only when the chosen money text is non-empty; a parse failure jumps
                        // to the catch and skips it.
                        calculatePayAmount();
                        refreshPriceViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        //开启transition事务
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        //用来设置打开和关闭fragment的时候的过渡效果
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The same slide-in animation is used for all four transition slots.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom);
        fragmentTransaction.addToBackStack(null);
        //显示相应的对话框
        couponDialog.show(fm, "dialog");
    }

    private void showSelectPayDialog(String orderMoney) {
        // A new dialog is built per tap with the amount as text.
        payDialog = new SelectPayDialog(this, orderMoney);
        payDialog.setOnPayTypeSelectListener(new SelectPayDialog.OnPayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                // Type 5 opens a web page with the order id under the keys given below, and sends
                // no payment request.
                if (payType == 5) {
                    //好友代付页面
                    Intent intent = new Intent(OrderPayActivity.this, WebActivity.class);
                    intent.putExtra("url", "http://app.example/h5/help/friendpay.jsp");
                    Bundle bundle = new Bundle();
                    bundle.putString("key_name", "orderid");
                    bundle.putString("data", orderId);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                } else {
                    // Any other type is sent as the payment type and returns as the reply flag.
                    requestPayment(payType, couponId);

                }
            }
        });
        payDialog.show();
    }

    /**
     * Picks the amount to pay. Enterprise mode gives 0, a zero total gives 0, and a negative total
     * is kept as is. Otherwise the balance and then the coupon are subtracted from the total and
     * the result is floored at 0. For example, total 50, balance 20 and coupon 10 give 20; with
     * balance 45 they give -5, floored to 0. A coupon of 60 on a total of 50 gives 0 directly.
     */
    private void calculatePayAmount() {
        if (enterpriseMode) {
            payAmount = (double) 0;
            return;
        } else {
            if (totalPrice == 0) {
                payAmount = (double) 0;
                return;
            }
            if (totalPrice < 0) {//优惠低于0时，应付账款仍然等于含负数的账单
                payAmount = totalPrice;
                return;
            }

            if (couponAmount >= totalPrice) {
                payAmount = (double) 0;
                return;
            }
            double tempResult = NumberUtils.subtract2(totalPrice, accountBalance);
            tempResult = NumberUtils.subtract2(tempResult, couponAmount);

            if (tempResult < 0) {//小于0的时候把金额清零
                tempResult = 0;
            }
            payAmount = tempResult;
        }

    }

    /**
     * 刷新优惠费用，账户余额等
     */
    private void refreshPriceViews() {
        // In enterprise mode coupon and balance are greyed, shown as "不可用", the coupon row cannot
        // be clicked and the summary lines are blanked.
        if (enterpriseMode) {//企业用户选择企业支付时
            tvCouponTitle.setTextColor(getResources().getColor(R.color.text_common_color));
            tvCouponPrice.setTextColor(getResources().getColor(R.color.text_common_color));
            tvDefaultAccountTitle.setTextColor(getResources().getColor(R.color.text_common_color));
            tvDefaultAccount.setTextColor(getResources().getColor(R.color.text_common_color));
            tvCouponPrice.setText("不可用");
            tvDefaultAccount.setText("不可用");
            llCoupon.setClickable(false);
            tvReducedInfo.setText("");
            tvActuallyPay.setText("");
        } else {
            tvCouponTitle.setTextColor(getResources().getColor(R.color.text_title_color));
            tvCouponPrice.setTextColor(getResources().getColor(R.color.orange));
            tvDefaultAccountTitle.setTextColor(getResources().getColor(R.color.text_title_color));
            tvDefaultAccount.setTextColor(getResources().getColor(R.color.orange));
            if (couponAmount == 0) {
                tvCouponPrice.setText("无");
            } else {
                tvCouponPrice.setText("-" + NumberUtils.formatMoney(couponAmount + "") + "元");
            }
            // The balance line shows the smaller of the balance and total minus coupon, floored at
            // 0. For example, total 50 and coupon 10 show -20 for a balance of 20, but -40 for a
            // balance of 45.
            double temp = NumberUtils.subtract2(totalPrice, couponAmount);
            if (temp < 0) {
                temp = 0;
            }
            if (temp >= accountBalance) {
                tvDefaultAccount.setText("-" + NumberUtils.formatMoney(accountBalance + "") + "元");
            } else {
                tvDefaultAccount.setText("-" + NumberUtils.formatMoney(temp + "") + "元");
            }

            // A negative amount is a refund: it is shown as positive, the account and coupon rows
            // are hidden and the button reads "确定".
            if (payAmount < 0) {
                tvReducedInfo.setText("将返还至天天账户");
                SpannableStringBuilder builder = null;
                builder = SpanUtil.setSizeSpan(this, builder, "￥" + -payAmount, "￥", 14);
                tvActuallyPay.setText(builder);
                llAccount.setVisibility(View.INVISIBLE);
                llCoupon.setVisibility(View.INVISIBLE);
                tvPay.setText("确定");
            } else if (payAmount == 0) {
                llAccount.setVisibility(View.VISIBLE);
                llCoupon.setVisibility(View.VISIBLE);
                // With nothing left to pay the whole total counts as reduced.
                double reduce = totalPrice;
                SpannableStringBuilder builder = null;
                String str = "已减" + reduce + "元，仍需支付";
                builder = SpanUtil.colorSpan(this, str, reduce + "", R.color.orange);
                tvReducedInfo.setText(builder);
                builder = SpanUtil.setSizeSpan(this, null, "￥" + payAmount, "￥", 14);
                tvActuallyPay.setText(builder);
                tvPay.setText("去付款");
            } else {
                // The reduced sum is what the total exceeds the amount to pay by, e.g. 50 - 20 =
                // 30 shows "已减30.0元".
                double reduce = NumberUtils.subtract2(totalPrice, payAmount);
                SpannableStringBuilder builder = null;
                String str = "已减" + reduce + "元，仍需支付";
                builder = SpanUtil.colorSpan(this, str, reduce + "", R.color.orange);
                tvReducedInfo.setText(builder);
                builder = SpanUtil.setSizeSpan(this, null, "￥" + payAmount, "￥", 14);
                tvActuallyPay.setText(builder);
                tvPay.setText("去付款");

            }
            // Restores clickability removed in enterprise mode.
            llCoupon.setClickable(true);
        }


    }

    /**
     * Handles any result intent carrying a "pay_result" extra, whatever the request code; values
     * other than the three listed are ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        /*
         * 处理支付结果，pay_result 取值：
         * "success" - 支付成功
         * "fail"    - 支付失败
         * "cancel"  - 支付取消
         */
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            Bundle bundle = new Bundle();
            bundle.putString("data", orderId);
            goPage(OrderReviewActivity.class, bundle);
            finish();
        } else if (str.equalsIgnoreCase("fail")) {
            toast(" 支付失败！ ");
        } else if (str.equalsIgnoreCase("cancel")) {
            toast(" 你已取消了本次订单的支付！ ");
        }
    }
}
