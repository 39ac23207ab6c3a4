/*
 * Shows the member balance passed in the intent and routes to the record, charge and withdraw
 * screens. onCreate reads the serialized member data under "data" and showBalance renders its
 * money string, while the click handler forwards that same data onward. An AccountBean event can
 * set needRefresh, after which onResume asks the server for fresh user info, and loadNetData
 * replaces memberData and redraws the balance when the reply code is "10000".
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AccountBean;
import cn.belviro.ttcx.model.MemberManagermentModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.SpanUtil;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

/**
 * 余额
 */

public class AccountMoneyActivity extends BaseActivity implements NetDataCallback {


    @BindView(R.id.iv_left_button)
    ImageView ivLeftButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.tv_bage_coin)
    TextView tvBageCoin;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    /**
     * Member snapshot from the intent, replaced by each successful refresh; it stays null if the
     * intent carried none.
     */
    private MemberUserInfoBean.DataEntity memberData;
    /**
     * Set only by onEvent; while it is true, every resume refetches the user info.
     */
    private boolean needRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_money);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        setToolBarVisible(View.GONE);

        memberData = (MemberUserInfoBean.DataEntity) getIntentData().getSerializable("data");
        // Without data the screen stays open, but the balance is never drawn.
        if (memberData == null) {
            toast("数据错误");
            return;
        }
        showBalance();
    }


    private void showBalance() {
        tvTitle.setText("账户余额");
        // The text is ￥ followed by the money string; the ￥ prefix and 14 are handed to
        // SpanUtil.setSizeSpan, and its result is what gets shown.
        SpannableStringBuilder sb = SpanUtil.setSizeSpan(
                AccountMoneyActivity.this, null, "￥" + memberData.getStrMoney(), "￥", 14
        );
        tvBageCoin.setText(sb);
    }


    @OnClick({R.id.iv_left_button, R.id.tv_record, R.id.tv_charge, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        if (AppUtil.isDuplicateClick(view.getId())) {
            return;
        }
        // Built before the switch so that the record and withdraw branches both start with the
        // member data under "data".
        final Bundle bundle = new Bundle();
        bundle.putSerializable("data", memberData);
        switch (view.getId()) {
            case R.id.iv_left_button:
                finish();
                break;
            case R.id.tv_record:
                // Bundle keys are unique, so this int replaces the member data stored under
                // "data"; ChargeDetailActivity receives 0 there along with key_type 0.
                bundle.putInt("data", 0);
                bundle.putInt("key_type", 0);
                goPage(ChargeDetailActivity.class, bundle);
                break;
            case R.id.tv_charge:
                goPage(ChargeMoneyActivity.class);
                break;
            case R.id.tv_withdraw:
                goPage(WithdrawActivity.class, bundle);
                break;
        }
    }


    /**
     * Records whether the balance must be reloaded; the reload itself waits until the next
     * onResume.
     */
    public void onEvent(AccountBean bean) {
        needRefresh = bean.isNeedRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) requestUserInfo();
    }

    private void requestUserInfo() {
        final RequestMap params = new RequestMap();
        String userId = UserPrefs.getUserIdValue();

        params.setShowNetDialog(AccountMoneyActivity.this);
        params.put("id", userId);
        final String url = "longhai/customer/findUser";
        // The sign is computed over params that hold only the id and is then added as token, so
        // the token is not part of what was signed.
        final String token = SignUtil.generateSign(url, params);
        params.put("token", token);

        // Request code 6 ties the reply to the matching case in loadNetData.
        new MemberManagermentModel(this, params, 6);
    }

    @Override
    public void loadNetData(Object data, int requestCode) {
        switch (requestCode) {
            case 6:
                MemberUserInfoBean userInfoBean = (MemberUserInfoBean) data;
                if (userInfoBean.getCode().equals("10000")) {
                    memberData = userInfoBean.getData();
                    showBalance();
                } else {
                    toast(userInfoBean.getMessage());
                }
                break;
        }
    }
}
