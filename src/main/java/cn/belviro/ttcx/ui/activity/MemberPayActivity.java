package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AccountBean;
import cn.belviro.ttcx.bean.OrderPayMentBean;
import cn.belviro.ttcx.bean.PayResult;
import cn.belviro.ttcx.model.MemberPayModel;
import cn.belviro.ttcx.utils.SignUtil;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import java.util.Map;

/**
 * 缴纳会员费：微信(1)或支付宝(4)支付，支付完成才成为会员
 */
public class MemberPayActivity extends BaseActivity implements NetDataCallback, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_pay);
        setTitleText(getString(R.string.member_pay_title));
        findViewById(R.id.tv_weixin_pay).setOnClickListener(this);
        findViewById(R.id.tv_alipay_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("customerId", UserPrefs.getUserIdValue());
        // The pay type doubles as the request code.
        String payType = v.getId() == R.id.tv_weixin_pay ? "1" : "4";
        map.put("paymentType", payType);
        map.put("token", SignUtil.generateSign("longhai/consumption/payMember", map));
        new MemberPayModel(this, map, Integer.parseInt(payType));
    }

    @Override
    public void loadNetData(Object result, int payType) {
        OrderPayMentBean bean = (OrderPayMentBean) result;
        OrderPayMentBean.DataEntity data = bean.getData();
        if (!"10000".equals(bean.getCode()) || data == null) {
            toast(bean.getMessage());
            return;
        }
        if (payType == 4) {
            payWithAlipay(data.getSign());
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(data.getAppid());
        if (wxApi.getWXAppSupportAPI() < 570425345) {
            toast(getString(R.string.member_pay_no_wechat));
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = TextUtils.isEmpty(data.getWx_package()) ? "Sign=WXPay" : data.getWx_package();
        req.sign = data.getSign();
        req.extData = "member";
        if (!wxApi.sendReq(req)) {
            toast(getString(R.string.member_pay_unpaid));
        }
    }

    private final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                toast(getString(R.string.member_pay_paid));
                EventBus.getDefault().post(new AccountBean(true));
                finish();
            } else {
                toast(getString(R.string.member_pay_unpaid));
            }
        }
    };

    private void payWithAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(MemberPayActivity.this).payV2(orderInfo, true);
                payHandler.sendMessage(payHandler.obtainMessage(1, result));
            }
        }).start();
    }
}
