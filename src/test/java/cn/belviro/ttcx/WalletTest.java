/*
 * Robolectric tests that walk a user through the wallet pages, clicking views as a user would and
 * checking the texts, toasts and server data that result. Every test first sets up its user with
 * signIn, becomePayingMember or openBalance, which chains the member centre, account and balance
 * pages. Data that appears after a page opens is read only after await or settle. The server side
 * is checked through post calls, through serverMoney, which pulls strMoney out of findUser, or by
 * reading the server object's users map with field.
 */
package cn.belviro.ttcx;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.belviro.ttcx.ui.activity.AccountMoneyActivity;
import cn.belviro.ttcx.ui.activity.AdditionalAuthActivity;
import cn.belviro.ttcx.ui.activity.BageCoinActivity;
import cn.belviro.ttcx.ui.activity.BageCoinBuyRecordActivity;
import cn.belviro.ttcx.ui.activity.BindCardStepOneActivity;
import cn.belviro.ttcx.ui.activity.BindCardStepThreeActivity;
import cn.belviro.ttcx.ui.activity.BindCardStepTwoActivity;
import cn.belviro.ttcx.ui.activity.ChargeDetailActivity;
import cn.belviro.ttcx.ui.activity.ChargeMoneyActivity;
import cn.belviro.ttcx.ui.activity.EvAccountActivity;
import cn.belviro.ttcx.ui.activity.MemberManagementActivity;
import cn.belviro.ttcx.ui.activity.MyAccountActivity;
import cn.belviro.ttcx.ui.activity.SettingActivity;
import cn.belviro.ttcx.ui.activity.WithdrawActivity;
import cn.belviro.ttcx.ui.activity.WithdrawReasonActivity;
import commonlibrary.config2.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AppCase {


    private String serverMoney() throws Exception {
        // The greedy .* keeps the last strMoney value in a one-line body, so
        // {"id":10001,"strMoney":"150.00"} gives 150.00; with no strMoney key the whole body comes
        // back unchanged, and an assertion on it fails showing the raw response.
        return post("longhai/customer/findUser", "id=10001").replaceAll(".*\"strMoney\":\"([^\"]*)\".*", "$1");
    }

    /** A paying member, from the user centre to the account balance page. */
    private AccountMoneyActivity openBalance() throws Exception {
        becomePayingMember("13800138000");
        MemberManagementActivity centre = launch(MemberManagementActivity.class);
        settle();
        centre.findViewById(R.id.ll_member_management_account).performClick();
        MyAccountActivity account = next(MyAccountActivity.class);
        // This match uses the plain yen sign ¥, while the balance page is matched with the
        // full-width ￥, so each assertion has to keep its own character.
        assertEquals("¥200.00", text(account, R.id.tv_account_money));
        settle();
        account.findViewById(R.id.ll_account_money).performClick();
        return next(AccountMoneyActivity.class);
    }

    @Test
    public void balanceAndItsRecordsShownFromTheUserCentre() throws Exception {
        AccountMoneyActivity money = openBalance();
        assertEquals("￥200.00", text(money, R.id.tv_bage_coin));
        money.findViewById(R.id.tv_record).performClick();
        // The pull-to-refresh view wraps the real list, so the count is taken from
        // getRefreshableView rather than from the wrapper.
        ListView records = ((PullToRefreshListView) next(ChargeDetailActivity.class).findViewById(R.id.lv_charge_detail)).getRefreshableView();
        // The record arrives after the page opens, so the count is awaited rather than asserted at
        // once.
        await(() -> records.getCount() == 1);
        // the recharge: 200 paid and 30 given with it
        assertEquals("+ ¥230.00", text(records.getAdapter().getView(0, null, records), R.id.tv_charge_count));
        // opened without its data, the account page says so instead of crashing
        launch(MyAccountActivity.class);
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindCardFromTheSettings() throws Exception {
        signIn("13800138000");
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.rl_bind_card).performClick();
        next(BindCardStepOneActivity.class).findViewById(R.id.ripple_next_step).performClick();
        BindCardStepTwoActivity two = next(BindCardStepTwoActivity.class);
        ((EditText) two.findViewById(R.id.et_name)).setText("张三");
        ((EditText) two.findViewById(R.id.et_bank_deposit)).setText("招商银行深圳分行");
        ((EditText) two.findViewById(R.id.et_card_no)).setText("6225 88");
        two.findViewById(R.id.tv_next).performClick();
        // A six-digit number is refused with a format toast and the page stays open, so the same
        // page can be corrected and submitted again.
        await(() -> "银行卡号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) two.findViewById(R.id.et_card_no)).setText("6225 8800 1234 5678");
        two.findViewById(R.id.tv_next).performClick();
        // Step two has to finish before the step-three page is taken, which keeps next from
        // returning an earlier page.
        await(two::isFinishing);
        next(BindCardStepThreeActivity.class);
        // The card number typed with spaces is stored without them: "6225 8800 1234 5678" becomes
        // 6225880012345678 in the users map held by the server object.
        assertEquals("6225880012345678", field(((Map<?, ?>) field(server, "users")).get("10001"), "cardNo"));
    }

    @Test
    public void withdrawMovesTheBalanceAndIsListed() throws Exception {
        AccountMoneyActivity money = openBalance();
        // The card is bound straight through the server, so the withdrawal passes the bank-card
        // check that stops the 200 request in withdrawAmountsAreChecked.
        post("longhai/customer/bankInfoSubmit", "customerId=10001&name=" + enc("张三") + "&bankDeposit=" + enc("招商银行") + "&cardNo=6225880012345678");
        money.findViewById(R.id.tv_withdraw).performClick();
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        settle();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("50");
        withdraw.findViewById(R.id.tv_submit).performClick();
        ListView records = (ListView) withdraw.findViewById(R.id.lv_record);
        await(() -> records.getAdapter().getCount() == 1);
        // 200 minus the 50 withdrawn leaves 150, and the page and the server's strMoney have to
        // agree on it.
        assertEquals("可提现余额 ¥150.00", text(withdraw, R.id.tv_available));
        assertEquals("150.00", serverMoney());
    }

    @Test
    public void leaveMembershipWithAReasonFromTheWithdrawPage() throws Exception {
        AccountMoneyActivity money = openBalance();
        money.findViewById(R.id.tv_withdraw).performClick();
        next(WithdrawActivity.class).findViewById(R.id.tv_leave_member).performClick();
        WithdrawReasonActivity reason = next(WithdrawReasonActivity.class);
        assertFalse(reason.findViewById(R.id.tv_apply_withdraw).isEnabled());   // no reason ticked yet
        ((CheckBox) reason.findViewById(R.id.cb_too_little)).setChecked(true);
        assertTrue(reason.findViewById(R.id.tv_apply_withdraw).isEnabled());
        ((EditText) reason.findViewById(R.id.et_cancel_reason)).setText("搬家了");
        reason.findViewById(R.id.tv_apply_withdraw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();   // 申请退会
        // The member type changes only after the dialog's request returns, so it is awaited; the
        // server's record is then checked for the same value 2.
        await(() -> UserPrefs.getMemberType() == 2);
        assertTrue(post("longhai/customer/findUser", "id=10001").contains("\"memberType\":2"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();   // 我知道了
        // The dialog click alone does not close the page until the pending work has run.
        idle();
        assertTrue(reason.isFinishing());
    }

    @Test
    public void coinPurchasesListedAsPaidPlusPresent() throws Exception {
        becomePayingMember("13800138000");
        BageCoinActivity coins = launch(BageCoinActivity.class);
        settle();
        // The coin balance is the 30 given with the membership recharge, not the 200 paid.
        assertEquals("30.00", text(coins, R.id.tv_bage_coin));
        coins.findViewById(R.id.tv_record).performClick();
        BageCoinBuyRecordActivity records = next(BageCoinBuyRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_list);
        // getChildAt needs laid-out rows, so the child count is awaited instead of the adapter
        // count used elsewhere.
        await(() -> list.getChildCount() == 1);
        // 230 coins is the 200 paid plus the 30 given, while the value line shows only the 200
        // paid.
        assertEquals("天天币：230", text(list.getChildAt(0), R.id.tv_charge_type));
        assertEquals("价值：200", text(list.getChildAt(0), R.id.tv_charge_count));
    }

    @Test
    public void withdrawAmountsAreChecked() throws Exception {
        AccountMoneyActivity money = openBalance();
        money.findViewById(R.id.tv_withdraw).performClick();
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        EditText amount = (EditText) withdraw.findViewById(R.id.et_money);
        // One cent above the 200 balance is refused on the page with an immediate toast.
        amount.setText("200.01");
        withdraw.findViewById(R.id.tv_submit).performClick();
        assertEquals("提现金额不能超过可提现余额", ShadowToast.getTextOfLatestToast());
        // A zero amount gets the same toast as an empty field.
        amount.setText("0");
        withdraw.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("200");
        withdraw.findViewById(R.id.tv_submit).performClick();
        // A full-balance request passes the page's own checks, but the missing bank card is
        // reported only later, hence the await; the balance must stay 200.00.
        await(() -> "请先绑定银行卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("200.00", serverMoney());
    }

    @Test
    public void rechargeNeedsMembershipAndAChoiceOfTheOffers() throws Exception {
        signIn("13700137000");   // a new user, not a member
        EvAccountActivity stranger = launch(EvAccountActivity.class);
        HomeTest.dialog(this).findViewById(R.id.btn_left).performClick();   // 购买会员
        next(AdditionalAuthActivity.class);
        // Choosing to buy membership closes the account page that raised the dialog.
        assertTrue(stranger.isFinishing());

        ChargeMoneyActivity charge = launch(ChargeMoneyActivity.class);
        settle();
        RecyclerView list = (RecyclerView) charge.findViewById(R.id.recyclerView);
        // Three offers are expected for this user even though the user is not a member.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(2).getRight() <= list.getWidth());   // every offer shows side by side
        assertEquals("送10元", text(list.getChildAt(0), R.id.tv_content));   // the recharge activity's bonus
        charge.findViewById(R.id.tv_pay).performClick();
        // Paying with no offer selected only shows a toast.
        assertEquals("请选择活动类型", ShadowToast.getTextOfLatestToast());
    }
}
