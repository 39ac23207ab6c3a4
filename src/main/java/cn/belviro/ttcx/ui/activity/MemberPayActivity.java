/*
 * Turns the inherited recharge screen into a membership purchase by changing only two things: the
 * offer list delivered to the parent, and the order request. Layout, pay-type choice and reply
 * handling stay with the parent.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.ChargeActivitiesBean;
import cn.belviro.ttcx.model.MemberPayModel;
import cn.belviro.ttcx.utils.SignUtil;

import com.google.gson.Gson;

import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

/**
 * 缴纳会员费：与天天币充值相同的页面和微信(1)/支付宝(4)支付，可选的一项是会员费；支付完成才成为会员
 */
public class MemberPayActivity extends BageCoinActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate, so it replaces the title the parent set.
        tvTitle.setText(getString(R.string.member_pay_title));
    }

    @Override
    public void loadNetData(Object obj, int requestCode) {
        // For request 5, the recharge offers, the server reply is always swapped for offer();
        // every other request code passes through unchanged. When request 6 arrives, the offer
        // list is rebuilt and delivered again as 5. This happens after the parent has handled 6,
        // so the list reflects whatever memberData holds at that point.
        super.loadNetData(requestCode != 5 ? obj : offer(), requestCode);
        if (requestCode == 6) super.loadNetData(offer(), 5);
    }

    /** In place of the recharge offers (request 5), the one thing sold here: membership, at the fee of the user data (request 6). */
    private ChargeActivitiesBean offer() {
        // With no memberData the JSON holds an empty list. Otherwise it holds one item with id
        // 'member', the fee label as title and the fee as subtitle; a fee of 99 gives the subtitle
        // '￥99'.
        return new Gson().fromJson(memberData == null ? "{code:'10000',data:[]}" : "{code:'10000',data:[{id:'member',title:'"
                + getString(R.string.member_pay_fee) + "',subtitle:'￥" + memberData.getMemberFee() + "'}]}", ChargeActivitiesBean.class);
    }

    /** The fee is ordered in place of a recharge; the reply comes back as the recharge's (request code = pay type). */
    @Override
    protected void startRecharge(String chargeMoney, int payType) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this, false);
        map.put("customerId", UserPrefs.getUserIdValue());
        map.put("paymentType", String.valueOf(payType));
        // The token is signed over the entries put so far, so this line must come after customerId
        // and paymentType. chargeMoney is never sent.
        map.put("token", SignUtil.generateSign("longhai/consumption/payMember", map));
        // payType doubles as the request code, so the reply reaches loadNetData as 1 or 4, not as
        // 5 or 6.
        new MemberPayModel(this, map, payType);
    }
}
