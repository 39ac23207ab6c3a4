/*
 * Shows a member's account balances, coupon count and points, and sends a tap on each row to its
 * detail screen. The values come first from the serialized "data" extra and later from a server
 * reload. onCreate binds the views and draws accountData through showAccountInfo. onViewClicked
 * passes that same object on to child screens and allows the three money rows only for company
 * accounts or member types 1 and 2. An AccountBean event sets needRefresh, onResume then calls
 * requestUserInfo, and the reply reaches loadNetData under request id 6, which replaces
 * accountData and redraws.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import cn.belviro.ttcx.widget.ConfirmDialog;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

/**
 * 我的账户
 */

public class MyAccountActivity extends BaseActivity implements NetDataCallback {
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;//账户余额
    @BindView(R.id.ll_account_money)
    LinearLayout llAccountMoney;
    @BindView(R.id.tv_bage_coin)
    TextView tvBageCoin;
    @BindView(R.id.ll_bage_coin)
    LinearLayout llBageCoin;
    @BindView(R.id.tv_vip_money)
    TextView tvVipMoney;//会员余额
    @BindView(R.id.ll_vip_money)
    LinearLayout llVipMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;//优惠券
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_get_invoice)
    TextView tvGetInvoice;//发票
    @BindView(R.id.ll_get_invoice)
    LinearLayout llGetInvoice;
    @BindView(R.id.tv_point)
    TextView tvPoint;//积分
    @BindView(R.id.ll_point)
    LinearLayout llPoint;

    /**
     * Current account snapshot: every display and every click reads it, and a successful reload
     * replaces the whole object.
     */
    MemberUserInfoBean.DataEntity accountData;
    /**
     * Set only by onEvent. It stays true after a reload, so each later onResume fetches again
     * until an event carrying false arrives.
     */
    boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Binding has to happen before showAccountInfo, because that method writes into the bound
        // TextViews.
        ButterKnife.bind(this);
        accountData = (MemberUserInfoBean.DataEntity) getIntentData().getSerializable("data");
        // With no extra the screen keeps its layout text and no network request is made.
        if (accountData == null) {
            toast("数据错误");
            return;
        }
        showAccountInfo();
    }

    private void showAccountInfo() {
        setTitleText("账户");
        // The account and VIP balances get a ¥ prefix, while the coin balance is shown as a bare
        // formatted number.
        tvAccountMoney.setText("¥" + NumberUtils.formatMoney(accountData.getStrMoney()));
        tvBageCoin.setText(NumberUtils.formatMoney(accountData.getStrViceRemainMoney()));
        tvVipMoney.setText("¥" + NumberUtils.formatMoney(accountData.getAccountMoney()));
        tvCoupon.setText(accountData.getCouponsize());
        tvPoint.setText(accountData.getIntegrate());
    }

    private void requestUserInfo() {
        RequestMap paramMap = new RequestMap();
        String userId = UserPrefs.getUserIdValue();
        paramMap.setShowNetDialog(this);
        paramMap.put("id", userId);
        // The sign is computed over the map as it stands at this point, so id has to be put in
        // before token for the signature to cover it.
        paramMap.put("token", SignUtil.generateSign("longhai/customer/findUser", paramMap));
        // The 6 is the request id that loadNetData checks, and the model reports back through this
        // activity's NetDataCallback.
        new MemberManagermentModel(this, paramMap, 6);
    }


    @OnClick({R.id.ll_coupon, R.id.ll_get_invoice, R.id.ll_point, R.id.ll_account_money,
            R.id.ll_bage_coin, R.id.ll_vip_money})
    public void onViewClicked(View view) {
        // Repeat taps on the same view id are dropped here, on top of the debounced listener set
        // by the binding.
        if (AppUtil.isDuplicateClick(view.getId())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", accountData);

        int isCompany = accountData.getIsCompany();
        int memberType = accountData.getMemberType();

        switch (view.getId()) {
            case R.id.ll_account_money:
                // Company accounts and member types 1 and 2 may open the money screens. For
                // example, isCompany 0 with memberType 0 gets the buy-membership dialog instead.
                if (isCompany == 1 || memberType == 1 || memberType == 2) {
                    goPage(AccountMoneyActivity.class, bundle);
                } else {
                    showMemberDialog(getString(R.string.recharge_member_message));
                }
                break;
            case R.id.ll_bage_coin:
                if (isCompany == 1 || memberType == 1 || memberType == 2) {
                    goPage(BageCoinActivity.class, bundle);
                } else {
                    showMemberDialog(getString(R.string.recharge_member_message));
                }
                break;
            case R.id.ll_vip_money:
                if (isCompany == 1 || memberType == 1 || memberType == 2) {
                    goPage(VipMoneyActivity.class, bundle);
                } else {
                    showMemberDialog(getString(R.string.recharge_member_message));
                }
                break;
            // Coupon and invoice screens open without the bundle, while the point screen receives
            // accountData like the money screens do.
            case R.id.ll_coupon:
                goPage(CouponActivity.class);
                break;
            case R.id.ll_get_invoice:
                goPage(InvoiceActivity.class);
                break;
            case R.id.ll_point:
                goPage(PointActivity.class, bundle);
                break;
        }
    }

    /**
     * Only records the flag. The reload waits for onResume, so it runs once this screen is visible
     * again.
     */
    public void onEvent(AccountBean mAccountBean) {
        needRefresh = mAccountBean.isNeedRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            requestUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops AccountBean events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadNetData(Object response, int id) {
        if (id == 6) {
            MemberUserInfoBean mUserInfo = (MemberUserInfoBean) response;
            // Only code "10000" counts as success. Any other code leaves the old accountData on
            // screen and shows the server's message.
            if (mUserInfo.getCode().equals("10000")) {
                accountData = mUserInfo.getData();
                showAccountInfo();
            } else {
                toast(mUserInfo.getMessage());
            }
        }

    }

    private void showMemberDialog(String msg) {
        // Confirm opens AdditionalAuthActivity. The second listener is null, so the cancel button
        // just closes the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", msg, "购买会员",
                "我再想想", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                MyAccountActivity.this.gotoActivity(AdditionalAuthActivity.class);
            }
        }, null);
        confirmDialog.show();
    }
}
