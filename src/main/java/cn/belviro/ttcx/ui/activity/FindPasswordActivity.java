/*
 * Resets a forgotten password in two steps, keyed by phone number. Sending a verification code and
 * submitting the new password both call checkPhone first, and checkPhone stores the trimmed phone
 * into the phone field that the request then reads. Each request uses the clicked view's id as its
 * request code, and loadNetData switches on that id. A send result may prefill the code field and
 * starts a countdown on the send button, while a successful reset opens LoginActivity and closes
 * this screen. onDestroy stops any running countdown.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.model.FindlPasswordCodeNubModel;
import cn.belviro.ttcx.model.SendValidateCodeModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.CountdownButton;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.ToastUtil;
import cn.belviro.ttcx.widget.MaterialRippleLayout;
import cn.belviro.ttcx.widget.PwdVisibleLayout;

import com.zalleria.library.view.ClearableEditText;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.volley.RequestMap;

public class FindPasswordActivity extends BaseActivity implements NetDataCallback {
    @BindView(R.id.et_findpwd_phone)
    ClearableEditText etFindpwdPhone;
    @BindView(R.id.tv_findpwd_sendmail)
    TextView tvFindpwdSendmail;
    @BindView(R.id.et_findpwd_inputcode)
    ClearableEditText etFindpwdInputcode;
    @BindView(R.id.et_findpwd_inputpwd)
    PwdVisibleLayout etFindpwdInputpwd;
    @BindView(R.id.et_findpwd_confrimpwd)
    PwdVisibleLayout etFindpwdConfrimpwd;
    @BindView(R.id.ripple_findpwd_confrim)
    MaterialRippleLayout rippleFindpwdConfrim;

    /**
     * Set only by checkPhone and read by both requests, so it holds the value from the most recent
     * check.
     */
    private String phone;
    /**
     * Created only when a code send succeeds, and kept so onDestroy can stop it.
     */
    private CountdownButton countDownHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        ButterKnife.bind(this);
    }


    /**
     * 确认修改密码
     */
    @OnClick(R.id.ripple_findpwd_confrim)
    public void comitPassword() {
        // checkPhone shows its own toast on failure, so this method just does nothing in that
        // case.
        if (checkPhone()) {
            String code = etFindpwdInputcode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                toast("您还没有输入验证码");
                return;
            }

            String pwd = etFindpwdInputpwd.getPwd();
            String pwdConfrim = etFindpwdConfrimpwd.getPwd();
            // The checks run in order: empty password, empty confirmation, mismatch, then the
            // format rule in DateImageUtil.isValidPassword. Only the first failing check shows its
            // toast, and the request is skipped. For example, "abc" with "abd" passes both empty
            // checks and stops at the mismatch toast.
            if (TextUtils.isEmpty(pwd)) {
                toast("请输入新密码");
                return;
            } else if (TextUtils.isEmpty(pwdConfrim)) {
                toast("请确认新密码");
                return;
            } else if (!pwd.equals(pwdConfrim)) {
                toast("两次密码不一致");
                return;
            } else if (!DateImageUtil.isValidPassword(pwd)) {
                toast(getString(R.string.passwprd_notice));
                return;
            }
            RequestMap map = new RequestMap();
            map.setShowNetDialog(this);
            map.put("userName", phone);
            map.put("zipCode", code);
            map.put("newPassword", pwd);
            map.put("token", SignUtil.generateSign("longhai/customer/findVerifyPassword", map));
            // The confirm view's id doubles as the request code, which matches the first case in
            // loadNetData.
            new FindlPasswordCodeNubModel(this, map, R.id.ripple_findpwd_confrim);

        }

    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_findpwd_sendmail)
    public void sendCodeNubber() {
        if (checkPhone()) {
            RequestMap map = new RequestMap();
            map.put("phone", phone);
            map.put("type", "2");
            map.put("isSend", "1");
            map.put("token", SignUtil.generateSign("longhai/customer/sendValidateCode", map));
            new SendValidateCodeModel(this, map, R.id.tv_findpwd_sendmail);
        }
    }

    /**
     * 验证手机号码
     */
    private boolean checkPhone() {
        // The trimmed value is stored even when the checks below fail.
        phone = etFindpwdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return false;
        }
        if (!AppUtil.isValidPhone(phone)) {
            toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public void loadNetData(final Object result, int requestCode) {
        switch (requestCode) {
            case R.id.ripple_findpwd_confrim:
                StatusBean statusBean = (StatusBean) result;
                // A null result is ignored here. Otherwise the server message is shown for both
                // success and failure before the success code is checked.
                if (statusBean != null) {
                    String code = statusBean.getCode();
                    ToastUtil.showToast(this, statusBean.getMessage());
                    if ("10000".equals(code)) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }
                }
                break;
            case R.id.tv_findpwd_sendmail:
                StatusBean bean = (StatusBean) result;
                // Whenever the response carries a non-empty date value, it is written into the
                // code field, whether or not the send succeeded.
                String date = bean.getDate();
                if (!TextUtils.isEmpty(date)) {
                    etFindpwdInputcode.setText(date);
                }
                if (bean.getCode().equals("10000")) {
                    // start returns the helper, which is stored so onDestroy can stop the
                    // countdown.
                    countDownHelper = new CountdownButton(tvFindpwdSendmail).start();
                } else {
                    toast(bean.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only if a code send succeeded during this screen's life.
        if (countDownHelper != null) {
            countDownHelper.stop();
            countDownHelper = null;
        }
    }
}
