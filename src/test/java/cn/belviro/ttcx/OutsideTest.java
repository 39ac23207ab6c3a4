/*
 * Checks where the app depends on what lies outside it: the camera permission flow behind the home
 * screen's scan button, and a recharge whose payment providers fail or are absent. The permission
 * test replays onRequestPermissionsResult three times on one screen, switching the rationale flag
 * between calls, so each branch of the answer is reached in turn. The recharge test reads the
 * balance shown before paying and asks the server afterwards that it has not changed.
 */
package cn.belviro.ttcx;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.belviro.ttcx.ui.activity.BageCoinActivity;
import cn.belviro.ttcx.ui.activity.NewMainActivity;
import cn.belviro.ttcx.ui.activity.ScanActivity;
import cn.belviro.ttcx.widget.ConfirmDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app asks of the device and of outside services: permissions and payment. */
public class OutsideTest extends AppCase {
    /**
     * One-element array used both as the requested permissions and to set the rationale flag for
     * that permission.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void theCameraAnswerDecidesWhetherTheScannerOpens() {
        NewMainActivity home = launch(NewMainActivity.class);
        home.findViewById(R.id.iv_scan_code).performClick();
        // Without the permission, the scan tap must request it with code 6; the same code is fed
        // back to each result call below.
        assertEquals(6, shadowOf(home).getLastRequestedPermission().requestCode);

        // denied once: the app says what it needs
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA[0], true);
        // With the rationale flag set, a denial only shows a toast.
        home.onRequestPermissionsResult(6, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要相机权限", ShadowToast.getTextOfLatestToast());

        // denied for good: the app offers its settings page
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA[0], false);
        // With the flag cleared after a denial, which Android reports when the user chose not to
        // be asked again, a ConfirmDialog offering the settings page appears instead.
        home.onRequestPermissionsResult(6, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        ConfirmDialog settings = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要相机权限", settings.getContentView().getText().toString());
        while (nextStarted() != null) ; // what the home screen started on its own
        // The intent queue was drained first, so the next intent read is the one this button
        // starts.
        settings.findViewById(R.id.btn_left).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", nextStarted().getAction());

        // granted: the scanner opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        home.onRequestPermissionsResult(6, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ScanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anUnpaidRechargeIsReportedAndCreditsNothing() throws Exception {
        // The customer id is kept to query the server's balance at the end.
        String id = signIn("13800138000").getData().getId();
        BageCoinActivity coins = launch(BageCoinActivity.class);
        RecyclerView offers = coins.findViewById(R.id.recyclerView);
        TextView balance = coins.findViewById(R.id.tv_bage_coin);
        // the server's amount (two decimals), not the layout's "0" shown before it comes
        await(() -> offers.getAdapter().getItemCount() > 0 && balance.getText().toString().contains("."));
        // The shown text is matched verbatim against strViceRemainMoney later, so screen and
        // server must format the amount alike.
        String before = balance.getText().toString();
        // Picks the first offer; idle runs its click handler before a payment way is chosen.
        offers.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        coins.findViewById(R.id.ll_alipay_pay).performClick();
        idle();
        // The Alipay path must end with the toast 充值失败.
        coins.findViewById(R.id.tv_pay).performClick();
        await(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));

        coins.findViewById(R.id.ll_weixin_pay).performClick();
        idle();
        // The WeChat path must end with its own toast about the WeChat version instead.
        coins.findViewById(R.id.tv_pay).performClick();
        await(() -> "请您下载支持充值的微信版本".equals(ShadowToast.getTextOfLatestToast()));

        // Neither failed attempt may credit the account: the server's remaining balance still
        // equals the text read before paying.
        assertTrue(post("longhai/customer/findUser", "id=" + id).contains("\"strViceRemainMoney\":\"" + before + "\""));
    }
}
