/*
 * Tests the way from launch to the home map, and the home's jobs: car and park markers, the car
 * type filter, renting, refusals, reminders, scanning, adverts and the current order bar. The
 * @Before grants every permission so startup never stops at a prompt. The helpers at the end read
 * the Baidu map's markers and overlays, and change the server's records by reflection before a
 * screen asks for them. Robolectric does not start the next screen on its own, so each started
 * intent is taken through started or nextStarted and launched by hand.
 */
package cn.belviro.ttcx;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.belviro.ttcx.bean.AdveriseBean;
import cn.belviro.ttcx.fragment.AdversimentDialog;
import cn.belviro.ttcx.ui.activity.AdditionalAuthActivity;
import cn.belviro.ttcx.ui.activity.AuthStepOneActivity;
import cn.belviro.ttcx.ui.activity.AuthStepTwoActivity;
import cn.belviro.ttcx.ui.activity.EvAccountActivity;
import cn.belviro.ttcx.ui.activity.LoadingActivity;
import cn.belviro.ttcx.ui.activity.LoginActivity;
import cn.belviro.ttcx.ui.activity.MemberPayActivity;
import cn.belviro.ttcx.ui.activity.NewMainActivity;
import cn.belviro.ttcx.ui.activity.OrderLineActivity;
import cn.belviro.ttcx.ui.activity.ScanActivity;
import cn.belviro.ttcx.ui.activity.StartActivity;
import cn.belviro.ttcx.ui.activity.WebActivity;
import commonlibrary.config2.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start to the home map (LoadingActivity, StartActivity, NewMainActivity) and the home's jobs. */
public class HomeTest extends AppCase {

    @Before
    public void allowAll() throws Exception {
        // The same grant as in CarpoolTest's setup, kept static so other classes can call it.
        grantAll();
    }

    @Test
    public void startReachesTheHomeMap() {
        // Makes sure the startup code runs under the app's own Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The launcher intent finds the real entry point; with no splash advert seeded, the next
        // screen is the home map.
        launch(LoadingActivity.class, launcher());
        Intent next = started();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        NewMainActivity home = launch(NewMainActivity.class, next);
        // Six markers is what the home shows for the seeded city; several tests wait for this
        // count as the sign that loading has finished.
        await(() -> markers(home).size() == 6);
    }

    @Test
    public void aSplashAdvertShowsForAFewSecondsBeforeTheHome() throws Exception {
        // Seeds a splash advert of imagesType 1 before launch, so the loading screen passes it on
        // to StartActivity.
        addSeed(server, "adverts", "imagesType", "1", "imagesPath", "static/fee.html", "imglink", "");
        launch(LoadingActivity.class, launcher());
        StartActivity splash = launch(StartActivity.class, started());
        // The advert list reaches StartActivity as a serializable extra named AdveriseBean.
        assertEquals("static/fee.html", ((List<AdveriseBean.DataBean.ListBean>) splash.getIntent()
                .getSerializableExtra("AdveriseBean")).get(0).getImagesPath());
        // StartActivity moves on to the home by itself and finishes, so started() waits for that
        // intent with no tap.
        assertEquals(NewMainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theHomeShowsTheCitysCarsAndParks() {
        NewMainActivity home = home();
        List<String> at = new ArrayList<>();
        // Positions are keyed as lat,lng strings; doubles print without trailing zeros, so
        // 114.0590 becomes 114.059.
        for (Marker m : markers(home)) at.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        assertTrue(at.toString(), at.contains("22.5412,114.059") && at.contains("22.5405,113.953"));
        // Four park areas, counted as the overlays that are not markers.
        await(() -> areas(home) == 4);
    }

    @Test
    public void theCarTypeFilterKeepsOnlyThatTypesCars() {
        NewMainActivity home = home();
        // Filter row 1 keeps two of the six cars, and row 2 shows all six again.
        pickFilter(home, 1);
        assertEquals(2, markers(home).size());
        pickFilter(home, 2);
        assertEquals(6, markers(home).size());
    }

    @Test
    public void rentingACarOpensItsRoute() throws Exception {
        becomePayingMember("13800138000");
        NewMainActivity home = home();
        openCarSheet(home);
        // The pause gets past the start button's one-second guard after openCarSheet's tap.
        pressAfterPause(home.findViewById(R.id.ll_start));
        Dialog done = dialog(this);
        assertEquals("下单成功", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        // The dialog's left button moves on to the new order's route screen.
        done.findViewById(R.id.btn_left).performClick();
        Intent route = started();
        assertEquals(OrderLineActivity.class.getName(), route.getComponent().getClassName());
        // The new order appears in the server's list filtered by orderStatus=1, with car 101's
        // plate.
        String orders = post("longhai/order/getOrderList", "customerId=10001&orderStatus=1");
        assertTrue(orders, orders.contains("粤B·D10101"));
    }

    @Test
    public void eventRedPacketAndRecommendedCarsAreMarkedAndTheEventShows() throws Exception {
        signIn("13800138000");
        NewMainActivity home = home();
        Map<String, Object> icons = new java.util.HashMap<>();
        for (Marker m : markers(home)) {
            // The icon's resource id is read by reflection through the marker's options and its
            // icon.
            icons.put(m.getPosition().latitude + "," + m.getPosition().longitude, field(field(field(m, "options"), "icon"), "resId"));
        }
        assertEquals(R.mipmap.icon_red_cup, icons.get("22.5408,114.06"));      // event with a red packet
        assertEquals(R.mipmap.icon_gold_cup, icons.get("22.5461,114.0868"));   // event
        assertEquals(R.mipmap.ic_rec_car, icons.get("22.5152,113.9455"));      // recommended
        openCarSheet(home);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);     // the next nearest car, 粤B·D10102
        idle();
        // The event bar follows the car card now shown in the pager.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_activity_bar).getVisibility());
        assertEquals("还车领红包", ((TextView) home.findViewById(R.id.tv_activity_content)).getText().toString());
    }

    @Test
    public void eachOrderRefusalLeadsWhereItsCodeSays() throws Exception {
        becomePayingMember("13800138000");
        NewMainActivity home = home();
        openCarSheet(home);
        // The server's user record is changed by reflection, so each press of start meets a
        // different refusal.
        Object user = ((Map<?, ?>) field(server, "users")).get("10001");
        set(user, "licStatus", "0"); // 10016
        assertRefusalOpens(home, AuthStepTwoActivity.class);
        set(user, "licStatus", "1");
        post("longhai/customer/requestCancelMamber", "customerId=10001&reason=x"); // 10014: withdraw it
        pressAfterPause(home.findViewById(R.id.ll_start));
        dialog(this).findViewById(R.id.btn_left).performClick();
        // Polls the server's record until the withdrawal has set memberType back to 1.
        await(() -> Integer.valueOf(1).equals(field(user, "memberType")));
        set(user, "memberType", 0); // 10008
        assertRefusalOpens(home, AdditionalAuthActivity.class);
        set(user, "extraStatus", "3"); // 10018: "跳过认证"
        pressAfterPause(home.findViewById(R.id.ll_start));
        // The right button takes the skip path, which opens member payment instead of the extra
        // authentication screen.
        dialog(this).findViewById(R.id.btn_right).performClick();
        assertEquals(MemberPayActivity.class.getName(), started().getComponent().getClassName());
        set(user, "extraStatus", "2"); // 10017
        assertRefusalOpens(home, AdditionalAuthActivity.class);
        set(user, "memberType", 1);
        set(user, "money", 0d);
        set(user, "vice", 0d); // 10005: a member without balance, whom the phone does not know as one
        assertRefusalOpens(home, EvAccountActivity.class);
        EvAccountActivity account = launch(EvAccountActivity.class);
        settle();
        assertEquals(1, UserPrefs.getMemberType());   // the server's user data decides: the recharge stays open
        // The recharge screen neither finishes nor shows a dialog for this user.
        assertFalse(account.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        signIn("13700137000"); // 10007: a new user is refused with the server's message
        assertEquals("请先完成身份认证", assertRefusalOpens(home, AuthStepOneActivity.class));
    }

    @Test
    public void aReminderIsSetAndCancelled() throws Exception {
        signIn("13800138000");
        NewMainActivity home = home();
        home.findViewById(R.id.iv_intel_notification).performClick();
        await(() -> home.findViewById(R.id.ll_intel_remind).getVisibility() == View.VISIBLE);
        // With the reminder panel open, the start button sets a reminder instead of renting.
        home.findViewById(R.id.ll_start).performClick();
        await(() -> home.findViewById(R.id.ll_notify_bar).getVisibility() == View.VISIBLE);
        // The reminder tap stored a task with timer 10.
        assertTrue(post("longhai/carTaskManager/getTimerTask", "customerId=10001").contains("\"timer\":10"));
        home.findViewById(R.id.iv_intel_notification).performClick();
        await(() -> "取消\n提醒".equals(((TextView) home.findViewById(R.id.tv_start_info)).getText().toString()));
        // Cancelling uses the same start button once its label reads 取消 提醒, so the pause gets past
        // its guard.
        pressAfterPause(home.findViewById(R.id.ll_start));
        await(() -> home.findViewById(R.id.ll_notify_bar).getVisibility() == View.GONE);
        // No id in the reply means no task is left.
        assertFalse(post("longhai/carTaskManager/getTimerTask", "customerId=10001").contains("\"id\""));
    }

    @Test
    public void aScannedCarCodeOpensThatCar() throws Exception {
        signIn("13800138000");
        NewMainActivity home = home();
        Intent scanIntent = pressScan(home);
        ScanActivity scan = launch(ScanActivity.class, scanIntent);
        Camera camera = (Camera) field(scan, "camera");
        // A blank frame decodes to nothing, so the scan screen stays open.
        shadowOf(camera).invokePreviewCallback(frame(camera, null)); // the camera sees no code yet
        assertFalse(scan.isFinishing());
        // the car's code links to its page on the app's page host, which the server answers through the proxy
        String link = "http://app.example/static/car.html?id=103";
        shadowOf(camera).invokePreviewCallback(frame(camera, link));
        assertTrue(scan.isFinishing());
        // The scan result is carried back to the home by hand, and the home then starts
        // WebActivity for a result.
        shadowOf(home).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Intent webIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        WebActivity web = launch(WebActivity.class, webIntent);
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.rentCar("103"); // what the car page's button calls
        shadowOf(home).receiveResult(webIntent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        await(() -> carShown(home) != null);
        // One page in the pager: only the scanned car is offered.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("粤B·D10103", carShown(home));
    }

    @Test
    public void theAdvertPopupShowsOnTheHomeAndAgainFromItsIcon() throws Exception {
        // imagesType 2 is the kind that shows as a popup on the home, unlike the splash kind used
        // above.
        addSeed(server, "adverts", "imagesType", "2", "imagesPath", "static/fee.html", "imglink", "");
        NewMainActivity home = home();
        await(() -> popups(home) == 1);
        ((AdversimentDialog) home.getSupportFragmentManager().getFragments().get(0)).dismiss();
        home.findViewById(R.id.iv_activity).performClick();
        await(() -> popups(home) == 1);
    }

    @Test
    public void theCurrentOrderShowsInTheBarAndOpensItsRoute() throws Exception {
        becomePayingMember("13800138000");
        // Submitted but not locked, so the bar shows the order as 待取.
        post("longhai/order/submitNewOrder", "customerId=10001&vehicleId=103&isEnterprise=0");
        NewMainActivity home = launch(NewMainActivity.class);
        await(() -> home.findViewById(R.id.rl_has_order).getVisibility() == View.VISIBLE);
        assertEquals("北汽EC180 粤B·D10103", ((TextView) home.findViewById(R.id.tv_car_info)).getText().toString());
        assertEquals("待取", ((TextView) home.findViewById(R.id.tv_order_status)).getText().toString());
        home.findViewById(R.id.rl_has_order).performClick();
        assertEquals(OrderLineActivity.class.getName(), started().getComponent().getClassName());
    }

    // ---- rules ----

    @Test
    public void theSplashCloseButtonSkipsTheWait() throws Exception {
        // A single empty advert entry is enough, because the close button does not read the
        // advert's fields.
        Intent withAdvert = new Intent().putExtra("AdveriseBean", new ArrayList<>(List.of(new AdveriseBean.DataBean.ListBean())));
        StartActivity splash = launch(StartActivity.class, withAdvert);
        splash.findViewById(R.id.btn_close).performClick();
        // The close tap starts the home at once, so nextStarted is read without waiting.
        assertEquals(NewMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aCarIdHandedToTheHomeOpensThatCarButTheAuthScreensFlagDoesNot() throws Exception {
        signIn("13800138000");
        Bundle car = new Bundle();
        car.putString("data", "104");
        // Here the data key holds a string car id; below it holds a boolean, and only the string
        // opens a car.
        NewMainActivity withCar = launch(NewMainActivity.class, new Intent().putExtra("data", car));
        await(() -> carShown(withCar) != null);
        assertEquals("粤B·A20104", carShown(withCar));
        Bundle flag = new Bundle();
        flag.putBoolean("data", true);
        NewMainActivity back = launch(NewMainActivity.class, new Intent().putExtra("data", flag));
        await(() -> markers(back).size() == 6);
        settle();
        // The boolean must not be taken for a car id, which would bring up the not-found toast.
        assertNotEquals("没有查到该车辆信息", ShadowToast.getTextOfLatestToast());
        assertEquals("一键\n选车", ((TextView) back.findViewById(R.id.tv_start_info)).getText().toString());
    }

    @Test
    public void aSignedOutUserIsSentToLogin() {
        NewMainActivity home = home();
        // Each of the three buttons sends a signed-out user to login; nextStarted takes each
        // intent, so every round checks its own.
        for (int id : new int[]{R.id.ll_start, R.id.iv_intel_notification, R.id.iv_user_center}) {
            home.findViewById(id).performClick();
            idle();
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void aPlaceNoCityServesShowsNoCarsAndSaysSo() {
        // These properties put the device at a point that no seeded city covers.
        System.setProperty("rental.lat", "39.9042");
        System.setProperty("rental.lng", "116.4074");
        NewMainActivity home = launch(NewMainActivity.class);
        await(() -> "当前城市暂未开通服务".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, markers(home).size());
    }

    @Test
    public void aScanThatIsNoLinkIsRefused() throws Exception {
        signIn("13800138000");
        NewMainActivity home = home();
        Intent scan = pressScan(home);
        assertEquals(scan, nextStarted());
        // A result that is plain text and not a link, delivered the way the scan screen returns
        // one.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "EV0000103"));
        assertEquals("无法识别信息", ShadowToast.getTextOfLatestToast());
        // Nothing else is started after the refusal.
        assertNull(nextStarted());
    }

    // ---- helpers ----

    /** A preview frame (NV21) of the camera's size showing this text's QR code, or a blank one. */
    static byte[] frame(Camera camera, String qr) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size Y plane followed by an interleaved VU plane of half that size, so it
        // takes width * height * 3 / 2 bytes; 640x480 gives 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // A null text gives a matrix with nothing set, so every luma byte is written white.
        BitMatrix code = qr == null ? new BitMatrix(size.width, size.height)
                : new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            // Only the Y plane is written: dark modules become 0, light ones 255, and the chroma
            // bytes are left at zero.
            for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        return nv21;
    }

    NewMainActivity home() {
        // Opens the home with no user set up and waits for all six markers.
        NewMainActivity home = launch(NewMainActivity.class);
        await(() -> markers(home).size() == 6);
        return home;
    }

    /** The plate on the car card the home's sheet shows (the pager's current page), once it shows one. */
    static String carShown(NewMainActivity home) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Returns null until the pager is visible and has at least one page; callers await on
        // this.
        if (pager.getVisibility() != View.VISIBLE || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) return null;
        // The view is taken from the adapter's views list at the current index, because the order
        // of ViewPager's children need not match the order of its pages.
        TextView plate = ((List<View>) field(pager.getAdapter(), "views")).get(pager.getCurrentItem()).findViewById(R.id.tv_car_num);
        return plate == null ? null : plate.getText().toString();
    }

    /** Presses the home screen's scan button: the intent of the scan screen it starts. */
    private static Intent pressScan(NewMainActivity home) {
        home.findViewById(R.id.iv_scan_code).performClick();
        // The scan screen is started for a result, and the test must pass this same intent back to
        // receiveResult.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    private void openCarSheet(NewMainActivity home) {
        home.findViewById(R.id.ll_start).performClick();
        // Waits until the sheet shows a car card.
        await(() -> carShown(home) != null);
    }

    /** The refusal's dialog leads to the screen; its message is returned. */
    private String assertRefusalOpens(NewMainActivity home, Class<? extends Activity> screen) {
        pressAfterPause(home.findViewById(R.id.ll_start));
        Dialog refusal = dialog(this);
        // The left button leads on; the message is read after the click, from the same dialog.
        refusal.findViewById(R.id.btn_left).performClick();
        Intent next = started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return ((TextView) refusal.findViewById(R.id.tv_content)).getText().toString();
    }

    private void pickFilter(NewMainActivity home, int index) {
        await(() -> ((List<?>) field(home, "carModels")).size() > 1);   // the city's car models, asked for with its cars, have come
        home.findViewById(R.id.iv_car_filter).performClick();
        // The filter opens as a PopupWindow, found as the latest one the application shadow
        // recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ListView) popup.getContentView().findViewById(R.id.lv_list)).performItemClick(null, index, index);
        idle();
    }

    /** The start button ignores a second tap on it within a second. */
    void pressAfterPause(View button) {
        try {
            // 1100 ms clears the one-second guard with some margin.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
        idle();
        button.performClick();
    }

    /** The dialog with buttons that the screen shows next. */
    static Dialog dialog(AppCase test) {
        // A one-element array lets the lambda keep the dialog it found, since captured locals must
        // be effectively final.
        Dialog[] shown = new Dialog[1];
        // Requiring btn_left passes over any showing dialog that has no buttons.
        test.await(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && shown[0].findViewById(R.id.btn_left) != null);
        return shown[0];
    }

    Intent started() {
        Intent[] next = new Intent[1];
        // Same pattern: the first non-null started intent is kept and returned.
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    static int popups(FragmentActivity screen) {
        int n = 0;
        // Only AdversimentDialog fragments are counted; other fragments on the screen are ignored.
        for (Object f : screen.getSupportFragmentManager().getFragments()) if (f instanceof AdversimentDialog) n++;
        return n;
    }

    static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent the launcher would use, so the test starts at whatever activity the manifest
        // marks as the entry point.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    static BaiduMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.bmapView)).getMap();
    }

    static List<Marker> markers(Activity screen) {
        // Bounds spanning the whole globe return every marker on the map.
        return map(screen).getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build());
    }

    /** Park areas (circles and polygons) drawn on the screen's map. */
    static int areas(Activity screen) {
        int n = 0;
        for (Object overlay : (List<?>) field(map(screen), "overlays")) {
            // Overlays are told apart by the class of their options: anything not built from
            // MarkerOptions counts as an area.
            if (!(field(overlay, "options") instanceof MarkerOptions)) n++;
        }
        return n;
    }


    static void set(Object owner, String name, Object value) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones;
        // setAccessible opens private fields.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /** Adds a record to one of the server's seed lists (the stand-in has no admin endpoint). */
    @SuppressWarnings("unchecked")
    static Object addSeed(Object server, String list, Object... values) throws Exception {
        // The seed object's lists are the records the server reads from.
        Object seed = field(server, "seed");
        Field f = seed.getClass().getDeclaredField(list);
        // The record class comes from the list field's generic type argument, so the field must be
        // declared as a parameterized List.
        Class<?> type = (Class<?>) ((java.lang.reflect.ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        // A no-argument constructor is required; it may be private.
        java.lang.reflect.Constructor<?> make = type.getDeclaredConstructor();
        make.setAccessible(true);
        Object record = make.newInstance();
        // values alternates field name and value; an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < values.length; i += 2) set(record, (String) values[i], values[i + 1]);
        f.setAccessible(true);
        ((List<Object>) f.get(seed)).add(record);
        return record;
    }
}
