/*
 * Collects a phone number, SMS code, password pair, optional nickname and optional invite code,
 * and registers the account in two network round trips. Tapping the send-code view validates the
 * phone and posts a signed request; a successful reply starts a countdown on that view and sets
 * codeSent, which the register button requires. The validate methods copy input text into the
 * phone, password, validateCode and inviteCode fields that submitRegister then reads, so they must
 * run before it. Both replies come back through loadNetData, keyed by the view id passed to each
 * model.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.model.RegisterModel;
import cn.belviro.ttcx.model.SendValidateCodeModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.CountdownButton;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.PwdVisibleLayout;

import com.zalleria.library.view.ClearableEditText;

import commonlibrary.bean.LoginedBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

public class RegistActivity extends BaseActivity implements View.OnClickListener, NetDataCallback {

    private ClearableEditText nicknameInput;
    private ClearableEditText phoneInput;
    private ClearableEditText codeInput;
    private PwdVisibleLayout passwordLayout;
    private PwdVisibleLayout passwordConfirmLayout;
    private Button confirmButton;
    private TextView sendCodeView;

    /**
     * Filled from the trimmed phone input by validatePhone or validateRegisterForm and sent by
     * both requests; it is re-read on each register tap, so a number edited after the code was
     * sent is the one registered.
     */
    private String phone;

    private String password;

    private String validateCode;

    private String serverDate;

    @BindView(R.id.ll_register_first_step)
    LinearLayout llRegisterFirstStep;
    @BindView(R.id.ll_register_second_step)
    LinearLayout llRegisterSecondStep;
    @BindView(R.id.tv_protocol)
    TextView protocolView;

    private String inviteCode;
    @BindView(R.id.pvl_regist_invite_code)
    ClearableEditText pvlRegistInviteCode;

    private CountdownButton countDown;

    /**
     * Set only by a successful send-code reply and never reset, so once a code has been sent the
     * register button stops asking for another.
     */
    private boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must follow setContentView so the annotated views exist in the inflated layout;
        // initViews uses protocolView right after.
        ButterKnife.bind(this);
        setAutoHidAvailable(false);
        initViews();
    }

    private void initViews() {
        nicknameInput = (ClearableEditText) findViewById(R.id.et_regist_nickname);
        phoneInput = (ClearableEditText) findViewById(R.id.et_regist_phone);
        codeInput = (ClearableEditText) findViewById(R.id.et_regist_inputcode);
        passwordLayout = (PwdVisibleLayout) findViewById(R.id.pvl_regist_password);
        passwordConfirmLayout = (PwdVisibleLayout) findViewById(R.id.pvl_regist_password2);
        sendCodeView = (TextView) findViewById(R.id.tv_regist_sendmail);
        sendCodeView.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.btn_regist_confrim);
        confirmButton.setOnClickListener(this);
        nicknameInput.setMaxEms(1);

        protocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolView.getPaint().setAntiAlias(true);
        protocolView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeat taps on the same view id, as judged by AppUtil.isDuplicateClick, are dropped
        // before any validation or request.
        if (AppUtil.isDuplicateClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_regist_confrim:
                // The && short-circuits, so the passwords are only read and checked once the
                // codeSent, phone and code checks pass; each check shows its own toast.
                if (validateRegisterForm() && validatePasswords()) {
                    submitRegister();
                }
                break;
            case R.id.tv_regist_sendmail:
                if (validatePhone()) {
                    sendValidateCode();
                }
                break;
            case R.id.tv_protocol:
                AgreeMentActivity.start(this, "http://app.example/jsp/common/protocol.jsp");
                break;
        }
    }

    public void submitRegister() {
        // 注册
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("username", phone);
        requestMap.put("password", password);
        requestMap.put("zipCode", validateCode);
        // The sign is computed from the map as it is here, holding username, password and zipCode;
        // name and recommendcode are put after it, so moving them above this line changes the
        // token.
        requestMap.put("token", SignUtil.generateSign("longhai/customer/doRegister", requestMap));

        if (!isNull(getEditTextString(nicknameInput))) {
            requestMap.put("name", getEditTextString(nicknameInput));
        }
        if (!isNull(inviteCode)) {
            requestMap.put("recommendcode", inviteCode);
        }

        // The button id doubles as the response id; loadNetData uses it to cast the result to
        // LoginedBean.
        new RegisterModel(this, requestMap, R.id.btn_regist_confrim);
    }

    /**
     * 验证手机号、验证码
     */
    private boolean validateRegisterForm() {
        phone = phoneInput.getText().toString().trim();
        validateCode = codeInput.getText().toString().trim();
        // codeSent is checked before the phone format, so an untouched form shows the get-code
        // prompt first.
        if (!codeSent) {
            toast("请获取验证码");
            return false;
        }
        if (!DateImageUtil.isMobileNumber(phone)) {
            toast("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(validateCode)) {
            toast("请输入验证码");
            return false;
        }

        return true;
    }

    private boolean validatePhone() {
        phone = phoneInput.getText().toString().trim();
        if (!DateImageUtil.isMobileNumber(phone)) {
            toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 验证两次密码一致性及密码格式
     */
    private boolean validatePasswords() {
        // Also stores password and inviteCode for submitRegister; an empty invite code is left out
        // of the request there.
        validateCode = codeInput.getText().toString().trim();
        password = passwordLayout.getPwd().trim();
        inviteCode = pvlRegistInviteCode.getText().toString().trim();
        String p2 = passwordConfirmLayout.getPwd().trim();
        // Mismatch is checked before format, so "abc123" against "abc124" gets the mismatch toast
        // whether or not either is a valid password.
        if (!TextUtils.equals(password, p2)) {
            toast("两次密码不一致");
            return false;
        }

        if (!DateImageUtil.isValidPassword(password)) {
            toast(getString(R.string.passwprd_notice));
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.add("登录").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matched by title, so this literal must stay equal to the one added in
        // onCreateOptionsMenu.
        if (item != null && "登录".equals(item.getTitle())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 发送短信验证码
     */
    public void sendValidateCode() {
        // 发送验证码
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("phone", phone);
        requestMap.put("type", "1");
        requestMap.put("isSend", "1");
        requestMap.put("token", SignUtil.generateSign("longhai/customer/sendValidateCode", requestMap));
        // The send-code view id is the response id that loadNetData maps to StatusBean.
        new SendValidateCodeModel(this, requestMap, R.id.tv_regist_sendmail);
    }

    @Override
    protected void onDestroy() {
        // Stops the running countdown so it no longer updates sendCodeView once the activity is
        // gone.
        if (countDown != null) {
            countDown.stop();
            countDown = null;
        }

        super.onDestroy();
    }


    @Override
    public void loadNetData(Object result, int responseId) {
        switch (responseId) {
            case R.id.btn_regist_confrim:
                LoginedBean bean = (LoginedBean) result;
                // Only code "10000" counts as success: the user is saved, the enterprise flag is
                // carried as key_company to AuthStepOneActivity, and this screen closes; other
                // codes show the server message, and a null result is ignored.
                if (bean != null && bean.getCode().equals("10000")) {
                    UserPrefs.saveLoginedUser(bean);
                    boolean isCompany = string2Boolean(bean.getData().getIsEnterprise());
                    Bundle data = new Bundle();
                    data.putBoolean("data", true);
                    data.putBoolean("key_company", isCompany);
                    goPage(AuthStepOneActivity.class, data);
                    finish();
                } else if (bean != null) {
                    toast(bean.getMessage());
                }
                break;
            case R.id.tv_regist_sendmail:
                StatusBean statusBean = (StatusBean) result;
                if (statusBean != null && statusBean.getCode() != null && statusBean.getCode().equals("10000")) {
                    // The countdown is kept in a field so onDestroy can stop it.
                    countDown = new CountdownButton(sendCodeView).start();
                    serverDate = statusBean.getDate();
                    codeSent = true;
                } else if (statusBean != null) {
                    toast(statusBean.getMessage());
                }
                break;


        }
    }

}
