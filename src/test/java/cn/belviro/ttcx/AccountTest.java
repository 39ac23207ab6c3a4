/*
 * Account scenarios run against the per-test server. Each test drives real screens through
 * AppCase's launch, type and await helpers and reads the SMS code the server recorded. It then
 * checks both the app's stored state and the server's own view by posting to it directly. Password
 * changes are proven by calling modifyPassword with the expected old password and finding the
 * accepted code 10000 in the reply.
 */
package cn.belviro.ttcx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.belviro.ttcx.bean.WebsiteLetterBean;
import cn.belviro.ttcx.ui.activity.AuthStepOneActivity;
import cn.belviro.ttcx.ui.activity.BindMobilePhoneActivity;
import cn.belviro.ttcx.ui.activity.FindPasswordActivity;
import cn.belviro.ttcx.ui.activity.LoginActivity;
import cn.belviro.ttcx.ui.activity.MemberManagementActivity;
import cn.belviro.ttcx.ui.activity.NewMainActivity;
import cn.belviro.ttcx.ui.activity.RegistActivity;
import cn.belviro.ttcx.ui.activity.SettingActivity;
import cn.belviro.ttcx.ui.activity.UpdatePassWordActivity;
import cn.belviro.ttcx.ui.activity.WebsiteLetterActivity;
import commonlibrary.config2.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppCase {

    @Test
    public void logInFromHomeWithTheCodeTheServerSentAndSeeTheUserCentre() throws Exception {
        // Tapping the user-centre icon while signed out leads to LoginActivity; after login the
        // app returns home, so a second tap opens the member centre.
        NewMainActivity home = launch(NewMainActivity.class);
        home.findViewById(R.id.iv_user_center).performClick();
        logIn(next(LoginActivity.class), "13800138000");
        assertEquals(NewMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The same id that imgpath below queries.
        assertEquals("10001", UserPrefs.getUserId());
        home.findViewById(R.id.iv_user_center).performClick();
        MemberManagementActivity centre = next(MemberManagementActivity.class);
        await(() -> text(centre, R.id.tv_member_management_invitationcode).equals("邀请码：DEMO01"));   // the user's data have come
        assertEquals("¥0.00", text(centre, R.id.tv_member_money));   // a seeded user holds nothing bought
        assertEquals("13800138000", text(centre, R.id.tv_member_management_nickname));
        centre.findViewById(R.id.rl_set_one).performClick();   // 客服热线
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();   // 拨打
        // The dial intent's number with its scheme stripped must be the tail of the about-us text.
        String hotline = nextStarted().getData().getSchemeSpecificPart();
        assertTrue(centre.getString(R.string.about_us_text).endsWith(hotline));   // the about page's number
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        String code = askCode(login, R.id.et_login_phone, "13800138000", R.id.tv_captcha);
        // Adds one to the real code and wraps at a million, so 999999 becomes 0; the result always
        // differs from the code sent.
        String wrong = String.valueOf((Integer.parseInt(code) + 1) % 1000000);
        type(login, R.id.et_login_captcha, wrong);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login_confrim).performClick();
        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserPrefs.isLoggedIn());
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        RegistActivity regist = launch(RegistActivity.class);
        type(regist, R.id.et_regist_inputcode, askCode(regist, R.id.et_regist_phone, "13700137000", R.id.tv_regist_sendmail));
        type(regist, R.id.pvl_regist_password, "abc123");
        type(regist, R.id.pvl_regist_password2, "abc123");
        type(regist, R.id.et_regist_nickname, "小王");
        regist.findViewById(R.id.btn_regist_confrim).performClick();
        // The screen finishing is the sign that registration succeeded; the app then holds the new
        // user as signed in and opens identity verification.
        await(regist::isFinishing);
        assertTrue(UserPrefs.isLoggedIn());
        // verification asks for the real name: the nickname is not it
        AuthStepOneActivity one = next(AuthStepOneActivity.class);
        settle();
        assertEquals("", text(one, R.id.et_user_name));
        assertTrue(one.findViewById(R.id.et_user_name).isEnabled());
        // the account now exists with that password
        assertTrue(post("longhai/customer/modifyPassword", "userName=13700137000&password=abc123&newPassword=abc1234").contains("10000"));
    }

    @Test
    public void resetThePasswordFromTheLoginScreen() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_login_findpwd).performClick();
        FindPasswordActivity find = next(FindPasswordActivity.class);
        type(find, R.id.et_findpwd_inputcode, askCode(find, R.id.et_findpwd_phone, "13800138000", R.id.tv_findpwd_sendmail));
        type(find, R.id.et_findpwd_inputpwd, "newpass1");
        type(find, R.id.et_findpwd_confrimpwd, "newpass1");
        find.findViewById(R.id.ripple_findpwd_confrim).performClick();
        await(find::isFinishing);
        // After a reset the app sends the user back to LoginActivity rather than signing them in.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server accepting newpass1 as the current password proves the reset reached it.
        assertTrue(post("longhai/customer/modifyPassword", "userName=13800138000&password=newpass1&newPassword=newpass2").contains("10000"));
    }

    @Test
    public void changeThePasswordInTheSettingsThenLogInAgain() throws Exception {
        // Puts the user straight into the app's preferences, skipping the login screen.
        signIn("13800138000");
        MemberManagementActivity centre = launch(MemberManagementActivity.class);
        centre.findViewById(R.id.iv_right_button).performClick();
        SettingActivity settings = next(SettingActivity.class);
        settings.findViewById(R.id.rl_bind_phone).performClick();
        BindMobilePhoneActivity bind = next(BindMobilePhoneActivity.class);
        // Binds a new phone, 13600136000, to the same account before the password change; the
        // later login with that phone must reach the same user id.
        type(bind, R.id.et_code, askCode(bind, R.id.et_phone, "13600136000", R.id.tv_send_code));
        bind.findViewById(R.id.tv_confirm).performClick();
        await(bind::isFinishing);
        settings.findViewById(R.id.rl_edi_pass).performClick();
        UpdatePassWordActivity update = next(UpdatePassWordActivity.class);
        // 123456 is the account's password going in, the same one the checks test relies on at its
        // end.
        type(update, R.id.et_ond_pas, "123456");
        type(update, R.id.et_new_pas, "abc12345");
        type(update, R.id.et_update_pas_again, "abc12345");
        update.findViewById(R.id.ripple_findpwd_confrim).performClick();
        await(update::isFinishing);
        // A successful change logs the user out and closes the screens behind it: settings and
        // member centre both finish.
        assertTrue(settings.isFinishing());
        assertTrue(centre.isFinishing());
        assertFalse(UserPrefs.isLoggedIn());
        // Sets the password back to 123456 on the server, which succeeds only if abc12345 was
        // stored for the newly bound phone.
        assertTrue(post("longhai/customer/modifyPassword", "userName=13600136000&password=abc12345&newPassword=123456").contains("10000"));
        logIn(next(LoginActivity.class), "13600136000");
        assertEquals("10001", UserPrefs.getUserId());
    }

    @Test
    public void uploadAnAvatarFromTheGallery() throws Exception {
        signIn("13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MemberManagementActivity centre = launch(MemberManagementActivity.class);
        settle();
        centre.findViewById(R.id.iv_member_management_portrait).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) content.getChildAt(0)).performItemClick(null, 1, 1);
        Intent pick = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = photo();
        // Hands back a real JPEG file URI as the gallery's result, which the app then uploads.
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // imgpath turns non-null once the server's user record carries a picture path, meaning the
        // upload was stored.
        await(() -> imgpath() != null);
        // The path is relative to the server base; fetching it proves the stored picture is served
        // back.
        byte[] served = new java.net.URL(base() + imgpath()).openStream().readAllBytes();
        assertTrue(served.length > 0);
    }

    @Test
    public void logOutFromTheSettings() throws Exception {
        signIn("13800138000");
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.tv_cancel).performClick();
        // The right button of the confirm dialog logs out, and the app then returns to the home
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals(NewMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void readAndDeleteTheMessages() throws Exception {
        // This phone's user starts with exactly one unread letter, a welcome text.
        signIn("13700137000");
        MemberManagementActivity centre = launch(MemberManagementActivity.class);
        await(() -> "1".equals(text(centre, R.id.tv_no_read)));
        centre.findViewById(R.id.ll_member_management_websiteletter).performClick();
        WebsiteLetterActivity letters = next(WebsiteLetterActivity.class);
        ListView list = letters.findViewById(R.id.lv_letter);
        await(() -> list.getAdapter().getCount() == 1);
        assertTrue(((WebsiteLetterBean.DataEntity.ListEntity) list.getAdapter().getItem(0)).getContent().startsWith("欢迎注册"));
        // Opening a letter marks it read on the server (state "1"); a freshly launched member
        // centre then shows zero unread.
        list.performItemClick(list.getChildAt(0), 0, 0);
        await(() -> "1".equals(((WebsiteLetterBean.DataEntity.ListEntity) list.getAdapter().getItem(0)).getState()));   // read
        MemberManagementActivity back = launch(MemberManagementActivity.class);
        await(() -> "0".equals(text(back, R.id.tv_no_read)));
        // Menu item 1 followed by the dialog's left button empties the list, as the next checks
        // show.
        shadowOf(letters).clickMenuItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        await(() -> letters.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        Toolbar bar = letters.findViewById(R.id.toolbar);
        // The toolbar's up arrow has no id, so every ImageButton child is clicked; that finishes
        // the screen.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();   // up
        assertTrue(letters.isFinishing());
    }

    @Test
    public void phoneAgreementAndPasswordChecksStopTheRequest() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Ten digits starting with 2 fails the phone check before any code is asked for.
        type(login, R.id.et_login_phone, "2380013800");
        login.findViewById(R.id.tv_captcha).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, "13800138000");
        type(login, R.id.et_login_captcha, "123456");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(false);
        login.findViewById(R.id.btn_login_confrim).performClick();
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        RegistActivity regist = launch(RegistActivity.class);
        type(regist, R.id.et_regist_phone, "13700137000");
        type(regist, R.id.et_regist_inputcode, "123456");
        // Typing a code without having pressed send is refused; the screen needs a requested code
        // first.
        regist.findViewById(R.id.btn_regist_confrim).performClick();
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        signIn("13800138000");
        UpdatePassWordActivity update = launch(UpdatePassWordActivity.class);
        String notice = update.getString(R.string.passwprd_notice);
        // Each row is new password, repeat, expected toast: too short and with a symbol, both
        // answered by the password notice, then a mismatch.
        for (String[] tried : new String[][]{{"12345", "12345", notice}, {"abc12!", "abc12!", notice}, {"abc123", "abc124", "两次输入的密码不一致"}}) {
            type(update, R.id.et_ond_pas, "123456");
            type(update, R.id.et_new_pas, tried[0]);
            type(update, R.id.et_update_pas_again, tried[1]);
            // Lets ButterKnife's posted re-enable run so that the next press is taken.
            idle();
            update.findViewById(R.id.ripple_findpwd_confrim).performClick();
            assertEquals(tried[2], ShadowToast.getTextOfLatestToast());
        }
        settle();
        // Changing 123456 to 123456 succeeds only if none of the refused attempts changed the
        // password on the server.
        assertTrue(post("longhai/customer/modifyPassword", "userName=13800138000&password=123456&newPassword=123456").contains("10000"));
    }

    /** Types the phone, asks for the code, types the code the SMS brought, agrees and logs in. */
    /** Types phone into the screen's phone field and presses send: the code the SMS to it brings. */
    private String askCode(Activity screen, int phoneField, String phone, int send) {
        type(screen, phoneField, phone);
        screen.findViewById(send).performClick();
        // Waits until the server has logged an SMS to this phone, then takes the code from it.
        await(() -> server.lastSms(phone) != null);
        return smsCode(phone);
    }

    /**
     * Completes a login on an open LoginActivity (code from the SMS, agreement ticked, login
     * pressed) and returns once the screen finishes.
     */
    private void logIn(LoginActivity login, String phone) {
        type(login, R.id.et_login_captcha, askCode(login, R.id.et_login_phone, phone, R.id.tv_captcha));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login_confrim).performClick();
        await(login::isFinishing);
    }

    /** A real JPEG, as the gallery hands one over. */
    static File photo() throws Exception {
        // A 64×48 image with a filled rectangle, written as JPEG to a temp file so the app reads
        // an actual image file.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(8, 8, 32, 24);
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private String imgpath() {
        String user;
        try {
            // Queries the server's record for user 10001 on each call, so the wait sees the upload
            // as soon as it is stored.
            user = post("longhai/customer/findUser", "id=10001");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Extracts the imgpath string with a regex over the raw JSON; the result stays null while
        // the field is absent.
        return user.contains("\"imgpath\"") ? user.replaceAll(".*\"imgpath\":\"([^\"]+)\".*", "$1") : null;
    }
}
