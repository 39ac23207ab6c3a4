/*
 * Runs login by phone number and SMS code, with a second path through Alipay. The captcha button
 * sends a code and starts a countdown on success. The confirm button validates input, requires the
 * agreement checkbox, and logs in. Alipay login first fetches a signed URL (request 123) and opens
 * it in the Alipay app; the app returns through onNewIntent with an auth_code that is sent for
 * login. Request codes reuse view ids, so loadNetData switches on them, and the forceLogin flag
 * sends back and home navigation to the main screen.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.OrderPayMentBean;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.config.AppState;
import cn.belviro.ttcx.model.AlipayAuthModel;
import cn.belviro.ttcx.model.AlipayLoginModel;
import cn.belviro.ttcx.model.LoginModel;
import cn.belviro.ttcx.model.SendValidateCodeModel;
import cn.belviro.ttcx.prefs.AgreementPrefs;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.CountdownButton;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.VerificationButton;
import cn.jpush.android.api.JPushInterface;

import com.zalleria.library.util.DisplayUtils;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.bean.LoginedBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.request.ErrorCallback;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.net.URLEncoder;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ErrorCallback, NetDataCallback {
    private final int resultCode = 1;
    private String phone;
    private String captcha;
    /**
     * Read from the "force_login" entry of the "data" bundle; when true, leaving the screen opens
     * NewMainActivity instead of just closing.
     */
    private boolean forceLogin;
    /**
     * Starts from the stored agreement and follows the checkbox; the stored value is set to true
     * only after a successful login.
     */
    private boolean agreed;
    private ClearableEditText phoneInput;
    private ClearableEditText captchaInput;
    private TextView findPasswordView;
    private VerificationButton loginButton;
    private TextView alipayLoginView;
    private CountdownButton captchaTimer;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_captcha)
    TextView tvCaptcha;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_back);
        setAutoHidAvailable(false);
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            this.forceLogin = bundle.getBoolean("force_login");
        }
        initViews();
    }

    /**
     * Handles the return from Alipay. Only the auth_code query parameter drives login; the other
     * parts are just logged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("LoginActivity", "scheme:" + intent.getScheme());
        Uri intentUri = intent.getData();
        if (intentUri != null) {
            Log.e("LoginActivity", "scheme: " + intentUri.getScheme());
            Log.e("LoginActivity", "host: " + intentUri.getHost());
            Log.e("LoginActivity", "port: " + intentUri.getPort());
            Log.e("LoginActivity", "path: " + intentUri.getPath());
            Log.e("LoginActivity", "queryParameter: " + intentUri.getQueryParameter("key"));
            String auth_code = intentUri.getQueryParameter("auth_code");
            if (isNotEmpty(auth_code)) {
                alipayLogin(auth_code);
            }
        }
    }

    private void initViews() {
        this.phoneInput = (ClearableEditText) findViewById(R.id.et_login_phone);
        this.captchaInput = (ClearableEditText) findViewById(R.id.et_login_captcha);
        this.findPasswordView = (TextView) findViewById(R.id.tv_login_findpwd);
        this.findPasswordView.setOnClickListener(this);
        this.loginButton = (VerificationButton) findViewById(R.id.btn_login_confrim);
        this.loginButton.setOnClickListener(this);
        this.alipayLoginView = (TextView) findViewById(R.id.btn_alipay_login);
        this.alipayLoginView.setOnClickListener(this);
        this.tvCaptcha.setOnClickListener(this);
        this.tvProtocol.setOnClickListener(this);
        this.agreed = AgreementPrefs.isLoginAgreed();
        this.cbAgree.setChecked(this.agreed);
        this.loginButton.addEditText(this.phoneInput);
        this.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoginActivity.this.agreed = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks on the same view id are dropped before anything else runs.
        if (AppUtil.isDuplicateClick(v.getId())) {
            return;
        }
        DisplayUtils.hideSoftKeyboard(this);
        switch (v.getId()) {
            case R.id.tv_login_findpwd:
                gotoActivity(FindPasswordActivity.class);
                return;
            case R.id.btn_login_confrim:
                // Input errors are toasted first, so the agreement prompt appears only for a valid
                // phone and code.
                if (validateLoginInput()) {
                    if (!this.agreed) {
                        toast("请先同意协议");
                        return;
                    } else {
                        login();
                        return;
                    }
                }
                return;
            case R.id.btn_alipay_login:
                if (isAlipayInstalled()) {
                    alipayAuth();
                    return;
                } else {
                    toast("请安装支付宝客户端");
                    return;
                }
            case R.id.tv_captcha:
                sendCaptcha();
                return;
            case R.id.tv_protocol:
                AgreeMentActivity.start(this, "http://carshare.example/longhai/jsp/common/protocol.jsp");
                return;
            default:
                return;
        }
    }

    /**
     * The SMS code goes as "password" and the phone as "username". The sign is computed before
     * "token" is added, and the reply comes back under R.id.btn_login_confrim.
     */
    private void login() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("password", this.captcha);
        map.put("username", this.phone);
        String token = SignUtil.generateSign("longhai/customer/login", map);
        map.put("token", token);
        new LoginModel(this, map, R.id.btn_login_confrim);
    }

    private void alipayAuth() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("path", "/login");
        String token = SignUtil.generateSign("longhai/customer/getAlipaySign", map);
        map.put("token", token);
        new AlipayAuthModel(this, map, 123);
    }

    private void alipayLogin(String code) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        // The sign is computed before auth_code is added, so auth_code is not part of the signed
        // map. The reply shares the phone login's request code and is handled the same way.
        String token = SignUtil.generateSign("longhai/customer/alipayLogin", map);
        map.put("token", token);
        map.put("auth_code", code);
        new AlipayLoginModel(this, map, R.id.btn_login_confrim);
    }

    /**
     * Relies on validatePhone to fill this.phone. The type and isSend values are sent as given,
     * and the reply is tagged R.id.tv_captcha.
     */
    public void sendCaptcha() {
        if (validatePhone()) {
            RequestMap map = new RequestMap();
            map.setShowNetDialog(this);
            map.put("phone", this.phone);
            map.put("type", "5");
            map.put("isSend", "1");
            String token = SignUtil.generateSign("longhai/customer/sendValidateCode", map);
            map.put("token", token);
            new SendValidateCodeModel(this, map, R.id.tv_captcha);
        }
    }

    private boolean validateLoginInput() {
        if (!validatePhone()) {
            return false;
        }
        // Runs after validatePhone, so both fields are filled when login reads them.
        this.captcha = this.captchaInput.getText().toString().trim();
        if (NumberUtils.isBlank((CharSequence) this.captcha)) {
            toast("请输入验证码");
            return false;
        }
        return true;
    }

    private boolean validatePhone() {
        // Stores the trimmed phone as a side effect. An empty phone and an invalid phone get the
        // same toast.
        this.phone = this.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(this.phone)) {
            toast("请输入正确的手机号");
            return false;
        } else if (!AppUtil.isValidPhone(this.phone)) {
            toast("请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For key code 4 on its first press, not a repeat, a forced login goes to the main screen
        // instead of the default handling.
        if (keyCode == 4 && event.getRepeatCount() == 0 && this.forceLogin) {
            gotoActivity(NewMainActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the screen has no menu items beyond the home
        // button handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            if (this.forceLogin) {
                gotoActivity(NewMainActivity.class);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadNetData(Object responseObject, int requestCode) {
        switch (requestCode) {
            case 123:
                OrderPayMentBean paymentBean = (OrderPayMentBean) responseObject;
                if ("10000".equals(paymentBean.getCode())) {
                    OrderPayMentBean.DataEntity data = paymentBean.getData();
                    if (data != null) {
                        String url = data.getUrl();
                        if (isNotEmpty(url)) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            String alipayqr = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url);
                            Uri alipayUri = Uri.parse(alipayqr);
                            intent.setData(alipayUri);
                            startActivity(intent);
                            return;
                        }
                        toast("支付宝登录失败");
                        return;
                    }
                    return;
                }
                toast(paymentBean.getMessage());
                return;
            case R.id.tv_captcha:
                StatusBean statusBean = (StatusBean) responseObject;
                if (statusBean.getCode().equals("10000")) {
                    // The countdown starts only after the server accepts the send, and it is kept
                    // so onDestroy can stop it.
                    this.captchaTimer = new CountdownButton(this.tvCaptcha).start();
                    showCaptchaKeyboard();
                    return;
                }
                toast(statusBean.getMessage());
                return;
            case R.id.btn_login_confrim:
                LoginedBean loginedBean = (LoginedBean) responseObject;
                if (loginedBean.getCode().equals("10000")) {
                    // After saving the user and recording agreement, the cached location and
                    // settleCount are reset. The user id is parsed as an int for the JPush alias.
                    // New users go to AuthStepOneActivity with "data" set to true; others go to
                    // the main screen.
                    UserPrefs.saveLoginedUser(loginedBean);
                    AgreementPrefs.setLoginAgreed(true);
                    AppState.currentLocation = null;
                    AppState.settleCount = 0;
                    JPushInterface.setAlias(getApplicationContext(), Integer.valueOf(UserPrefs.getUserId()).intValue(), UserPrefs.getUserName());
                    if (string2Boolean(loginedBean.getData().getIsNew())) {
                        Bundle data2 = new Bundle();
                        data2.putBoolean("data", true);
                        goPage(AuthStepOneActivity.class, data2);
                    } else {
                        gotoActivity(NewMainActivity.class);
                    }
                    finish();
                    return;
                }
                toast(loginedBean.getMessage());
                return;
            default:
                return;
        }
    }

    private void showCaptchaKeyboard() {
        // Focus moves to the code field before the soft input is toggled, so typing lands there.
        this.captchaInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        imm.toggleSoftInput(0, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped and cleared so the countdown does not outlive the activity.
        if (this.captchaTimer != null) {
            this.captchaTimer.stop();
            this.captchaTimer = null;
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri alipayUri = Uri.parse("alipays://");
        intent.setData(alipayUri);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 64);
        return resolveInfos != null && resolveInfos.size() > 0;
    }
}
