/*
 * Shows the same recharge page as ChargeMoneyActivity. Once member info arrives, it blocks users
 * who are neither a company nor member type 1 or 2 with a non-cancelable dialog that either opens
 * AdditionalAuthActivity or leaves. The member type from each such reply is also saved to
 * UserPrefs.
 */
package cn.belviro.ttcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.widget.ConfirmDialog;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.config2.UserPrefs;

/**
 * 账户充值，从"去充值"进入。只有企业用户或会员(memberType 1、2)能充值，其他用户先去购买会员。
 */
public class EvAccountActivity extends ChargeMoneyActivity {

    public static void start(Activity context, MemberUserInfoBean.DataEntity userInfo) {
        Bundle bundle = new Bundle();
        // The user info goes into a Bundle that is itself stored under the "data" extra, so
        // readers fetch that Bundle first.
        bundle.putSerializable("data", userInfo);
        context.startActivity(new Intent(context, EvAccountActivity.class).putExtra("data", bundle));
    }

    public static void start2(Activity context, MemberUserInfoBean.DataEntity userInfo) {
        start(context, userInfo);
    }

    @Override
    public void loadNetData(Object obj, int requestCode) {
        super.loadNetData(obj, requestCode);
        // Case 6 is the user data BageCoinActivity loads on every resume.
        if (requestCode != 6 || memberData == null) return;
        int memberType = memberData.getMemberType();
        // Saved on every member-info reply, before the access check, so the stored type stays
        // current even when the dialog follows.
        UserPrefs.setMemberType(memberType);
        if (memberData.getIsCompany() == 1 || memberType == 1 || memberType == 2) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.screens_b_tip), getString(R.string.recharge_member_message),
                getString(R.string.screens_b_buy_member), getString(R.string.screens_b_think_again), new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                gotoActivity(AdditionalAuthActivity.class);
                finish();
            }
        }, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                finish();
            }
        });
        // Not cancelable, so back cannot dismiss it; both buttons finish this page, the confirm
        // one after opening AdditionalAuthActivity.
        dialog.setCancelable(false);
        dialog.show();
    }
}
