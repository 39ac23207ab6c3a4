/*
 * Withdraws an amount from the account balance and lists past withdrawals below the form. The
 * available amount starts from getStrMoney of the member info in the intent's "data" extra and is
 * kept locally. submit checks the typed amount against it before sending a signed request. Replies
 * come back to loadNetData by request code: 1 is the submit, 2 is the record list. An accepted
 * submit lowers available by the same amount, clears the field, posts an AccountBean event and
 * reloads the records.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.WithdrawRecordAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AccountBean;
import cn.belviro.ttcx.bean.BaseBean;
import cn.belviro.ttcx.bean.WithdrawListBean;
import cn.belviro.ttcx.model.SubmitWithdrawMoneyModel;
import cn.belviro.ttcx.model.WithdrawListModel;
import cn.belviro.ttcx.utils.SignUtil;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现：账户余额提到绑定的银行卡，下方是提现记录
 */
public class WithdrawActivity extends BaseActivity implements NetDataCallback {

    private final List<WithdrawListBean.DataEntity> records = new ArrayList<>();
    private WithdrawRecordAdapter adapter;
    private TextView tvAvailable;
    private EditText etMoney;
    /**
     * Local copy of the balance. Only an accepted submit changes it; this screen never fetches it
     * again from the server.
     */
    private double available;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        setTitleText(getString(R.string.withdraw_title));
        tvAvailable = (TextView) findViewById(R.id.tv_available);
        etMoney = (EditText) findViewById(R.id.et_money);
        adapter = new WithdrawRecordAdapter(this, records, R.layout.item_withdraw_record);
        ((ListView) findViewById(R.id.lv_record)).setAdapter(adapter);
        MemberUserInfoBean.DataEntity data = (MemberUserInfoBean.DataEntity) getIntentData().getSerializable("data");
        // Missing member data leaves available at 0, so every positive amount is then refused as
        // too much.
        available = data == null ? 0 : NumberUtils.parseDoubleSafe(data.getStrMoney());
        showAvailable();
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.tv_leave_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(WithdrawReasonActivity.class);
            }
        });
        loadRecords();
    }

    private void showAvailable() {
        tvAvailable.setText(getString(R.string.withdraw_available, NumberUtils.formatMoney(String.valueOf(available))));
    }

    private void submit() {
        double money = NumberUtils.parseDoubleSafe(getEditTextString(etMoney));
        // For example, with available 100, an entry of 0 asks for an amount, 150 is refused as too
        // much, and 60 is sent.
        if (money <= 0) {
            toast(getString(R.string.withdraw_input));
            return;
        }
        if (money > available) {
            toast(getString(R.string.withdraw_too_much));
            return;
        }
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("customerId", UserPrefs.getUserIdValue());
        // The field's raw text is sent, not the parsed double, so the server gets the amount
        // exactly as typed.
        map.put("money", getEditTextString(etMoney));
        map.put("token", SignUtil.generateSign("longhai/customer/cashBackSubmit", map));
        new SubmitWithdrawMoneyModel(this, map, 1);
    }

    private void loadRecords() {
        // Unlike submit, this request makes no setShowNetDialog call.
        RequestMap map = new RequestMap();
        map.put("customerId", UserPrefs.getUserIdValue());
        map.put("token", SignUtil.generateSign("longhai/customer/cashBackList", map));
        new WithdrawListModel(this, map, 2);
    }

    @Override
    public void loadNetData(Object result, int requestCode) {
        if (requestCode == 1) {
            BaseBean bean = (BaseBean) result;
            toast(bean.getMessage());
            if ("10000".equals(bean.getCode())) {
                // The amount is read from etMoney again, before the field is cleared two lines
                // below; for example, available 100 and a field of 60.5 give 39.5.
                available = NumberUtils.subtract2(available, NumberUtils.parseDoubleSafe(getEditTextString(etMoney)));
                showAvailable();
                etMoney.setText("");
                // Posted on the EventBus after the local update; subscribers elsewhere receive an
                // AccountBean(true).
                EventBus.getDefault().post(new AccountBean(true));
                loadRecords();
            }
            return;
        }
        WithdrawListBean bean = (WithdrawListBean) result;
        if (replaceRows(bean.getCode(), bean.getMessage(), records, bean.getData())) {
            adapter.notifyDataSetChanged();
        }
    }
}
