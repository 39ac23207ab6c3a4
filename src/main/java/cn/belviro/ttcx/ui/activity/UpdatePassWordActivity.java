/*
 * Password change screen. Tapping the confirm ripple runs comitPassWorld, which sends a signed
 * modify request only after validateInput accepts the three fields and stores their trimmed
 * values. The reply reaches loadNetData with the button id as tag. On success it posts the close
 * event SettingActivity listens for, clears stored user data and opens LoginActivity.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.model.UpdatePassWorldModel;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.MaterialRippleLayout;
import cn.belviro.ttcx.widget.PwdVisibleLayout;

import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.volley.RequestMap;

/**
 * 修改密码
 */

public class UpdatePassWordActivity extends BaseActivity implements NetDataCallback {

    @BindView(R.id.et_ond_pas)
    PwdVisibleLayout etOndPas;
    @BindView(R.id.et_new_pas)
    PwdVisibleLayout etNewPas;
    @BindView(R.id.et_update_pas_again)
    PwdVisibleLayout etUpdatePasAgain;
    @BindView(R.id.ripple_findpwd_confrim)
    MaterialRippleLayout rippleFindpwdConfrim;
    /**
     * Filled by validateInput and read by comitPassWorld, so validation has to run first.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
    }

    /**
     * 提交用户设置修改密码
     */

    @OnClick(R.id.ripple_findpwd_confrim)
    public void comitPassWorld() {
        // The request goes out only if validation passes; a rejected field has already shown its
        // toast.
        if (validateInput()) {
            RequestMap map = new RequestMap();
            map.setShowNetDialog(this);
            map.put("userName", UserPrefs.getUserName());
            map.put("password", oldPassword.trim());
            map.put("newPassword", newPassword.trim());
            // The sign is computed over the path and the three parameters before token is added.
            String sign = SignUtil.generateSign("longhai/customer/modifyPassword", map);
            map.put("token", sign);
            // The button id doubles as the request tag that loadNetData matches.
            new UpdatePassWorldModel(UpdatePassWordActivity.this, map, R.id.ripple_findpwd_confrim);
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns false:
     * old present, old valid, new present, new valid, confirm present, confirm equal to new. With
     * all three filled and valid, a confirm that differs from new by one character gets only the
     * mismatch toast.
     */
    private boolean validateInput() {
        oldPassword = etOndPas.getPwd().trim();
        newPassword = etNewPas.getPwd().trim();
        confirmPassword = etUpdatePasAgain.getPwd().trim();

        if (TextUtils.isEmpty(oldPassword)) {
            toast("请输入登录密码");
        } else {
            if (DateImageUtil.isValidPassword(oldPassword)) {
                if (TextUtils.isEmpty(newPassword)) {
                    toast("请输入新密码");
                } else {
                    if (DateImageUtil.isValidPassword(newPassword)) {
                        if (TextUtils.isEmpty(confirmPassword)) {
                            toast("请再次输入新密码");
                        } else {
                            if (confirmPassword.equals(newPassword)) {
                                return true;
                            } else {
                                toast("两次输入的密码不一致");
                            }
                        }
                    } else {
                        toast(getString(R.string.passwprd_notice));
                    }
                }
            } else {
                toast(getString(R.string.passwprd_notice));
            }
        }
        return false;
    }

    @Override
    public void loadNetData(Object responseData, int tag) {
        if (R.id.ripple_findpwd_confrim == tag) {
            StatusBean statusBean = (StatusBean) responseData;
            // "10000" marks success; any other code with a non-null bean shows the server's
            // message.
            if (statusBean != null && statusBean.getCode().equals("10000")) {
                // Posted before this screen finishes, so SettingActivity closes too and the user
                // lands on the login screen without settings below it.
                EventBus.getDefault().post("change_pwd_success_close_activity");
                toast("修改密码成功");
                // Clearing stored user data means the user has to log in again with the new
                // password.
                UserPrefs.clear2();
                startActivity(new Intent(UpdatePassWordActivity.this, LoginActivity.class));
                finish();
            } else if (statusBean != null) {
                toast(statusBean.getMessage());
            }
        }
    }
}
