/*
 * After payment, collects a satisfied or not-satisfied choice and optional text for the order
 * whose id arrives as the "data" extra, and posts it signed to longhai/order/addDiscuss. Tapping
 * the success icon uploads the log instead. A reply with request code DISCUSS_MODEL and a "10000"
 * code shows a thank-you and closes the page; any other code shows the server message and the page
 * stays open.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.model.OrderDiscussModel;
import cn.belviro.ttcx.utils.SignUtil;

import com.zalleria.library.view.ClearableEditText;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

/**
 * 支付成功：对本次用车评价（满意/不满意 + 留言）
 */
public class EvrentalPaySucceedActivity extends BaseActivity implements NetDataCallback {

    /**
     * Request code for the discussion post; loadNetData checks it so that other replies are
     * ignored.
     */
    private static final int DISCUSS_MODEL = 1;

    @BindView(R.id.iv_icon_succeed)
    ImageView ivIconSucceed;
    @BindView(R.id.tv_order_succeed)
    TextView tvOrderSucceed;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_talk_title_one)
    TextView tvTalkTitleOne;
    @BindView(R.id.tv_talk_title_two)
    TextView tvTalkTitleTwo;
    @BindView(R.id.rbtn_smile)
    RadioButton rbtnSmile;
    @BindView(R.id.rbtn_cry)
    RadioButton rbtnCry;
    @BindView(R.id.ll_smile)
    RadioGroup llSmile;
    @BindView(R.id.tv_comit_discuss)
    TextView tvComitDiscuss;
    @BindView(R.id.cet_enter)
    ClearableEditText cetEnter;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evrental_pay_succeed);
        setTitleText(getString(R.string.pay_succeed_title));
        // ButterKnife.bind runs after setContentView, because it looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
        orderId = getBundleStr("data");
    }

    /**
     * Uploads the app log, as LogActivity does.
     */
    @OnClick(R.id.iv_icon_succeed)
    void loadPhoto() {
        LogActivity.uploadLog(this);
    }

    @OnClick(R.id.tv_comit_discuss)
    void onClick() {
        // Sending needs one of the two faces chosen, but the text may be empty.
        if (!rbtnSmile.isChecked() && !rbtnCry.isChecked()) {
            toast(getString(R.string.pay_succeed_choose));
            return;
        }
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("orderId", orderId);
        params.put("customerId", UserPrefs.getUserId());
        // satisfied is "1" only for the smile button, so cry sends "0".
        params.put("satisfied", rbtnSmile.isChecked() ? "1" : "0");
        params.put("content", cetEnter.getText().toString());
        // The token is computed from the finished map, so it comes after every other put.
        params.put("token", SignUtil.generateSign("longhai/order/addDiscuss", params));
        new OrderDiscussModel(this, params, DISCUSS_MODEL);
    }

    @Override
    public void loadNetData(Object result, int flag) {
        if (flag != DISCUSS_MODEL) {
            return;
        }
        StatusBean bean = (StatusBean) result;
        // The thank-you string replaces the server message only for a "10000" code, and the same
        // check then decides whether to close.
        toast("10000".equals(bean.getCode()) ? getString(R.string.pay_succeed_thanks) : bean.getMessage());
        if ("10000".equals(bean.getCode())) {
            finish();
        }
    }
}
