/*
 * Settings screen that sends each tapped row to its own screen and signs the user out in two ways.
 * onCreate binds the views through ButterKnife, then points the rows at the single onClick, whose
 * switch on the view id picks the action. The exit row clears stored user data and closes at once.
 * The cancel text asks first, then removes the push alias, resets the shared AppState fields and
 * opens the main screen. A string event posted after a successful password change also closes this
 * screen.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.config.AppState;
import cn.jpush.android.api.JPushInterface;
import com.zalleria.library.dialog.ConfirmDialog;
import com.zalleria.library.util.DisplayUtils;
import commonlibrary.config2.UserPrefs;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.rl_edi_pass)
    RelativeLayout rlEdiPass;
    @BindView(R.id.rl_set_two)
    RelativeLayout rlSetTwo;
    @BindView(R.id.rl_bind_card)
    RelativeLayout rlBindCard;
    @BindView(R.id.rl_exit)
    RelativeLayout rlExit;
    @BindView(R.id.rl_user_xieyi)
    RelativeLayout rlUserXieyi;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        // Binding has to run before bindListeners, because the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        bindListeners();
        showVersion();
    }

    private void showVersion() {
        // String.valueOf turns a null version name into the text "null", so contains below never
        // gets null; a name such as "1.2.0-debug" is shown as "1.2.0".
        String name = String.valueOf(DisplayUtils.getVersionName(this));
        if (name.contains("-debug")) {
            name = name.replace("-debug", "");
        }
        version.setText(name);
    }

    /**
     * Every row listed here points at this activity, so onClick needs a case for each id; an id
     * without a case falls to default and does nothing.
     */
    private void bindListeners() {
        rlBindPhone.setOnClickListener(this);
        rlBindCard.setOnClickListener(this);
        rlEdiPass.setOnClickListener(this);
        rlExit.setOnClickListener(this);
        rlUserXieyi.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_bind_phone://绑定新手机
                gotoActivity(BindMobilePhoneActivity.class);
                break;
            case R.id.rl_edi_pass://验证旧密码修改新密码
                startActivity(new Intent(SettingActivity.this, UpdatePassWordActivity.class));
                break;

            case R.id.rl_bind_card://绑定银行卡
                gotoActivity(BindCardStepOneActivity.class);
                break;
            case R.id.rl_exit://退出登陆
                // Signs out with no dialog and without removing the push alias, unlike the path
                // through showExitDialog.
                UserPrefs.clear2();
                finish();
                break;

            case R.id.rl_user_xieyi://查看用户协议
                AgreeMentActivity.start(this, "http://portal.example/app/jsp/common/protocol.jsp");
                break;
            case R.id.tv_cancel:
                showExitDialog();
                break;
            case R.id.rl_about_us://关于我们
                gotoActivity(AboutUsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录弹框提示
     */

    private void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确定退出吗？");
        dialog.setNegativeButton("取消", null);

        // On confirm, the user id is read and parsed as an integer before clear2 runs, so this
        // order matters, and the stored id has to be numeric for Integer.valueOf to succeed.
        dialog.setPositiveButton("确定", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onClick() {
                //注销别名
                JPushInterface.deleteAlias(getApplicationContext(), Integer.valueOf(UserPrefs.getUserId()));
                UserPrefs.clear2();
                // Resets the shared state so the next session starts with no location and a zero
                // count.
                AppState.currentLocation = null;
                AppState.settleCount = 0;
                gotoActivity(NewMainActivity.class);
            }
        });
        dialog.show();
    }


    /**
     * Only the exact string that UpdatePassWordActivity posts after a successful change closes
     * this screen, so settings does not stay under the login screen that activity opens.
     */
    public void onEventMainThread(String message) {
        if (TextUtils.equals(message, "change_pwd_success_close_activity")) {
            finish();
        }
    }

}
