/*
 * Both buttons share one handler. After an 11-character check on the phone field, the send button
 * asks longhai/customer/sendValidateCode for a code, and the confirm button posts id, number and
 * code to longhai/customer/updateMobile. Each request uses its button's view id as request code.
 * Only a "10000" reply to confirm stores the new number in UserPrefs and closes the page.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.model.SendValidateCodeModel;
import cn.belviro.ttcx.model.UpdateMobileModel;
import cn.belviro.ttcx.utils.SignUtil;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

/**
 * 绑定新手机：短信验证码发到新手机号，验证后换绑
 */
public class BindMobilePhoneActivity extends BaseActivity implements NetDataCallback, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile_phone);
        setTitleText(getString(R.string.bind_phone_title));
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        // The current number appears only as hint text, so the field starts empty and the user
        // types the new one.
        etPhone.setHint(getString(R.string.bind_phone_current, UserPrefs.getMobile()));
        findViewById(R.id.tv_send_code).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = getEditTextString(etPhone);
        // Only the length is checked, so any 11 characters pass. The check runs before either
        // request, so even sending a code needs a full number.
        if (phone.length() != 11) {
            toast(getString(R.string.bind_phone_wrong));
            return;
        }
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        if (v.getId() == R.id.tv_send_code) {
            map.put("phone", phone);
            // The code goes to the typed number, not the stored one; type and isSend are sent as
            // fixed strings.
            map.put("type", "3");
            map.put("isSend", "1");
            map.put("token", SignUtil.generateSign("longhai/customer/sendValidateCode", map));
            new SendValidateCodeModel(this, map, R.id.tv_send_code);
            return;
        }
        String code = getEditTextString(etCode);
        if (code.isEmpty()) {
            toast(getString(R.string.bind_phone_no_code));
            return;
        }
        map.put("id", UserPrefs.getUserIdValue());
        map.put("mobile", phone);
        map.put("code", code);
        map.put("token", SignUtil.generateSign("longhai/customer/updateMobile", map));
        new UpdateMobileModel(this, map, R.id.tv_confirm);
    }

    @Override
    public void loadNetData(Object result, int requestCode) {
        StatusBean bean = (StatusBean) result;
        toast(bean.getMessage());
        if (requestCode == R.id.tv_confirm && "10000".equals(bean.getCode())) {
            // The stored number is read back from the field at the moment the reply arrives.
            UserPrefs.setMobile(getEditTextString(etPhone));
            finish();
        }
    }
}
