/*
 * Collects cardholder name, bank and card number, checks that none is blank, and posts them signed
 * to longhai/customer/bankInfoSubmit. A "10000" reply moves on to BindCardStepThreeActivity and
 * finishes this step, so back does not return to it. Any other reply only shows its message.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.BaseBean;
import cn.belviro.ttcx.model.SubmitBankInfoModel;
import cn.belviro.ttcx.utils.SignUtil;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

/**
 * 绑定银行卡第二步：填写持卡人、开户行和卡号
 */
public class BindCardStepTwoActivity extends BaseActivity implements NetDataCallback {

    private EditText etName;
    private EditText etBankDeposit;
    private EditText etCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_step_two);
        setTitleText(getString(R.string.bind_card_title));
        etName = (EditText) findViewById(R.id.et_name);
        etBankDeposit = (EditText) findViewById(R.id.et_bank_deposit);
        etCardNo = (EditText) findViewById(R.id.et_card_no);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = getEditTextString(etName);
        String bankDeposit = getEditTextString(etBankDeposit);
        String cardNo = getEditTextString(etCardNo);
        // Only emptiness is checked, with one toast for any missing field; the card number gets no
        // length or digit check.
        if (name.isEmpty() || bankDeposit.isEmpty() || cardNo.isEmpty()) {
            toast(getString(R.string.bind_card_incomplete));
            return;
        }
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("customerId", UserPrefs.getUserIdValue());
        map.put("name", name);
        map.put("bankDeposit", bankDeposit);
        map.put("cardNo", cardNo);
        // The token is computed from the path and the map as it stands, so it must follow every
        // other put.
        map.put("token", SignUtil.generateSign("longhai/customer/bankInfoSubmit", map));
        // loadNetData does not check request code 1 and treats every reply as this submission's
        // BaseBean.
        new SubmitBankInfoModel(this, map, 1);
    }

    @Override
    public void loadNetData(Object result, int requestCode) {
        BaseBean bean = (BaseBean) result;
        if ("10000".equals(bean.getCode())) {
            gotoActivity(BindCardStepThreeActivity.class);
            finish();
        } else {
            toast(bean.getMessage());
        }
    }
}
