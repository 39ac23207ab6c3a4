/*
 * Checks coupons, invoices and points for user 10001 through the app's screens, with the setup
 * posted to the server directly. returnedOrder makes an order that waits for payment;
 * memberWithTwoCouponsAndAnOrder and memberPaidAnOrder build on it. coupon reads the server's
 * coupon list back, so tests can check ids and useStatus without a screen. The invoice tests rely
 * on the single paid order of 10.25, which is the most they may invoice.
 */
package cn.belviro.ttcx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.belviro.ttcx.ui.activity.ApplyInvoiceActivity;
import cn.belviro.ttcx.ui.activity.CouponActivity;
import cn.belviro.ttcx.ui.activity.ExchangeCouponActivity;
import cn.belviro.ttcx.ui.activity.InvoiceActivity;
import cn.belviro.ttcx.ui.activity.InvoiceDetailActivity;
import cn.belviro.ttcx.ui.activity.JfActivity;
import cn.belviro.ttcx.ui.activity.MemberManagementActivity;
import cn.belviro.ttcx.ui.activity.OrderPayActivity;
import cn.belviro.ttcx.ui.activity.OrderReviewActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends AppCase {

    /** A rental of car 101 by user 10001, opened and returned: it waits for payment. */
    private String returnedOrder() throws Exception {
        // Both lock calls need the id from submitNewOrder, and type 1 must come before type 3.
        String id = data(post("longhai/order/submitNewOrder", "customerId=10001&vehicleId=101&isEnterprise=0")).get("orderId").getAsString();
        data(post("longhai/operation/lock", "customerId=10001&orderId=" + id + "&type=1"));
        data(post("longhai/operation/lock", "customerId=10001&orderId=" + id + "&type=3"));
        return id;
    }

    /** A field of user 10001's coupon from this code, as the server lists it. */
    private String coupon(String code, String field) throws Exception {
        // Walks the whole list and returns the named field of the first entry whose couponCode
        // matches.
        for (JsonElement e : data(post("longhai/coupon/list", "customerId=10001")).getAsJsonArray("list"))
            if (code.equals(e.getAsJsonObject().get("couponCode").getAsString())) return e.getAsJsonObject().get(field).getAsString();
        // A missing code fails the test with the code as the message, instead of returning null.
        throw new AssertionError(code);
    }

    private ListView couponList(CouponActivity coupons) {
        // The coupon list is a pull-to-refresh wrapper; the tests count rows in the ListView
        // inside it.
        return ((PullToRefreshListView) coupons.findViewById(R.id.lv_coupon)).getRefreshableView();
    }

    @Test
    public void redeemACodeFromTheCouponList() throws Exception {
        signIn("13800138000");
        CouponActivity coupons = launch(CouponActivity.class);
        settle();
        // A fresh user starts with no coupons, so the later count of one can only be the redeemed
        // coupon.
        assertEquals(0, couponList(coupons).getCount());
        // Redeeming starts from the toolbar menu item, not from a button on the screen.
        shadowOf(coupons).clickMenuItem(R.id.action_exchange_coupon);
        ExchangeCouponActivity exchange = next(ExchangeCouponActivity.class);
        ((EditText) exchange.findViewById(R.id.tv_coupon_code)).setText("WELCOME10");
        exchange.findViewById(R.id.tv_confirm).performClick();
        await(exchange::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The list fills in after the exchange screen closes, so its count is awaited.
        await(() -> couponList(coupons).getCount() == 1);
        assertEquals("10元", text(couponList(coupons).getChildAt(0), R.id.tv_coupon_item_money));
    }

    /** A paying member who redeemed the 10 and the 20 yuan coupon and returned a car: that order. */
    private String memberWithTwoCouponsAndAnOrder() throws Exception {
        becomePayingMember("13800138000");
        // The replies to the two exchanges are not checked here; tests read the coupons back
        // through coupon.
        post("longhai/coupon/exchange", "customerId=10001&code=WELCOME10");
        post("longhai/coupon/exchange", "customerId=10001&code=RENT20");
        return returnedOrder();
    }

    @Test
    public void onlyUnusedCouponsAreListed() throws Exception {
        // Pays from the balance with the 20 yuan coupon, which marks it used and leaves only
        // WELCOME10 to be listed.
        data(post("longhai/consumption/doPaymentNew", "orderId=" + memberWithTwoCouponsAndAnOrder() + "&paymentType=0&couponId=" + coupon("RENT20", "id")));
        CouponActivity coupons = launch(CouponActivity.class);
        await(() -> couponList(coupons).getCount() == 1);
        assertEquals("10元", text(couponList(coupons).getChildAt(0), R.id.tv_coupon_item_money));
    }

    @Test
    public void pickACouponWhenPaying() throws Exception {
        String order = memberWithTwoCouponsAndAnOrder();
        OrderPayActivity pay = launch(OrderPayActivity.class, new Intent().putExtra("data", bundle(order)));
        // The pay screen starts with the 20 yuan coupon applied; the await also covers the price
        // request.
        await(() -> text(pay.getWindow().getDecorView(), R.id.tv_coupon_price).equals("-20.00元"));
        pay.findViewById(R.id.ll_coupon).performClick();
        idle();
        // The picker is a DialogFragment added under the tag dialog, so it is found through the
        // support fragment manager once idle has let it attach.
        DialogFragment dialog = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();   // the middle one: the 10 yuan coupon
        idle();
        // The price now shows the 10 yuan coupon chosen in the picker.
        assertEquals("-10.00元", text(pay.getWindow().getDecorView(), R.id.tv_coupon_price));
        pay.findViewById(R.id.tv_pay).performClick();
        await(pay::isFinishing);
        next(OrderReviewActivity.class);
        // useStatus is 1 for the coupon that was paid with and 0 for the one left alone.
        assertEquals("1", coupon("WELCOME10", "useStatus"));
        assertEquals("0", coupon("RENT20", "useStatus"));
    }

    private static Bundle bundle(String data) {
        // The same shape as CarpoolTest's helper, but with the key fixed to data.
        Bundle b = new Bundle();
        b.putString("data", data);
        return b;
    }

    /** A paying member who returned a car and paid it from the balance. */
    private void memberPaidAnOrder() throws Exception {
        becomePayingMember("13800138000");
        // Paying gives the member an amount to invoice and points to list.
        data(post("longhai/consumption/doPaymentNew", "orderId=" + returnedOrder() + "&paymentType=0"));
    }

    @Test
    public void applyForAnInvoiceAndOpenIt() throws Exception {
        memberPaidAnOrder();
        InvoiceActivity invoices = launch(InvoiceActivity.class);
        settle();
        invoices.findViewById(R.id.tv_apply).performClick();
        ApplyInvoiceActivity apply = next(ApplyInvoiceActivity.class);
        // The hint carries the most that may be invoiced, 10.25 here; waiting on it also waits for
        // that amount to load.
        await(() -> ((EditText) apply.findViewById(R.id.et_invoice_money)).getHint().toString().equals("开票金额（可开金额¥10.25)"));
        fill(apply, "10.25", "zhang@example.com");
        apply.findViewById(R.id.ripple_findpwd_confrim).performClick();
        await(apply::isFinishing);
        // The list is read from the InvoiceActivity started after applying, not from the one
        // launched above.
        InvoiceActivity listed = next(InvoiceActivity.class);
        ListView list = ((PullToRefreshListView) listed.findViewById(R.id.lv_invoice)).getRefreshableView();
        await(() -> list.getChildCount() == 1);
        assertEquals("¥10.25", text(list.getChildAt(0), R.id.tv_invoice_money));
        // Opening the row shows the detail, with the company name entered by fill and a pending
        // status.
        list.performItemClick(list.getChildAt(0), 0, 0);
        InvoiceDetailActivity detail = next(InvoiceDetailActivity.class);
        assertEquals("示例科技有限公司", text(detail.getWindow().getDecorView(), R.id.et_invoice_detail_name));
        assertEquals("申请中", text(detail.getWindow().getDecorView(), R.id.et_invoice_detail_status));
    }

    @Test
    public void pointsEarnedByPayingAreListed() throws Exception {
        memberPaidAnOrder();
        MemberManagementActivity centre = launch(MemberManagementActivity.class);
        settle();
        centre.findViewById(R.id.ll_member_management_jifen).performClick();
        JfActivity points = next(JfActivity.class);
        ListView list = ((PullToRefreshListView) points.findViewById(R.id.re_jifen)).getRefreshableView();
        await(() -> list.getCount() == 3);   // header, one record, footer
        // 10 points for the one paid order: unsigned in the total, signed in the record.
        assertEquals("10", text(list, R.id.tv_jf_num));
        assertEquals("+10", text(list, R.id.tv_jf_value));
    }

    private static void fill(ApplyInvoiceActivity apply, String money, String email) {
        String[] form = {money, "示例科技有限公司", "张三", "13800138000", "91440300MA5DXXXX0X", email};
        int[] ids = {R.id.et_invoice_money, R.id.et_invoice_name, R.id.et_contact_man, R.id.et_mobile, R.id.et_taxpayer, R.id.et_email};
        // Index i pairs form[i] with ids[i], so the two arrays must keep the same length and
        // order.
        for (int i = 0; i < ids.length; i++) ((EditText) apply.findViewById(ids[i])).setText(form[i]);
    }

    @Test
    public void anInvoiceCoversAtMostWhatWasPaid() throws Exception {
        memberPaidAnOrder();
        ApplyInvoiceActivity apply = launch(ApplyInvoiceActivity.class);
        settle();
        // 10.26 is one cent over the 10.25 paid, so the amount check refuses it.
        fill(apply, "10.26", "zhang@example.com");
        apply.findViewById(R.id.ripple_findpwd_confrim).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // A valid amount, 4, with an address that has no @ gets past the amount check and is
        // refused at the e-mail check.
        fill(apply, "4", "zhang.example.com");
        // Lets the text changes settle before the second press.
        idle();
        apply.findViewById(R.id.ripple_findpwd_confrim).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
    }
}
