/*
 * Drives the identity, driving-licence and education verification screens under Robolectric
 * against the test server, and answers each camera or image-picker request with a real photo file.
 * The server's answer is read from the toasts and ConfirmDialogs that follow. The helpers share
 * one pattern: takePhoto and pick read the intent the screen just started for a result and send a
 * result back, and afterUpload returns the first toast raised after that. dialogAfter waits for a
 * fresh ConfirmDialog after an action, and tap lets the previous tap finish before clicking. Each
 * test signs in first, so every step runs as that user.
 */
package cn.belviro.ttcx;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import cn.belviro.ttcx.ui.activity.AccountMoneyActivity;
import cn.belviro.ttcx.ui.activity.AddEducationActivity;
import cn.belviro.ttcx.ui.activity.AdditionalAuthActivity;
import cn.belviro.ttcx.ui.activity.AuthCenterActivity;
import cn.belviro.ttcx.ui.activity.AuthStepOneActivity;
import cn.belviro.ttcx.ui.activity.AuthStepTwoActivity;
import cn.belviro.ttcx.ui.activity.MemberManagementActivity;
import cn.belviro.ttcx.ui.activity.MemberPayActivity;
import cn.belviro.ttcx.ui.activity.MyAccountActivity;
import cn.belviro.ttcx.ui.activity.NewMainActivity;
import cn.belviro.ttcx.widget.ConfirmDialog;
import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.config2.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IdentityTest extends AppCase {
    /**
     * The form accepts this number. The first test primes the card-photo reading with the same
     * value, so the comparison there succeeds. The third test shows the lower-case check letter
     * also passes.
     */
    private static final String ID = "11010519491231002X";

    @Before
    public void allowTheCamera() {
        // Runs before every test on the shadow application, so the photo taps are not stopped by a
        // camera permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the photos are decoded as on the start's picture
    public void verifyIdentityAndLicenceFromTheUserCentre() throws Exception {
        signIn("13700137000");
        // Sets what the server reads from the card photo. The name and number match what is typed
        // below, which is why both uploads report success.
        server.photosShow("王五", ID);
        MemberManagementActivity centre = launch(MemberManagementActivity.class);
        settle();
        AuthCenterActivity auth = openAuthCentre(centre);
        // Before any step, both the identity status and the licence status read as unverified.
        assertEquals("未认证", text(auth, R.id.tv_person_status));
        assertEquals("未认证", text(auth, R.id.tv_driving_license_status));
        tap(auth.findViewById(R.id.ll_person_info_auth));
        AuthStepOneActivity one = next(AuthStepOneActivity.class);
        settle();
        type(one, R.id.et_user_name, "王五");
        type(one, R.id.et_user_num, ID);
        tap(one.findViewById(R.id.iv_user_papers));
        // takePhoto returns the first toast raised after the camera result comes back, so this
        // checks that the server accepted this upload.
        assertEquals("上传成功", takePhoto(one));
        tap(one.findViewById(R.id.iv_logo));
        assertEquals("上传成功", takePhoto(one));
        await(() -> showsPhoto(one.findViewById(R.id.iv_user_papers)) && showsPhoto(one.findViewById(R.id.iv_logo)));   // the previews
        // Submitting succeeds only after both photos are kept. The left button of the dialog that
        // answers it leads on to the licence step.
        Dialog done = dialogAfter(() -> tap(one.findViewById(R.id.btn_submit)));
        tap(done.findViewById(R.id.btn_left));
        AuthStepTwoActivity two = next(AuthStepTwoActivity.class);
        settle();
        tap(two.findViewById(R.id.rl_up_user_car_img));
        // The licence photo comes from the image picker rather than the camera, so pick answers
        // with code 1004 and a list holding one ImageItem.
        assertEquals("上传成功", pick(two));
        await(() -> showsPhoto(two.findViewById(R.id.iv_car_card)));
        // not a member: the licence's success offers membership
        Dialog offer = dialogAfter(() -> tap(two.findViewById(R.id.btn_submit)));
        assertEquals("购买会员", ((TextView) offer.findViewById(R.id.btn_left)).getText().toString());
        // Reopening the auth centre from the same user centre reads the statuses again, and both
        // must now show as passed.
        auth = openAuthCentre(centre);
        assertEquals("已通过", text(auth, R.id.tv_person_status));
        assertEquals("已通过", text(auth, R.id.tv_driving_license_status));
    }

    @Test
    public void addEducationForTheFeeReduction() throws Exception {
        signIn("13700137000");
        AdditionalAuthActivity extra = launch(AdditionalAuthActivity.class);
        tap(extra.findViewById(R.id.btn_submit));
        // Submit starts the education form for a result. Its intent is kept so the form can be
        // launched from it and the same request later answered on this screen.
        Intent toEducation = shadowOf(extra).getNextStartedActivityForResult().intent;
        AddEducationActivity education = launch(AddEducationActivity.class, toEducation);
        type(education, R.id.et_school_name, "深圳大学");
        type(education, R.id.et_school_tel, "075526530000");
        type(education, R.id.et_school_address, "南山区南海大道3688号");
        tap(education.findViewById(R.id.rl_choose_pic));
        // Answers the picker request the tap started, with code 1004 and one photo in the picker's
        // extra, as pick does.
        shadowOf(education).receiveResult(shadowOf(education).getNextStartedActivityForResult().intent, 1004, picked());
        // the photo is compressed and uploaded first; until then the form refuses
        Dialog review = dialogAfter(() -> await(() -> {
            ShadowToast.reset();
            tap(education.findViewById(R.id.btn_submit));
            return !"请选择图片".equals(ShadowToast.getTextOfLatestToast());
        }));
        // The review dialog's text begins with the under-review message.
        assertTrue(((TextView) review.findViewById(R.id.tv_content)).getText().toString().startsWith("认证审核中"));
        await(() -> showsPhoto(education.findViewById(R.id.iv_pic)));
        // Closing the review dialog opens the new main screen and leaves RESULT_OK on the form.
        // Returning that result to the additional-auth screen makes it finish.
        tap(review.findViewById(R.id.btn_left));
        next(NewMainActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(education).getResultCode());
        shadowOf(extra).receiveResult(toEducation, Activity.RESULT_OK, null);
        assertTrue(extra.isFinishing());
    }

    @Test
    public void theIdNumberIsCheckedOnTheFormAndAgainstTheCardPhoto() throws Exception {
        signIn("13700137000");
        // The card photo will be read with a different number from the one typed later, so the
        // comparison after the upload fails.
        server.photosShow("王五", "440304199001011233");
        AuthStepOneActivity one = launch(AuthStepOneActivity.class);
        settle();
        type(one, R.id.et_user_name, "王五");
        type(one, R.id.et_user_num, "110105194912310021");
        // With this number the photo tap is refused by a toast before any camera intent is
        // started, which the next two lines check.
        tap(one.findViewById(R.id.iv_user_papers));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivityForResult());
        // a lower-case check letter is a valid number: the form now only misses the photos
        type(one, R.id.et_user_num, "11010519491231002x");
        tap(one.findViewById(R.id.btn_submit));
        assertEquals("请先上传身份证号", ShadowToast.getTextOfLatestToast());
        // the card photo reads another number: it is not kept
        tap(one.findViewById(R.id.iv_user_papers));
        assertEquals("信息比对失败，请修改用户信息或上传比较清晰的身份证", takePhoto(one));
        // Submit gives the same refusal as before the upload, which shows that the rejected photo
        // did not complete the form.
        tap(one.findViewById(R.id.btn_submit));
        assertEquals("请先上传身份证号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verificationAndMembershipGates() throws Exception {
        // not verified: the account asks for verification, the licence waits for the identity
        signIn("13700137000");
        MemberManagementActivity centre = launch(MemberManagementActivity.class);
        settle();
        // While the user is unverified, the account entry opens a dialog, and its left button
        // leads to the first verification step.
        tap(centre.findViewById(R.id.ll_member_management_account));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        next(AuthStepOneActivity.class);
        AuthCenterActivity auth = openAuthCentre(centre);
        // The licence entry is refused with a toast and starts nothing while the identity is
        // unverified.
        tap(auth.findViewById(R.id.ll_driving_license_auth));
        assertEquals("请先完成身份信息认证", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // not a member: the balance pages offer membership instead
        MemberUserInfoBean user = new Gson().fromJson(post("longhai/customer/findUser", "id=" + UserPrefs.getUserId()), MemberUserInfoBean.class);
        Bundle data = new Bundle();
        data.putSerializable("data", user.getData());
        MyAccountActivity account = launch(MyAccountActivity.class, new Intent().putExtra("data", data));
        tap(account.findViewById(R.id.ll_account_money));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        // The server's member fee is changed before the pay screen loads its offers, so the price
        // shown must come from the server: 199 renders as ￥199.00.
        HomeTest.set(field(server, "cfg"), "memberFee", 199d);
        tap(next(AdditionalAuthActivity.class).findViewById(R.id.ll_pay));
        MemberPayActivity pay = next(MemberPayActivity.class);   // membership at the fee the server charges
        RecyclerView offers = pay.findViewById(R.id.recyclerView);
        // The offer list fills after the screen starts, so the test waits for its single row
        // before reading it.
        await(() -> offers.getChildCount() == 1);
        assertEquals("￥199.00", text(offers.getChildAt(0), R.id.tv_content));
        // a verified member reaches the balance from the user centre
        becomePayingMember("13800138000");
        centre = launch(MemberManagementActivity.class);
        // Copied to a new local because centre was reassigned and the lambda below needs an
        // effectively final variable.
        MemberManagementActivity member = centre;
        await(() -> !text(member, R.id.tv_member_money).equals("¥0.00"));   // the layout's placeholder until the user's data come
        tap(member.findViewById(R.id.ll_member_management_account));
        // For the verified member, the balance tap goes straight to AccountMoneyActivity with no
        // dialog in between.
        tap(next(MyAccountActivity.class).findViewById(R.id.ll_account_money));
        next(AccountMoneyActivity.class);
    }

    /**
     * Opens the auth centre from the user centre and waits until the person status has text,
     * because the statuses are filled in after the screen starts.
     */
    private AuthCenterActivity openAuthCentre(MemberManagementActivity centre) {
        tap(centre.findViewById(R.id.tv_auth_center));
        AuthCenterActivity auth = next(AuthCenterActivity.class);
        await(() -> text(auth, R.id.tv_person_status).length() > 0);
        return auth;
    }

    /** The view shows the uploaded photo as Glide fetched it from the server (a cross-fade ends on it), not a placeholder. */
    static boolean showsPhoto(View view) {
        Drawable shown = ((ImageView) view).getDrawable();
        // During Glide's cross-fade the view holds a TransitionDrawable. Layer 1 is the image
        // being faded in, so that layer is checked instead of the placeholder.
        if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
        return shown instanceof GlideBitmapDrawable;
    }

    /** Answers the camera the screen opened: writes a real photo where it asked and returns RESULT_OK. */
    private String takePhoto(Activity screen) throws Exception {
        // Reads the intent the screen just started for a result. The assertion makes sure it was
        // the camera and not the picker.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT is where the screen expects the picture, and the file is written there
        // before the result is sent.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the app's file provider shares external storage under "external"
        Files.copy(AccountTest.photo().toPath(), new File(Environment.getExternalStorageDirectory(),
                out.getPath().replaceFirst("^/external/", "")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data, because the picture is already in the file that EXTRA_OUTPUT
        // named.
        return afterUpload(() -> shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null));
    }

    /** Answers the image picker the screen opened with a real photo. */
    private String pick(Activity screen) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent result = picked();
        return afterUpload(() -> shadowOf(screen).receiveResult(picker, 1004, result));
    }

    /** What the image picker hands back: one real photo. */
    private static Intent picked() throws Exception {
        ImageItem item = new ImageItem();
        // Only the path is filled in on the ImageItem.
        item.path = AccountTest.photo().getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The list is put under the picker's result key as a Serializable ArrayList.
        return new Intent().putExtra("extra_result_items", items);
    }

    /** What the screen says once the photo it was handed is uploaded and read. */
    private String afterUpload(Runnable send) {
        // Clearing the toasts first means the wait ends only on a toast raised after the result
        // was sent, and callers treat that toast as the upload's answer.
        ShadowToast.reset();
        send.run();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Does the action and waits for the dialog (not a loading one) that the screen opens on the server's answer. */
    private Dialog dialogAfter(Runnable action) {
        // Comparing against the earlier dialog means a ConfirmDialog left over from a previous
        // step cannot end the wait. Requiring a ConfirmDialog skips any loading dialog shown in
        // the meantime.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** A tap once the last one is done (ButterKnife drops taps until its posted runnable ran). */
    private void tap(View view) {
        idle();
        view.performClick();
    }
}
