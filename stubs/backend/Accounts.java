// Stand-in backend: account endpoints (SMS codes, login, register, passwords, profile, identity checks,
// uploads, membership, messages, points).
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Data.*;

import static backend.BackendServer.*;

final class Accounts {
    private final BackendServer s;

    Accounts(BackendServer s) {
        this.s = s;
        s.on("longhai/customer/sendValidateCode", this::sendCode);
        s.on("longhai/customer/login", this::login);
        s.on("longhai/customer/doRegister", this::register);
        s.on("longhai/customer/findVerifyPassword", this::resetPassword);
        s.on("longhai/customer/modifyPassword", this::changePassword);
        s.on("longhai/customer/findUser", r -> ok(view(s.user(r.s("id")))));
        s.on("longhai/customer/identityMessage", this::identity);
        s.on("longhai/customer/updateIdentityMessage", this::submitIdentity);
        s.on("longhai/customer/updateCustomerExtra", this::submitExtra);
        s.on("longhai/upload", r -> ok(store(r, "Filedata", true)));
        s.on("longhai/logfile/upload", r -> ok(store(r, "error", false)));
        s.on("longhai/customer/saveHeadImg", this::saveHead);
        s.on("longhai/customer/isCompanyCustomer", r -> {
            User u = s.user(r.s("id"));
            return ok(m("isCompanyCustomer", String.valueOf(u.isCompany), "companyName", u.companyName));
        });
        s.on("longhai/customer/requestCancelMamber", this::leave);
        s.on("longhai/customer/cancelOutMember", this::stay);
        s.on("longhai/customer/getAlipaySign", r -> ok(m("url", s.cfg.alipayAuthUrl + "?app_id=" + s.cfg.alipayAppId
                + "&scope=auth_user&redirect_uri=" + URLEncoder.encode(r.need("path"), StandardCharsets.UTF_8))));
        // Trading an auth_code for the user needs Alipay's own service, which this stand-in cannot reach.
        s.on("longhai/customer/alipayLogin", r -> {
            throw fail("支付宝授权失败，请使用手机号登录");
        });
        s.on("longhai/customer/updateMobile", r -> {
            User u = s.user(r.s("id"));
            String phone = phone(r, "mobile");
            if (byPhone(phone) != null) throw fail("该手机号已注册");
            checkCode(phone, "3", r.need("code"));
            u.phone = phone;
            return env("10000", "手机号已更换", null);
        });
        // Sesame credit is read from Alipay's credit service, which this stand-in cannot reach.
        s.on("longhai/customer/getZmxyScore", r -> {
            throw fail("芝麻信用授权未完成");
        });
        s.on("longhai/message/list", this::messages);
        s.on("longhai/message/detail", this::readMessage);
        s.on("longhai/message/deleteAll", r -> {
            String id = s.user(customer(r)).id;
            s.messages.removeIf(x -> x.customerId.equals(id));
            return env("10000", "已全部删除", null);
        });
        s.on("longhai/customer/integrateList", r -> {
            String id = s.user(customer(r)).id;
            return ok(m("list", page(newestFirst(s.points, p -> p.customerId.equals(id),
                    p -> m("integrate", String.valueOf(p.integrate), "remark", p.remark, "createDate", str(p.createDate))), r)));
        });
    }

    private static String customer(Req r) {
        return r.s("customerId") != null ? r.s("customerId") : r.s("id");
    }

    User byPhone(String phone) {
        for (User u : s.users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private static String phone(Req r, String key) {
        String p = r.need(key);
        if (!p.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return p;
    }

    // ---- SMS codes: a fresh random code per request, kept per phone and purpose, used once ----

    private Map<String, Object> sendCode(Req r) {
        String phone = phone(r, "phone"), type = r.need("type");
        User u = byPhone(phone);
        if ("1".equals(type) && u != null) throw fail("该手机号已注册");
        if ("2".equals(type) && u == null) throw fail("该手机号未注册");
        Sms code = new Sms();
        code.code = randomDigits(6);
        code.type = type;
        code.expires = now() + s.cfg.smsMinutes * 60000L;
        s.sms.put(phone + "/" + type, code);
        String text = "您的验证码是" + code.code + "，" + s.cfg.smsMinutes + "分钟内有效。";
        s.outbox.put(phone, text);
        // No SMS leaves the process in this stub: the text is only printed and stored in outbox,
        // where lastSms reads it. The app, by contrast, expects each code to reach the phone by
        // SMS.
        System.out.println("[sms to " + phone + "] " + text);
        return env("10000", "验证码已发送", null);
    }

    private void checkCode(String phone, String type, String code) {
        Sms sent = s.sms.get(phone + "/" + type);
        if (sent == null || sent.expires < now() || !sent.code.equals(code)) throw fail("验证码错误或已失效");
        s.sms.remove(phone + "/" + type);
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = s.newId();
        u.phone = phone;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
        u.invitationcode = code.toString();
        s.users.put(u.id, u);
        s.message(u.id, "欢迎注册，完成身份和驾照认证后即可租车。");
        return u;
    }

    private Map<String, Object> signIn(User u, boolean created) {
        u.loginUUID = UUID.randomUUID().toString();
        Map<String, Object> v = view(u);
        v.put("loginUUID", u.loginUUID);
        v.put("isNew", created ? "1" : "0");
        return ok(v);
    }

    /** Login by phone and SMS code; an unknown phone is registered on the spot. */
    private Map<String, Object> login(Req r) {
        String phone = phone(r, "username");
        checkCode(phone, "5", r.need("password"));
        User u = byPhone(phone);
        return signIn(u == null ? newUser(phone) : u, u == null);
    }

    private Map<String, Object> register(Req r) {
        String phone = phone(r, "username"), password = r.need("password");
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        if (password.length() < 6) throw fail("密码至少6位");
        checkCode(phone, "1", r.need("zipCode"));
        User u = newUser(phone);
        u.password = password;
        u.name = r.s("name");
        u.recommendcode = r.s("recommendcode");
        return signIn(u, true);
    }

    private Map<String, Object> resetPassword(Req r) {
        String phone = phone(r, "userName"), password = r.need("newPassword");
        User u = byPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        if (password.length() < 6) throw fail("密码至少6位");
        checkCode(phone, "2", r.need("zipCode"));
        u.password = password;
        return env("10000", "密码已重置，请登录", null);
    }

    private Map<String, Object> changePassword(Req r) {
        User u = byPhone(r.need("userName"));
        if (u == null) throw fail("用户不存在");
        if (u.password == null || !u.password.equals(r.need("password"))) throw fail("原密码错误");
        if (r.need("newPassword").length() < 6) throw fail("密码至少6位");
        u.password = r.need("newPassword");
        return env("10000", "密码修改成功", null);
    }

    // ---- profile ----

    /** Overall verification flag: "1" when both checks passed, else a failure or a pending review shows. */
    static String approve(User u) {
        if ("1".equals(u.idStatus) && "1".equals(u.licStatus)) return "1";
        if ("2".equals(u.idStatus) || "2".equals(u.licStatus)) return "2";
        if ("3".equals(u.idStatus) || "3".equals(u.licStatus)) return "3";
        return "0";
    }

    /** The user as the profile and login beans read it. */
    Map<String, Object> view(User u) {
        double minutes = 0, km = 0;
        for (Order o : s.orders.values()) {
            if (!o.customerId.equals(u.id) || o.status != 50 || o.chargeStart == 0) continue;
            minutes += (o.returnDate - o.chargeStart) / 60000.0;
            if (s.cars.get(o.carId).energy == 0) km += distance(o.startLat, o.startLng, o.endLat, o.endLng) / 1000;
        }
        int unread = 0, couponsize = 0;
        for (Message x : s.messages) if (x.customerId.equals(u.id) && "0".equals(x.state)) unread++;
        for (Coupon c : s.coupons.values()) if (c.customerId.equals(u.id) && "0".equals(c.useStatus) && c.endDate > now()) couponsize++;
        String approve = approve(u);
        return m("id", u.id, "userName", u.phone, "username", u.phone, "name", u.realName, "mobile", u.phone,
                "imgpath", u.imgpath, "invitationcode", u.invitationcode, "messagesize", String.valueOf(unread),
                "couponsize", String.valueOf(couponsize), "integrate", String.valueOf(u.integrate),
                "totalRentHours", String.format(java.util.Locale.ROOT, "%.1f", minutes / 60),
                "fuel", money(km * s.cfg.fuelPerKm), "emissions", money(km * s.cfg.fuelPerKm * s.cfg.co2PerLitre),
                "remainmoney", money(u.money), "strMoney", money(u.money), "viceRemainMoney", money(u.vice),
                "strViceRemainMoney", money(u.vice), "accountMoney", money(u.money + u.vice),
                "auditstatus", approve, "identityapprove", approve, "isValidateIdCard", u.idStatus,
                "isValidateDrivingLicence", u.licStatus, "isCompany", u.isCompany, "companyName", u.companyName,
                "idcardno", u.idCardNo, "memberType", u.memberType,
                "memberFee", money(s.cfg.memberFee));
    }

    private Map<String, Object> identity(Req r) {
        User u = s.user(r.s("id"));
        String approve = approve(u);
        return ok(m("name", u.realName, "auditStatus", approve, "identityApprove", approve, "idCardNo", u.idCardNo,
                "idCardImg", u.idCardImg, "identityCardUrl", u.headImg, "driverLicenseImg", u.licenseImg));
    }

    /** What the recognition stand-in reads on a photo when it arrives: a seeded photo by its MD5, else what photosShow said. */
    private Recognition recognize(Upload up) {
        if (up.seen == null) {
            String md5 = md5(up.bytes);
            up.seen = s.shown;
            // A seeded photo whose MD5 matches wins over photosShow. Any other photo keeps
            // whatever photosShow last set, or null if it was never called. The result is cached
            // on the Upload, so a later photosShow call does not change a photo already read.
            for (Recognition x : s.seed.recognitions) if (x.md5.equalsIgnoreCase(md5)) up.seen = x;
        }
        return up.seen;
    }

    private Upload uploaded(Req r, String key) {
        Upload up = s.upload(r.need(key));
        if (up == null) throw fail("请先上传照片");
        return up;
    }

    /**
     * Identity (page 1: name, ID number, ID card and portrait photos) and/or driving licence (page 2).
     * Each part passes when the recognition service read the photos and they agree with the form,
     * fails when they disagree, and waits for a review when the photos were not recognized.
     */
    private Map<String, Object> submitIdentity(Req r) {
        User u = s.user(r.s("id"));
        boolean idPart = "1".equals(r.s("pageType")) || r.s("idCardNo") != null;
        boolean licPart = "2".equals(r.s("pageType")) || r.s("driverLicenseImg") != null;
        if (!idPart && !licPart) throw fail("请填写认证信息");
        if (idPart) {
            String name = r.need("name"), number = r.need("idCardNo");
            if (!number.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式错误");
            Upload card = uploaded(r, "idCardImg"), head = uploaded(r, "identityCardUrl");
            Recognition rc = recognize(card), rh = recognize(head);
            // With no recognition result (null), this stub marks the part "3", waiting for a
            // review. Nothing in this stub ever moves a "3" on to "1" or "2", so only a
            // resubmission changes it.
            u.idStatus = rc == null || rh == null ? "3"
                    : name.equals(rc.name) && number.equalsIgnoreCase(rc.id_card_number) && "1".equals(rh.isface) ? "1" : "2";
            u.realName = name;
            u.idCardNo = number;
            u.idCardImg = card.path;
            u.headImg = head.path;
            if (u.name == null) u.name = name;
            if (r.s("invitationCode") != null) u.recommendcode = r.s("invitationCode");
        } else if (!"1".equals(u.idStatus) && !"3".equals(u.idStatus)) {
            throw fail("请先完成身份信息认证");
        }
        if (licPart) {
            Upload lic = uploaded(r, "driverLicenseImg");
            Recognition rl = recognize(lic);
            // As with the ID part, an unrecognized licence stays at "3" because this stub has no
            // review step.
            u.licStatus = rl == null ? "3" : "1".equals(rl.isCorrect) ? "1" : "2";
            u.licenseImg = lic.path;
        }
        String parts = (idPart ? u.idStatus : "") + (licPart ? u.licStatus : "");
        String result = parts.contains("2") ? "认证信息不符，请重新提交" : parts.contains("3") ? "提交成功，请等待审核" : "认证成功";
        s.message(u.id, result);
        return env("10000", result, null);
    }

    private Map<String, Object> submitExtra(Req r) {
        User u = s.user(r.s("customerId"));
        Upload photo = uploaded(r, "schoolUrl");
        u.extra = m("schoolName", r.need("schoolName"), "schoolBondsman", r.need("schoolBondsman"),
                "schoolAddress", r.need("schoolAddress"), "schoolUrl", photo.path);
        // The extra details are only marked "3" (waiting for review). No endpoint in this stub
        // approves or rejects them afterwards.
        u.extraStatus = "3";
        return env("10000", "提交成功，请等待审核", null);
    }

    /** Keeps an uploaded file and hands out the relative path it is served at. */
    private Map<String, Object> store(Req r, String key, boolean recognize) {
        Upload up = r.files.get(key);
        if (up == null) throw fail("请选择要上传的文件");
        String name = up.name == null ? "" : up.name;
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        up.path = (recognize ? "upload/" : "upload/log/") + s.newId() + ext.replaceAll("[^.a-z0-9]", "");
        s.uploads.put(up.path, up);
        if (!recognize) return m("relativePath", up.path);
        Recognition x = recognize(up);
        List<Object> found = new ArrayList<>();
        if (x != null) found.add(m("name", x.name, "id_card_number", x.id_card_number, "isface", x.isface, "isCorrect", x.isCorrect));
        return m("relativePath", up.path, "facereturn", found);
    }

    private Map<String, Object> saveHead(Req r) {
        User u = s.user(r.s("id"));
        u.imgpath = uploaded(r, "Imgpath").path;
        return env("10000", "头像已保存", null);
    }

    // ---- membership ----

    private Map<String, Object> leave(Req r) {
        User u = s.user(r.s("customerId"));
        for (Order o : s.orders.values()) {
            if (!o.customerId.equals(u.id)) continue;
            if (o.status == 0 || o.status == 10) throw new Fail("10013", "您有进行中的订单，暂不能退会");
            if (o.status == 20) throw new Fail("10011", "您有未支付的订单，暂不能退会");
        }
        if (u.money < 0) throw new Fail("10011", "您的账户欠款，暂不能退会");
        for (Violation v : s.seed.violations)
            if (v.customerId.equals(u.id) && v.status == 0) throw new Fail("10012", "您有未处理的违章，暂不能退会");
        if (u.memberType == 2) throw fail("退会申请已提交，请勿重复申请");
        if (u.memberType != 1) throw fail("您还不是会员");
        u.memberType = 2;
        u.cancelReason = r.s("reason");
        return env("10000", "退会申请已提交", null);
    }

    private Map<String, Object> stay(Req r) {
        User u = s.user(r.s("customeid"));
        if (u.memberType != 2) throw fail("没有待处理的退会申请");
        u.memberType = 1;
        u.cancelReason = null;
        return env("10000", "已撤回退会申请", null);
    }

    // ---- messages ----

    private Map<String, Object> messages(Req r) {
        String id = s.user(customer(r)).id;
        List<Object> list = new ArrayList<>();
        s.messages.stream().filter(x -> x.customerId.equals(id)).sorted(Comparator.comparingLong((Message x) -> x.sendDate).reversed())
                .forEach(x -> list.add(m("id", x.id, "content", x.content, "sendDate", str(x.sendDate), "state", x.state)));
        return ok(m("list", page(list, r)));
    }

    private Map<String, Object> readMessage(Req r) {
        String id = r.need("id");
        for (Message x : s.messages) {
            if (!x.id.equals(id)) continue;
            x.state = "1";
            return ok(null);
        }
        throw fail("消息不存在");
    }
}
