package cn.belviro.ttcx;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.belviro.ttcx.ui.activity.NewMainActivity;

public class TWalletTmpTest extends AppCase {
    @Test
    public void dbg() throws Exception {
        System.setProperty("rental.lat", "22.5412");
        System.setProperty("rental.lng", "114.0590");
        signIn("13800138000");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        NewMainActivity home = launch(NewMainActivity.class);
        settle();
        System.out.println("DBG1 " + ShadowToast.getTextOfLatestToast() + " " + ShadowDialog.getLatestDialog() + " " + RentTest.texts(home));
        home.findViewById(R.id.ll_start).performClick(); idle();
        settle();
        System.out.println("DBG2 " + ShadowToast.getTextOfLatestToast() + " " + ShadowDialog.getLatestDialog() + " " + RentTest.texts(home));
        home.findViewById(R.id.ll_start).performClick(); idle();
        settle();
        System.out.println("DBG3 " + ShadowToast.getTextOfLatestToast() + " " + ShadowDialog.getLatestDialog() + " " + RentTest.texts(home));
        System.clearProperty("rental.lat");
        System.clearProperty("rental.lng");
    }
}
