// Stand-in backend: money endpoints (order payment, recharge and membership through WeChat/Alipay with the providers'
// payment notice, balance records, coupons, invoices, bank card and withdrawals).
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer.Req;
import backend.Data.*;

import static backend.BackendServer.*;

/**
 * Payments here never reach WeChat or Alipay. payData only files a pending Payment under a made-up
 * sn. A later payNotify call with that sn, the same amount and paid=true runs the Payment's
 * callback once, and only that callback changes balances, memberships or orders.
 */
final class Wallet {
    private final BackendServer s;
    private final Rentals rentals;

    Wallet(BackendServer s, Rentals rentals) {
        this.s = s;
        this.rentals = rentals;
        s.on("longhai/consumption/doPaymentNew", this::payOrder);
        s.on("longhai/consumption/getChargeActivities", r -> {
            List<Object> list = new ArrayList<>();
            for (ChargeActivity a : s.seed.chargeActivities)
                list.add(m("id", a.id, "title", a.title, "subtitle", a.subtitle, "paymoney", money(a.paymoney)));
            return ok(list);
        });
        s.on("longhai/consumption/payBalance", this::recharge);
        // membership is bought only through billing, so it starts when a payment is reported, never here
        s.on("longhai/consumption/payMember", r -> {
            User u = s.user(r.s("customerId"));
            return ok(payData(r.num("paymentType", 0), s.cfg.memberFee, u.id, "会员费", () -> u.memberType = 1));
        });
        // The notice WeChat or Alipay sends the merchant's server (sn, amount, paid): a payment it reports paid is applied, once.
        s.on("longhai/consumption/payNotify", r -> {
            // The real WeChat Pay and Alipay notices arrive signed, WeChat as XML and Alipay as
            // form fields, and the merchant checks them against its key. This endpoint takes plain
            // orderSn, amount and paid parameters and verifies no signature.
            Payment p = s.payments.get(r.need("orderSn"));
            if (p == null || Math.abs(r.num("amount") - p.amount) > 0.001) throw fail("支付通知与支付单不符");
            if ("true".equals(r.s("paid"))) s.payments.remove(r.need("orderSn")).paid.run();
            return env("10000", "success", null);
        });
        s.on("longhai/customer/morePayRecords", this::records);
        s.on("longhai/coupon/list", this::coupons);
        s.on("longhai/coupon/exchange", this::redeem);
        s.on("longhai/customerInvoice/invoiceSurplus", r -> ok(m("surplus", money(invoiceable(s.user(r.s("customerId")))))));
        s.on("longhai/customerInvoice/invoiceAdd", this::applyInvoice);
        s.on("longhai/customerInvoice/invoiceList", r -> {
            String id = s.user(r.s("customerId")).id;
            return ok(m("list", page(newestFirst(s.invoices, v -> v.customerId.equals(id),
                    v -> m("money", money(v.money), "inname", v.inname, "contacts", v.contacts, "mobile", v.mobile,
                            "taxpayerNo", v.taxpayerNo, "address", v.address, "postalCode", v.postalCode, "isopen", v.isopen)), r)));
        });
        s.on("longhai/customer/bankInfoSubmit", r -> {
            User u = s.user(r.s("customerId"));
            String card = r.need("cardNo").replace(" ", "");
            if (!card.matches("\\d{12,19}")) throw fail("银行卡号格式错误");
            u.bankName = r.need("name");
            u.bankDeposit = r.need("bankDeposit");
            u.cardNo = card;
            return env("10000", "银行卡已绑定", null);
        });
        s.on("longhai/customer/cashBackSubmit", this::withdraw);
        s.on("longhai/customer/cashBackList", r -> {
            String id = s.user(r.s("customerId")).id;
            return ok(page(newestFirst(s.withdraws, w -> w.customerId.equals(id),
                    w -> m("money", money(w.money), "remainMoney", money(w.remainMoney), "bankDeposit", w.bankDeposit,
                            "ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(w.ctime)), "status", w.status)), r));
        });
    }

    private MoneyRecord record(String customerId, String type, double amount, String remark) {
        MoneyRecord x = new MoneyRecord();
        x.id = s.newId();
        x.customerId = customerId;
        x.type = type;
        x.money = amount;
        x.remark = remark;
        x.createDate = now();
        s.records.add(x);
        return x;
    }

    // ---- order payment ----

    private boolean expired(Coupon c) {
        return c.endDate < now();
    }

    /** What a coupon takes off a bill: type 2 the whole bill, type 3 a discount (money = tenths paid), others its amount. */
    private static double couponValue(Coupon c, double total) {
        if ("2".equals(c.couponType)) return total;
        if ("3".equals(c.couponType)) return round2(total * (10 - c.money) / 10);
        return Math.min(c.money, total);
    }

    /**
     * Pays a returned order: enterprise account, or coupon then balance; what the balance does not cover
     * goes to WeChat (1) or Alipay (4), and the order stays unpaid until that payment is reported: then it
     * joins the balance, which pays the order.
     */
    private Map<String, Object> payOrder(Req r) {
        Order o = s.order(r.need("orderId"));
        User u = s.user(o.customerId);
        if (o.status != 20) throw fail(o.status == 50 ? "订单已支付" : "订单尚未结束，不能支付");
        int payType = r.num("paymentType", 0);
        double total = rentals.bill(o).total;
        Coupon coupon = null;
        if (r.s("couponId") != null) {
            coupon = s.coupons.get(r.s("couponId"));
            if (coupon == null || !coupon.customerId.equals(u.id) || !"0".equals(coupon.useStatus) || expired(coupon))
                throw fail("优惠券不可用");
        }
        double due = round2(Math.max(0, total - (coupon == null ? 0 : couponValue(coupon, total))));
        if ("1".equals(r.s("isEnterPrise"))) {
            if (u.isCompany != 1) throw fail("您不是企业用户");
            settle(o, u, coupon, due, true);
            return env("10000", "已由企业账户支付", null);
        }
        if (u.money + u.vice >= due) {
            settle(o, u, coupon, due, false);
            return env("10000", "支付成功", null);
        }
        if (payType != 1 && payType != 4) throw fail("账户余额不足，请选择其他支付方式");
        double rest = round2(due - Math.max(0, u.money) - Math.max(0, u.vice));
        Coupon chosen = coupon;
        return ok(payData(payType, rest, o.id, "订单支付", () -> {
            u.money = round2(u.money + rest);
            if (o.status == 20) settle(o, u, chosen, due, false);
        }));
    }

    private void settle(Order o, User u, Coupon coupon, double due, boolean enterprise) {
        if (!enterprise) {
            double fromMoney = Math.min(Math.max(0, u.money), due);
            u.money = round2(u.money - fromMoney);
            u.vice = round2(u.vice - (due - fromMoney));
            if (due > 0) record(u.id, "2", due, "订单" + o.orderno);
        }
        if (coupon != null) {
            coupon.useStatus = "1";
            coupon.orderId = o.id;
            coupon.modifyDate = now();
            o.couponId = coupon.id;
        }
        o.enterprise = enterprise;
        o.paid = due;
        o.payDate = now();
        o.status = 50;
        int earned = (int) Math.floor(due);
        if (earned > 0) {
            u.integrate += earned;
            PointRecord p = new PointRecord();
            p.id = s.newId();
            p.customerId = u.id;
            p.integrate = earned;
            p.remark = "订单" + o.orderno + "消费";
            p.createDate = now();
            s.points.add(p);
        }
        s.message(u.id, "订单" + o.orderno + "已支付" + money(due) + "元。");
    }

    // ---- recharge: handed to WeChat/Alipay, credited only when the provider reports it paid ----

    private Map<String, Object> recharge(Req r) {
        User u = s.user(r.s("customerId"));
        ChargeActivity a = null;
        for (ChargeActivity x : s.seed.chargeActivities) if (x.id.equals(r.s("couponRuleItemId"))) a = x;
        if (a == null) throw fail("请选择充值活动");
        if (Math.abs(r.num("orderPrice") - a.paymoney) > 0.001) throw fail("充值金额与活动不符");
        ChargeActivity offer = a;
        return ok(payData(r.num("paymentType", 0), a.paymoney, null, "账户充值", () -> {
            u.money = round2(u.money + offer.paymoney);
            u.vice = round2(u.vice + offer.present);
            record(u.id, "1", offer.paymoney, "充值").present = offer.present;
        }));
    }

    /**
     * The parameters the WeChat (1) or Alipay (4) SDK is started with to pay amount; the order id names what is paid.
     * The payment is kept by its sn until the provider's notice reports it paid: then paid runs.
     */
    private Map<String, Object> payData(int payType, double amount, String orderId, String subject, Runnable paid) {
        String id = s.newId(), sn = "P" + id;
        if (orderId == null) orderId = id;
        if (payType != 1 && payType != 4) throw fail("不支持的支付方式");
        Payment pending = new Payment();
        pending.amount = round2(amount);
        pending.paid = paid;
        s.payments.put(sn, pending);
        if (payType == 1) {
            TreeMap<String, String> p = new TreeMap<>();
            p.put("appid", s.cfg.wxAppId);
            p.put("partnerid", s.cfg.wxPartnerId);
            // A real prepayid is returned by WeChat's unified order call. This one is only built
            // from the sn, so no WeChat order stands behind it.
            p.put("prepayid", "wx" + sn);
            p.put("noncestr", randomDigits(16));
            p.put("timestamp", str(now() / 1000));
            p.put("package", "Sign=WXPay");
            StringBuilder b = new StringBuilder();
            p.forEach((k, v) -> b.append(k).append('=').append(v).append('&'));
            String sign = md5(b.append("key=").append(s.cfg.wxKey).toString().getBytes(StandardCharsets.UTF_8)).toUpperCase();
            return m("appid", p.get("appid"), "partnerid", p.get("partnerid"), "prepayid", p.get("prepayid"),
                    "noncestr", p.get("noncestr"), "timestamp", p.get("timestamp"), "wx_package", p.get("package"), "sign", sign,
                    "amount", money(amount), "orderId", orderId, "orderSn", sn);
        }
        String biz = GSON.toJson(m("out_trade_no", sn, "total_amount", money(amount), "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        // Alipay's app payment string carries sign_type and an RSA signature over these fields.
        // This string has neither, and it is returned unsigned under the "sign" key.
        String info = "app_id=" + s.cfg.alipayAppId + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), StandardCharsets.UTF_8) + "&version=1.0";
        return m("sign", info, "amount", money(amount), "orderId", orderId, "orderSn", sn);
    }

    /**
     * Balance records, newest first; type 1 asks for recharges only. The coin purchase list (flag 1) reads a recharge's
     * amount as "paid+present", the balance records (ChargeFragment) read one number.
     */
    private Map<String, Object> records(Req r) {
        String id = s.user(r.s("id")).id;
        boolean rechargesOnly = "1".equals(r.s("type")), paidPlusPresent = "1".equals(r.s("flag"));
        return ok(m("list", page(newestFirst(s.records, x -> x.customerId.equals(id) && (!rechargesOnly || "1".equals(x.type)),
                x -> m("type", x.type, "payAndPresentMoney", paidPlusPresent && "1".equals(x.type)
                        ? money(x.money) + "+" + money(x.present) : money(x.money + x.present),
                        "createDate", str(x.createDate))), r)));
    }

    // ---- coupons ----

    private Map<String, Object> coupons(Req r) {
        User u = s.user(r.s("customerId"));
        Order o = r.s("orderId") == null ? null : s.order(r.s("orderId"));
        String state = r.s("useStatus");
        List<Coupon> mine = new ArrayList<>();
        for (Coupon c : s.coupons.values()) if (c.customerId.equals(u.id)) mine.add(c);
        mine.sort(Comparator.comparingLong((Coupon c) -> c.endDate));
        List<Object> list = new ArrayList<>();
        for (Coupon c : mine) {
            boolean usable = "0".equals(c.useStatus) && !expired(c) && (o == null || o.customerId.equals(u.id) && o.status == 20);
            String st = "1".equals(c.useStatus) ? "1" : expired(c) ? "2" : "0";
            if (state != null && !state.equals(st)) continue;
            list.add(m("id", c.id, "couponCode", c.couponCode, "couponMoney", money(c.money), "remark", c.remark,
                    "fromEnum", c.fromEnum, "startDate", str(c.startDate), "endDate", str(c.endDate), "isExpires", expired(c) ? "1" : "0",
                    "couponType", c.couponType, "customerId", c.customerId, "createDate", str(c.createDate),
                    "modifyDate", str(c.modifyDate), "isUse", usable ? "1" : "0", "useStatus", c.useStatus));
        }
        return ok(m("list", page(list, r)));
    }

    /** A redeem code gives one coupon, once. */
    private Map<String, Object> redeem(Req r) {
        User u = s.user(r.s("customerId"));
        String code = r.need("code");
        CouponCode cc = null;
        for (CouponCode x : s.seed.couponCodes) if (x.code.equalsIgnoreCase(code)) cc = x;
        if (cc == null) throw fail("兑换码无效");
        if (cc.used) throw fail("兑换码已被使用");
        cc.used = true;
        Coupon c = new Coupon();
        c.id = s.newId();
        c.customerId = u.id;
        c.couponCode = cc.code;
        c.couponType = cc.couponType;
        c.money = cc.money;
        c.remark = cc.remark;
        c.fromEnum = "兑换码";
        c.createDate = c.modifyDate = c.startDate = now();
        c.endDate = c.startDate + cc.days * 86400000L;
        s.coupons.put(c.id, c);
        return env("10000", "兑换成功", null);
    }

    // ---- invoices ----

    private double invoiceable(User u) {
        double sum = 0;
        for (Order o : s.orders.values()) if (o.customerId.equals(u.id) && o.status == 50 && !o.enterprise) sum += o.paid;
        for (Invoice v : s.invoices) if (v.customerId.equals(u.id)) sum -= v.money;
        return round2(Math.max(0, sum));
    }

    private Map<String, Object> applyInvoice(Req r) {
        User u = s.user(r.s("customerId"));
        double amount = r.num("money");
        if (amount <= 0) throw fail("请输入开票金额");
        if (amount > invoiceable(u) + 1e-9) throw fail("开票金额超出可开票金额");
        Invoice v = new Invoice();
        v.id = s.newId();
        v.customerId = u.id;
        v.money = round2(amount);
        v.inname = r.need("inname");
        v.contacts = r.need("contacts");
        v.mobile = r.need("mobile");
        v.email = r.need("email");
        v.taxpayerNo = r.s("taxpayerNo");
        v.address = r.s("address");
        v.postalCode = r.s("postalCode");
        v.createDate = now();
        s.invoices.add(v);
        return env("10000", "发票申请已提交", null);
    }

    // ---- withdrawals from the cash balance to the bound bank card ----

    private Map<String, Object> withdraw(Req r) {
        User u = s.user(r.s("customerId"));
        double amount = round2(r.num("money"));
        if (u.cardNo == null) throw fail("请先绑定银行卡");
        if (amount <= 0) throw fail("请输入提现金额");
        if (amount > u.money) throw fail("可提现余额不足");
        u.money = round2(u.money - amount);
        Withdraw w = new Withdraw();
        w.id = s.newId();
        w.customerId = u.id;
        w.money = amount;
        w.remainMoney = u.money;
        w.bankDeposit = u.bankDeposit;
        w.ctime = now();
        s.withdraws.add(w);
        record(u.id, "3", amount, "提现");
        return env("10000", "提现申请已提交", null);
    }
}
