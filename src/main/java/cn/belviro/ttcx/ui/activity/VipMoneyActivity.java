/*
 * Displays three amounts from the member info in the intent's "data" extra: getAccountMoney on
 * tv_vip_money and getStrMoney on tv_account_money, both with a ¥ prefix, and
 * getStrViceRemainMoney on tv_bage_coin without one.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.util.NumberUtils;

/**
 * 会员余额：账户余额与天天币之和
 */
public class VipMoneyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_money);
        setTitleText(getString(R.string.vip_money_title));
        MemberUserInfoBean.DataEntity data = (MemberUserInfoBean.DataEntity) getIntentData().getSerializable("data");
        // Without member data only a toast is shown; the screen stays open and keeps its layout's
        // default texts.
        if (data == null) {
            toast(getString(R.string.screens_b_data_error));
            return;
        }
        ((TextView) findViewById(R.id.tv_vip_money)).setText("¥" + NumberUtils.formatMoney(data.getAccountMoney()));
        ((TextView) findViewById(R.id.tv_account_money)).setText("¥" + NumberUtils.formatMoney(data.getStrMoney()));
        ((TextView) findViewById(R.id.tv_bage_coin)).setText(NumberUtils.formatMoney(data.getStrViceRemainMoney()));
    }
}
