/*
 * Reuses BageCoinActivity's whole recharge page, changing only the title and, once member info
 * arrives, the amount shown.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;

import cn.belviro.ttcx.R;

/**
 * 账户余额充值：与天天币充值相同的充值活动和支付方式，显示的是账户余额
 */
public class ChargeMoneyActivity extends BageCoinActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getString(R.string.charge_money_title));
    }

    @Override
    public void loadNetData(Object obj, int requestCode) {
        // super runs first so memberData is already refreshed; the text super set is then replaced
        // with getStrMoney.
        super.loadNetData(obj, requestCode);
        // Case 6 (member info) has set memberData; the balance shown here is the cash one.
        if (requestCode == 6 && memberData != null) {
            tvBageCoin.setText(memberData.getStrMoney());
        }
    }
}
