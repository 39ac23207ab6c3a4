/*
 * Shows a coupon code field and a confirm button. On confirm, the code is checked for blankness
 * and then sent with the user id and a signature to the coupon exchange request. The response
 * comes back through loadNetData, matched to the request by request code 111. On success an
 * AccountBean(true) event is posted on the EventBus for its subscribers, and the screen closes.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AccountBean;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.model.ExchangeCouponModel;
import cn.belviro.ttcx.utils.SignUtil;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

public class ExchangeCouponActivity extends BaseActivity implements NetDataCallback {
    @BindView(R.id.tv_coupon_code)
    EditText tvCouponCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coupon);
        ButterKnife.bind(this);
        setTitleText("兑换优惠券");

    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        submitCoupon();
    }

    /**
     * 提交兑换优惠券信息
     */
    private void submitCoupon() {
        String couoponCode = tvCouponCode.getText().toString();

        // Blank input stops here with a toast, and no request is made.
        if (NumberUtils.isBlank(couoponCode)) {
            toast("请输入优惠码");
            return;
        }

        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("customerId", UserPrefs.getUserIdValue());
        map.put("code", couoponCode);
        // generateSign receives the map after customerId and code are already in it, so the token
        // line must stay after the other parameters.
        map.put("token", SignUtil.generateSign("longhai/coupon/exchange", map));

        // The model gets this activity as its callback and 111 as its request code, which is the
        // value loadNetData checks for.
        new ExchangeCouponModel(this, map, 111);
    }

    @Override
    public void loadNetData(final Object result, int requestCode) {
        if (requestCode == 111) {
            StatusBean bean = (StatusBean) result;
            // Only the code "10000" is handled as success. Any other code shows the server's
            // message and keeps the screen open.
            if ("10000".equals(bean.getCode())) {
                toast("兑换成功");
                EventBus.getDefault().post(new AccountBean(true));
                finish();
            } else {
                toast(bean.getMessage());
            }
        }
    }
}
