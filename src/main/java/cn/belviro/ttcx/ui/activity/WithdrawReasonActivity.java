/*
 * Collects a member's reasons for withdrawing and submits the request. Checking any of the five
 * reason boxes adds it to selectedReasons. After any change, the apply button is enabled only
 * while that list is non-empty. Tapping the button opens a confirmation dialog. Its left button
 * builds the request from the checked labels plus the free-text field and sends it through
 * CancelMemberModel. The reply reaches loadNetData under code 5, where the server's code string
 * picks a dialog or a toast.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AccountBean;
import cn.belviro.ttcx.bean.BaseBean;
import cn.belviro.ttcx.model.CancelMemberModel;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.SpanUtils;

import com.zalleria.library.util.LogUtils;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.dialog.CommonDialog;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class WithdrawReasonActivity extends BaseActivity implements NetDataCallback {

    @BindView(R.id.et_cancel_reason)
    EditText etCancelReason;
    @BindView(R.id.tv_apply_withdraw)
    TextView tvApplyWithdraw;
    @BindView(R.id.cb_too_little)
    CheckBox cbTooLittle;
    @BindView(R.id.cb_out_of_service)
    CheckBox cbOutOfService;
    @BindView(R.id.cb_not_convenience)
    CheckBox cbNotConvenience;
    @BindView(R.id.cb_in_internship)
    CheckBox cbInInternship;
    @BindView(R.id.cb_bad_condition)
    CheckBox cbBadCondition;

    /**
     * Keeps the checked boxes in the order they were checked, which is also the order of their
     * labels in the submitted reason. A listener adds a box on check and removes it on uncheck, so
     * each box appears at most once.
     */
    private List<CheckBox> selectedReasons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_reason);
        ButterKnife.bind(this);

        setupCheckBoxListeners();
    }

    /**
     * Wires each box so its checked state is mirrored in selectedReasons, with the apply button
     * refreshed after every change. It also sets the screen title.
     */
    private void setupCheckBoxListeners() {
        setTitleText("退会原因");

        cbTooLittle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedReasons.add(cbTooLittle);
                } else {
                    selectedReasons.remove(cbTooLittle);
                }
                refreshApplyButton();
            }
        });

        cbOutOfService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedReasons.add(cbOutOfService);
                } else {
                    selectedReasons.remove(cbOutOfService);
                }
                refreshApplyButton();
            }
        });

        cbNotConvenience.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedReasons.add(cbNotConvenience);
                } else {
                    selectedReasons.remove(cbNotConvenience);
                }
                refreshApplyButton();
            }
        });

        cbInInternship.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedReasons.add(cbInInternship);
                } else {
                    selectedReasons.remove(cbInInternship);
                }
                refreshApplyButton();
            }
        });

        cbBadCondition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedReasons.add(cbBadCondition);
                } else {
                    selectedReasons.remove(cbBadCondition);
                }
                refreshApplyButton();
            }
        });

    }

    /**
     * 刷新申请按钮
     */
    private void refreshApplyButton() {
        // Until the first box changes, the button keeps the enabled state the layout gives it.
        // After that it follows the list: for example, checking two boxes and then unchecking one
        // leaves size 1, so the button stays enabled.
        if (selectedReasons.size() == 0) {
            tvApplyWithdraw.setEnabled(false);
        } else {
            tvApplyWithdraw.setEnabled(true);
        }
    }

    /**
     * 弹出申请退会提示框
     */
    private void showCancelDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showTitleAndImage(false, true, R.drawable.ic_dialog_head);
        dialog.setRightButtonTextColor(this.getResources().getColor(R.color.black));
        dialog.setLeftButtonTextColor(this.getResources().getColor(R.color.black));

        dialog.setLeftButtonText("申请退会");
        dialog.setRightButtonText("我再想想");

        // Only the left button gets a callback here, and it sends the request once per tap.
        dialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
                submitCancelRequest();
            }
        });

        // Lets the phone number inside the dialog text open the dialer. If no activity handles
        // ACTION_DIAL, startActivity throws and the user is told by toast to dial manually.
        ClickableSpan temp_span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    Intent phoneIntent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:4001234567")
                    );
                    //启动
                    startActivity(phoneIntent);
                } catch (Exception e) {
                    toast("请手动拨打客服电话！");
                }
            }
        };
        // The tips string and the number form one spannable, and only the number part is
        // underlined and clickable.
        dialog.setSpannableContent(new SpanUtils()
                .append(getString(R.string.cancel_member_tips))
                .append("4001234567").setUnderline().setClickSpan(temp_span).create());


        dialog.show();
    }

    /**
     * 提交退会申请
     */
    private void submitCancelRequest() {
        // The request carries the user id, the built reason and a signed token.
        RequestMap map = new RequestMap();
        String userId = UserPrefs.getUserIdValue();
        map.setShowNetDialog(this, false);
        map.put("customerId", userId);
        StringBuilder reason = new StringBuilder();
        // Every label gets a trailing comma, and then any free text is appended. For example,
        // boxes labelled A and B with text x give "A,B,x"; without text they give "A,B,".
        for (int i = 0; i < selectedReasons.size(); i++) {
            CheckBox cb = selectedReasons.get(i);
            reason.append(cb.getText().toString());
            reason.append(",");
        }
        if (isNotEmpty(etCancelReason.getText().toString())) {
            reason.append(etCancelReason.getText().toString());
        }
        map.put("reason", reason.toString());
        // The token is derived from the map as filled at this point, so entries put after this
        // line are not part of what it was computed from.
        map.put("token", SignUtil.generateSign("longhai/customer/requestCancelMamber", map));
        // loadNetData only handles code 5, the value given to this model.
        new CancelMemberModel(this, map, 5);

        LogUtils.log("---申请退会-->用户：" + userId);
    }

    @OnClick(R.id.tv_apply_withdraw)
    public void onViewClicked() {
        showCancelDialog();
    }

    @Override
    public void loadNetData(Object object, int code) {
        if (code == 5) {
            BaseBean bean = (BaseBean) object;
            // TextUtils.equals accepts a null code string, which matches none of these values and
            // falls through to the toast.
            if (TextUtils.equals(bean.getCode(), "10000")) {
                showSuccessDialog(getString(R.string.cancel_member_sucess));
                // The stored member type and the AccountBean event posted on the event bus change
                // right away, before the user dismisses the success dialog.
                UserPrefs.setMemberType(2);
                EventBus.getDefault().post(new AccountBean(true));
            } else if (TextUtils.equals(bean.getCode(), "10011")) {
                showActionDialog(getString(R.string.cancel_member_fail_dabt), "去充值");
            } else if (TextUtils.equals(bean.getCode(), "10012")) {
                showServiceDialog(getString(R.string.cancel_member_fail_break));
            } else if (TextUtils.equals(bean.getCode(), "10013")) {
                // This result also uses the success dialog, so the screen closes on dismissal, but
                // the member type and event are left untouched.
                showSuccessDialog(getString(R.string.cancel_member_fail_order));
            } else {
                toast(bean.getMessage());
            }
        }
    }

    /**
     * Shows only the right button and cannot be cancelled. The dismiss listener finishes the
     * activity however the dialog is closed.
     */
    private void showSuccessDialog(String text) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.showTitleAndImage(false, true, R.drawable.ic_dialog_head);
        dialog.setRightButtonTextColor(this.getResources().getColor(R.color.black));
        dialog.setRightButtonText("我知道了");
        dialog.setLeftButtonVisibility(View.GONE);
        dialog.setContent(text);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Two-button dialog whose left button is labelled with actionName.
     */
    private void showActionDialog(String text, String actionName) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.showTitleAndImage(false, true, R.drawable.ic_dialog_head);
        dialog.setRightButtonTextColor(this.getResources().getColor(R.color.black));
        dialog.setLeftButtonTextColor(this.getResources().getColor(R.color.black));
        dialog.setLeftButtonText(actionName);
        dialog.setRightButtonText("我再想想");
        dialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {  //去充值
                dialog.dismiss();
            }
        });
        dialog.setContent(text);
        dialog.show();
    }

    /**
     * The left button opens the dialer with the same number as the cancel dialog's span, and falls
     * back to a toast when dialing fails to start.
     */
    private void showServiceDialog(String text) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.showTitleAndImage(false, true, R.drawable.ic_dialog_head);
        dialog.setRightButtonTextColor(this.getResources().getColor(R.color.black));
        dialog.setLeftButtonTextColor(this.getResources().getColor(R.color.black));
        dialog.setLeftButtonText("联系客服");
        dialog.setRightButtonText("我再想想");
        dialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
                try {
                    Intent phoneIntent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:4001234567")
                    );
                    //启动
                    startActivity(phoneIntent);
                } catch (Exception e) {
                    toast("请手动拨打客服电话！");
                }
            }
        });
        dialog.setContent(text);
        dialog.show();
    }
}
