/*
 * Lets the user top up a coin balance by choosing a charge activity and paying through the WeChat
 * or Alipay SDK. onCreate binds the views, builds a horizontal list of activities and requests
 * them (request code 5), and every onResume reloads the user's balance (code 6). Picking a list
 * item stores activityId and payAmount, and the two pay rows set payType. The pay button checks
 * both before startRecharge sends a signed order request whose request code is payType itself, so
 * loadNetData routes the reply to the WeChat path (1) or the Alipay path (4). An Alipay result
 * comes back on a worker thread and is handed to payHandler; a success posts AccountBean(true) on
 * the EventBus.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.ChargeActivitiesAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AccountBean;
import cn.belviro.ttcx.bean.ChargeActivitiesBean;
import cn.belviro.ttcx.bean.OrderPayMentBean;
import cn.belviro.ttcx.bean.PayResult;
import cn.belviro.ttcx.config.AppConfig;
import cn.belviro.ttcx.model.EventalSetMoneyModel;
import cn.belviro.ttcx.model.GetChargeActivitiesModel;
import cn.belviro.ttcx.model.MemberManagermentModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.FullyLinearLayoutManager;
import cn.belviro.ttcx.widget.SpaceItemDecoration;

import com.alipay.sdk.app.PayTask;
import com.zalleria.library.util.LogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.List;
import java.util.Map;

/**
 * 创建描述：天天币充值
 */
public class BageCoinActivity extends BaseActivity implements NetDataCallback {

    /**
     * These view fields are filled by BageCoinActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are set back to null when that binding is unbound.
     */
    @BindView(R.id.iv_left_button)
    ImageView ivLeftButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.tv_bage_coin)
    TextView tvBageCoin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_weixin_check)
    ImageView ivWeixinCheck;
    @BindView(R.id.ll_weixin_pay)
    LinearLayout llWeixinPay;
    @BindView(R.id.iv_alipay_check)
    ImageView ivAlipayCheck;
    @BindView(R.id.ll_alipay_pay)
    LinearLayout llAlipayPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    private ChargeActivitiesAdapter chargeAdapter;
    /**
     * Written only by the adapter listener in initRecyclerView, and reset to "" when the selection
     * is cleared; the pay button refuses to start a recharge while either one is blank.
     */
    private String activityId;
    private String payAmount;

    /**
     * Replaced by the data of each successful user-info reply (request code 5 is the activity
     * list, 6 is this one), so it follows the reload done in every onResume.
     */
    MemberUserInfoBean.DataEntity memberData;

    /**
     * Created lazily on the first WeChat payment and registered with the appId from that first
     * order reply; later payments reuse the same instance.
     */
    private IWXAPI wxApi;
    /**
     * The value 1 is WeChat and 4 is Alipay, as noted where paymentType is sent. The same number
     * is used as the request code for the order request, so these values must keep matching the
     * case labels in loadNetData. WeChat is the default.
     */
    private final int weixinPayType = 1;
    private int payType = weixinPayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bage_account);
        // Binding has to come before initTitle and initRecyclerView, because both of them touch
        // bound views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.main_color));// 设置状态栏颜色
        setToolBarVisible(View.GONE);// 隐藏系统ToolBar

        initTitle();
        initRecyclerView();
        // The progress dialog shown here is dismissed only when the code-5 reply reaches
        // loadNetData.
        loadChargeActivities();
    }

    private void initTitle() {
        tvTitle.setText("天天币");
    }

    @OnClick({R.id.iv_left_button, R.id.ll_weixin_pay, R.id.ll_alipay_pay, R.id.tv_pay, R.id.tv_protocol, R.id.tv_record})
    public void onViewClicked(View view) {
        // This comes on top of the DebouncingOnClickListener installed by the generated binding,
        // so a repeated tap on the same view id is dropped before any branch runs.
        if (AppUtil.isDuplicateClick(view.getId())) return;// 防抖动

        switch (view.getId()) {
            case R.id.iv_left_button:
                finish();
                break;
            case R.id.ll_weixin_pay:
                payType = weixinPayType;
                updatePayCheckView();
                break;
            case R.id.ll_alipay_pay:
                payType = 4;
                updatePayCheckView();
                break;
            case R.id.tv_pay:
                // The empty-list check comes first so that, with no activities loaded, the user is
                // told there are none instead of being asked to pick one.
                if (chargeAdapter.getItemCount() == 0) {
                    toast("暂无活动");
                    return;
                }
                if (NumberUtils.isBlank(activityId) || NumberUtils.isBlank(payAmount)) {
                    toast("请选择活动类型");
                    return;
                }
                startRecharge(payAmount, payType);
                break;
            case R.id.tv_protocol:// 协议
                AgreeMentActivity.start(this, "http://service.example/jsp/common/chargeProtocol2.jsp");
                break;
            case R.id.tv_record:
                goPage(BageCoinBuyRecordActivity.class);
                break;
        }
    }

    /**
     * Swaps the two check icons to match payType. The button label changes only while an amount is
     * selected: for example, with payAmount "100" and payType 4 the Alipay icon is checked and the
     * button reads the Alipay label; with no selection the label stays as it is.
     */
    private void updatePayCheckView() {
        if (payType == weixinPayType) {
            ivWeixinCheck.setImageResource(R.mipmap.ic_check_checked);
            ivAlipayCheck.setImageResource(R.mipmap.ic_check_nor);
            if (isNotEmpty(payAmount))
                tvPay.setText("微信支付");
        } else if (payType == 4) {
            ivWeixinCheck.setImageResource(R.mipmap.ic_check_nor);
            ivAlipayCheck.setImageResource(R.mipmap.ic_check_checked);
            if (isNotEmpty(payAmount))
                tvPay.setText("支付宝支付");
        }
    }

    private void initRecyclerView() {
        FullyLinearLayoutManager linearLayoutManager =
                new FullyLinearLayoutManager(this);
        // 设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The layout manager is a FullyLinearLayoutManager set to horizontal, so the activities
        // are laid out in one row, each item separated by a SpaceItemDecoration of 20.
        recyclerView.setLayoutManager(linearLayoutManager);

        // 设置间隔
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));

        // init adapter
        chargeAdapter = new ChargeActivitiesAdapter(this);
        recyclerView.setAdapter(chargeAdapter);

        // A position of RecyclerView.NO_POSITION means the selection was cleared: the stored id
        // and amount are emptied and the button goes back to its default label. Otherwise the
        // item's id and its paymoney, turned into a string by concatenation, are stored, and the
        // label is refreshed for the current pay type.
        chargeAdapter.setListener(new ChargeActivitiesAdapter.OnChargeItemClickListener() {
            @Override
            public void onItemSelected(ChargeActivitiesBean.DataBean data, int selectedPosition, int position) {
                if (position == RecyclerView.NO_POSITION) {
                    activityId = "";
                    payAmount = "";
                    tvPay.setText("去充值");
                } else {
                    activityId = data.getId();
                    payAmount = data.getPaymoney() + "";
                    updatePayCheckView();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than only in onCreate, makes tvBageCoin show the balance again
        // each time the screen comes back to the foreground, for example after returning from a
        // payment app.
        loadUserInfo();
    }

    /**
     * 加载用户账户信息
     */
    private void loadUserInfo() {
        RequestMap requestMap = new RequestMap();
        requestMap.put("id", UserPrefs.getUserIdValue());
        // The token is a signature built from the API path and the map as it stands, so it is
        // computed after the id entry has been put.
        requestMap.put("token", SignUtil.generateSign("longhai/customer/findUser", requestMap));
        new MemberManagermentModel(this, requestMap, 6);
    }

    /**
     * 加载充值活动列表
     */
    private void loadChargeActivities() {
        showDialog(this, true);
        RequestMap requestMap = new RequestMap();
        // This request carries no parameters and no token; request code 5 sends its reply to the
        // first case of loadNetData.
        new GetChargeActivitiesModel(this, requestMap, 5);
    }

    /**
     * 去充值
     *
     * @param chargeMoney 充值金额
     */
    protected void startRecharge(String chargeMoney, int payType) {
        String userId = UserPrefs.getUserId();
        // A stored user id of "-1" is treated as not logged in: the login screen opens and no
        // order is requested.
        if (userId.equals("-1")) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this, false);
        requestMap.put("customerId", userId);
        requestMap.put("orderPrice", chargeMoney);
        requestMap.put("paymentType", String.valueOf(payType));// 支付方式 1：微信 4:支付宝
        // The selected activity's id is sent as couponRuleItemId, so the server prices the order
        // against that activity as well as orderPrice.
        requestMap.put("couponRuleItemId", activityId);
        requestMap.put("token", SignUtil.generateSign("longhai/consumption/payBalance", requestMap));
        // payType is passed as the request code, so the reply arrives in loadNetData under case 1
        // or case 4.
        new EventalSetMoneyModel(this, requestMap, payType);
        LogUtils.log("---充值-->用户：" + userId + "，金额：" + chargeMoney + "，充值方式：" + String.valueOf(payType));
    }

    @Override
    public void loadNetData(Object obj, int requestCode) {
        switch (requestCode) {
            case 5:// 充值活动
                dismissDialog();
                ChargeActivitiesBean bean1 = (ChargeActivitiesBean) obj;
                if (TextUtils.equals(bean1.getCode(), "10000")) {
                    List<ChargeActivitiesBean.DataBean> data = bean1.getData();
                    chargeAdapter.setData(data);
                } else {
                    toast(bean1.getMessage());
                }
                break;
            case 1:// 微信充值
                OrderPayMentBean bean = (OrderPayMentBean) obj;
                if ("10000".equals(bean.getCode())) {
                    payWithWeixin(bean);
                } else {
                    toast(bean.getMessage());
                }
                break;
            case 4:// 支付宝充值

                OrderPayMentBean aliBean = (OrderPayMentBean) obj;
                if ("10000".equals(aliBean.getCode())) {
                    OrderPayMentBean.DataEntity data = aliBean.getData();
                    // An Alipay reply with no data returns silently, with no toast. Without a sign
                    // string, payment cannot start and a failure toast is shown.
                    if (data == null) return;
                    String sign = data.getSign();
                    if (isNotEmpty(sign)) {
                        payWithAlipay(sign);
                    } else {
                        toast("支付宝充值失败");
                    }
                } else {
                    toast(aliBean.getMessage());
                }

                break;
            case 6:// 加载会员个人信息
                MemberUserInfoBean bean2 = (MemberUserInfoBean) obj;
                if (bean2.getCode().equals("10000")) {
                    memberData = bean2.getData();
                    // The balance is shown as the server's preformatted string, not computed on
                    // the device.
                    tvBageCoin.setText(bean2.getData().getStrViceRemainMoney());
                } else {
                    toast(bean2.getMessage());
                }

                break;
            default:

                break;
        }
    }

    // 微信充值
    private void payWithWeixin(OrderPayMentBean bean) {
        MyApplication.debugFlag = true;
        OrderPayMentBean.DataEntity data = bean.getData();
        if (data == null) return;
        String appId = data.getAppid();
        AppConfig.appId = appId;
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, null);
            wxApi.registerApp(appId);
        }

        // The payment is attempted only when the installed WeChat reports an API level at or above
        // this threshold; otherwise the user is asked to install a version that supports
        // recharging.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            String nonceStr = data.getNoncestr();
            String partnerId = data.getPartnerid();
            String prepayId = data.getPrepayid();
            String sign = data.getSign();
            String timestamp = data.getTimestamp();
            // When the server sends no package value, the fixed "Sign=WXPay" value is used.
            String packageValue = (!TextUtils.isEmpty(data.getWx_package())) ? data.getWx_package() : "Sign=WXPay";

            // 请求支付
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.nonceStr = nonceStr;
            req.timeStamp = timestamp;
            req.extData = "recharge";
            req.packageValue = packageValue;
            req.sign = sign;
            wxApi.sendReq(req);
        } else {
            toast("请您下载支持充值的微信版本");
        }
    }

    /**
     * The handler is created when the activity is constructed, on the main thread, so
     * handleMessage runs there and can show toasts for a result produced on the payment thread.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The map returned by payV2 is wrapped in PayResult. Only a resultStatus of
                    // "9000" counts as success, and it also posts AccountBean(true) so other
                    // subscribers can refresh; any other status, including a cancel, shows the
                    // failure toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        EventBus.getDefault().post(new AccountBean(true));
                        toast("充值成功");
                    } else {
                        toast("充值失败");
                    }
                    break;
            }
        }
    };

    /**
     * 使用支付宝充值
     *
     * @param orderInfo 服务端返回的订单签名信息
     */
    private void payWithAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result goes
        // back through payHandler as a message with what = 1, the only case that handleMessage
        // acts on.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BageCoinActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = payHandler.obtainMessage();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent returns without any message.
        if (data == null) {
            return;
        }
        // A value other than the three listed, including null, matches none of the branches below,
        // so nothing is shown.
        String result = data.getExtras().getString("pay_result");
        /**
         * result
         * success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */

        if ("success".equalsIgnoreCase(result)) {
            EventBus.getDefault().post(new AccountBean(true));
            toast(" 充值成功！ ");
        } else if ("fail".equalsIgnoreCase(result)) {
            toast(" 充值失败！ ");
        } else if ("cancel".equalsIgnoreCase(result)) {
            toast(" 你已取消了本次的充值！ ");
        }
    }
}
