package cn.belviro.ttcx;

import android.widget.TextView;

import org.junit.Test;

import cn.belviro.ttcx.ui.activity.AccountMoneyActivity;
import cn.belviro.ttcx.ui.activity.MemberManagementActivity;
import cn.belviro.ttcx.ui.activity.MyAccountActivity;

import static org.junit.Assert.assertEquals;

public class WalletTest extends AppCase {

    @Test
    public void balanceShownFromTheUserCentre() throws Exception {
        signIn("13800138000");
        MemberManagementActivity centre = launch(MemberManagementActivity.class);
        settle();
        centre.findViewById(R.id.ll_member_management_account).performClick();
        MyAccountActivity account = next(MyAccountActivity.class);
        assertEquals("¥200.00", ((TextView) account.findViewById(R.id.tv_account_money)).getText().toString());
        account.findViewById(R.id.ll_account_money).performClick();
        AccountMoneyActivity money = next(AccountMoneyActivity.class);
        assertEquals("￥200.00", ((TextView) money.findViewById(R.id.tv_bage_coin)).getText().toString());
    }
}
