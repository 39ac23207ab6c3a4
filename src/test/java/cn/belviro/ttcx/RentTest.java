/*
 * Walks car rentals through the app's screens and checks each step both on screen and on the
 * server, by posting to its endpoints or reading its order and car maps by reflection. Most tests
 * share one chain: book posts an order for car 101, routeTo opens the route screen, openCar
 * confirms the open dialog and returnCar confirms the return and waits for the bill and balance to
 * load. shown, expect and dialog poll for up to ten seconds, running the main thread between
 * polls, so asynchronous replies arrive before any assertion. The user's position comes from
 * system properties set before each test and overridden where distance matters.
 */
package cn.belviro.ttcx;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.belviro.ttcx.bean.OrderBean.DataEntity.ListEntity.PriceLogEntity;
import cn.belviro.ttcx.ui.activity.*;
import commonlibrary.application.BaseApplication;
import commonlibrary.config2.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Renting a car: route, photos, car control, return, bill, payment, cancel and history, through the app's screens. */
public class RentTest extends AppCase {

    /** The user stands by car 101, inside park 11 (市民中心停车场). */
    @Before
    public void standByTheCar() {
        // The default position is at the car's park; tests that need a distance change the
        // latitude before booking.
        System.setProperty("rental.lat", "22.5412");
        System.setProperty("rental.lng", "114.0590");
    }

    @Test
    public void rentFromTheHomeMapOpenReturnPayAndFindItInTheHistory() throws Exception {
        // Unlike book, this test rents through the home screen's own controls.
        becomePayingMember("13800138000");
        grantPermissions();
        NewMainActivity home = launch(NewMainActivity.class);
        // The box spans 22.5 to 22.6 by 114.0 to 114.1 and contains the position set before the
        // test, so any marker inside it means the nearby cars were drawn.
        expect(true, () -> ((MapView) home.findViewById(R.id.bmapView)).getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(22.5, 114.0)).include(new LatLng(22.6, 114.1)).build()).size() > 0);   // the cars on the map
        tap(home, R.id.ll_start);                              // the cars nearby
        // The sheet is ready once its pager page shows a car number; a second tap before this
        // would not rent.
        expect(true, () -> home.findViewById(R.id.viewpager).findViewById(R.id.tv_car_num) != null);
        Thread.sleep(1100);                                    // the user looks at it (quicker taps count as one)
        tap(home, R.id.ll_start);                              // and rents it
        tap(dialog(), R.id.btn_left);                          // 下单成功: 知道了
        // The route screen the app opened is passed straight to openCar, which waits for its order
        // to load.
        OrderDetailActivity detail = openCar(shown(OrderLineActivity.class));
        tap(detail, R.id.tv_close);
        expect("车门已锁好", ShadowToast::getTextOfLatestToast);
        OrderPayActivity pay = returnCar(detail);
        // substring(1) drops the currency sign, e.g. "￥1.25" becomes "1.25".
        String total = text(pay, R.id.tv_total_cost).substring(1);
        tap(pay, R.id.tv_pay);
        shown(OrderReviewActivity.class);
        // The two balances must sum to 230 less the bill, e.g. a 1.25 bill leaves 228.75.
        assertEquals(230 - Double.parseDouble(total), money("strMoney") + money("strViceRemainMoney"), 0.001);

        // The home screen is still alive, and its user-centre button leads on to the order list.
        tap(home, R.id.iv_user_center);
        tap(shown(MemberManagementActivity.class), R.id.ll_order);
        OrderListActivity list = shown(OrderListActivity.class);
        // The finished order shows its plate, status and the same total with the fullwidth ￥ sign.
        expect(true, () -> texts(list).containsAll(List.of("粤B·D10101", "已完成", "￥" + total)));
        ListView orders = list.findViewById(R.id.lv_order);
        // Tapping the first row opens the finished order's history.
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        HistoryOrderActivity history = shown(HistoryOrderActivity.class);
        // The history uses the ¥ sign while the list uses ￥, so the expected strings differ
        // between the two screens.
        expect("¥" + total, () -> text(history, R.id.tv_real_cost));
        expect("¥" + total, () -> text(history, R.id.tv_total_cost));
        // A ride of a few seconds shows one minute of time fee.
        assertTrue(texts(history).contains("时长费(1分钟)"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theRouteFromTheUserToTheCarIsShown() throws Exception {
        System.setProperty("rental.lat", "22.5431");            // the user is 200 m north of the car
        OrderLineActivity line = routeTo(book("13800138000"));
        expect(true, () -> texts(line).containsAll(List.of("北汽EC180", "粤B·D10101", "白色")));
        // Only the label's fixed ending is checked, since its leading time changes while the test
        // runs.
        assertTrue(text(line, R.id.tv_timing).endsWith("后开始计费"));
        // The map keeps its overlays in a private field, so reflection finds the polyline; with
        // several polylines the last wins, and with none route stays null and the next line
        // throws.
        List<LatLng> route = null;
        for (Object overlay : (List<?>) field(((MapView) line.findViewById(R.id.bmapView)).getMap(), "overlays")) {
            if (field(overlay, "options") instanceof PolylineOptions) route = (List<LatLng>) field(field(overlay, "options"), "points");
        }
        // The route must start at the user's latitude 22.5431 and end at the car's 22.5412, so it
        // runs from user to car.
        assertEquals(22.5431, route.get(0).latitude, 1e-6);
        assertEquals(22.5412, route.get(route.size() - 1).latitude, 1e-6);
    }

    @Test
    public void fourPickUpPhotosAreUploadedAndTheCarOpens() throws Exception {
        String orderId = book("13800138000");
        OrderLineActivity line = routeTo(orderId);
        tap(line, R.id.tv_open);
        tap(dialog(), R.id.iv_image);                          // 取车前，我要拍照上报
        GetCarTakeImageActivity photos = shown(GetCarTakeImageActivity.class);
        // Committing before any photo is taken must be refused with a toast.
        tap(photos, R.id.tv_commit_get_car);
        assertEquals("请补全车辆照片", ShadowToast.getTextOfLatestToast());
        // Each slot opens the camera, receives a picture and waits for the progress dialog to
        // close before the next slot, so the uploads run one at a time.
        for (int slot : new int[]{R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img4}) {
            tap(photos, slot);
            takePhoto(photos);
            expect(false, () -> ShadowDialog.getLatestDialog().isShowing());   // compressed and uploaded
            // The slot must display the picture afterwards.
            expect(true, () -> IdentityTest.showsPhoto(photos.findViewById(slot)));
        }
        tap(photos, R.id.tv_commit_get_car);
        // A full set lets the screen finish itself.
        expect(true, photos::isFinishing);
        // The server's record holds exactly four photos, one per slot.
        assertEquals(4, ((List<?>) field(order(orderId), "photos")).size());
        // Robolectric does not hand results back on its own, so the photo screen's result is given
        // to the route screen by hand; it then opens the in-use screen.
        shadowOf(line).receiveResult(photos.getIntent(), Activity.RESULT_OK, null);
        shown(OrderDetailActivity.class);
        // "10" is the status an order has once its car is opened.
        assertEquals("10", status(orderId));
    }

    @Test
    public void theCarOpensLocksAndWhistles() throws Exception {
        String orderId = book("13800138000");
        OrderDetailActivity detail = openCar(routeTo(orderId));
        assertEquals("10", status(orderId));
        // The shown password must contain the one the server stored for the order.
        expect(true, () -> text(detail, R.id.tv_password).contains(field(order(orderId), "password").toString()));
        tap(detail, R.id.tv_close);
        expect("车门已锁好", ShadowToast::getTextOfLatestToast);
        // Locking is checked in the server's record, not only by the toast.
        assertTrue((Boolean) field(order(orderId), "locked"));
        tap(detail, R.id.tv_whistle);
        expect("鸣笛成功", ShadowToast::getTextOfLatestToast);
        tap(detail, R.id.tv_open);
        // Waited for, since the flag changes only after the server handles the open request.
        expect(false, () -> field(order(orderId), "locked"));
    }

    @Test
    public void theReturnAreasAndOpenParksOfTheCityAreShown() throws Exception {
        OrderDetailActivity detail = openCar(routeTo(book("13800138000")));
        tap(detail, R.id.ll_tips);                             // 还车区域
        ReturnAreaActivity areas = shown(ReturnAreaActivity.class);
        expect(4, () -> {                                      // the city's four parks
            int drawn = 0;
            // Every overlay that is not a marker is counted, so the parks' area shapes count and
            // markers do not.
            for (Object overlay : (List<?>) field(((MapView) areas.findViewById(R.id.bmapView)).getMap(), "overlays")) {
                if (!(field(overlay, "options") instanceof MarkerOptions)) drawn++;
            }
            return drawn;
        });

        NewMainActivity home = launch(NewMainActivity.class);
        await(() -> !UserPrefs.getCityId().isEmpty());         // the home has found its city
        CityCarParkActivity.start(home, 0);                    // as the rental sheet's address row opens it
        CityCarParkActivity parks = shown(CityCarParkActivity.class);
        ListView list = parks.findViewById(R.id.lv_city_car_park);
        // The adapter is null until the list loads and counts as zero meanwhile.
        expect(4, () -> list.getAdapter() == null ? 0 : list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);       // 华强北停车场
        idle();
        // Picking a park closes the list once the main thread has run.
        assertTrue(parks.isFinishing());
        // The home map must then centre on the chosen park at 22.5460, 114.0870.
        LatLng centre = ((MapView) home.findViewById(R.id.bmapView)).getMap().getMapStatus().target;
        assertEquals(22.5460, centre.latitude, 1e-6);
        assertEquals(114.0870, centre.longitude, 1e-6);
    }

    @Test
    public void returningTheCarShowsItsBill() throws Exception {
        String orderId = book("13800138000");
        OrderDetailActivity detail = openCar(routeTo(orderId));
        tap(detail, R.id.rl_onclick_price);                    // the bill so far
        TotalConsumptionActivity running = shown(TotalConsumptionActivity.class);
        // The running bill lists the basic protection service at ¥10.00 with a total line.
        expect(true, () -> texts(running).containsAll(List.of("基本保障服务", "¥10.00", "合计")));
        OrderPayActivity pay = returnCar(detail);
        // "20" marks an order returned but not yet paid.
        assertEquals("20", status(orderId));
        // The shown total is the server's orderprice with ￥ put before it, so both must use the
        // same decimals.
        expect("￥" + detail(orderId).get("orderprice").getAsString(), () -> text(pay, R.id.tv_total_cost));
        // The bill's rows include the time item and the price 0.25元.
        assertTrue(texts(pay).containsAll(List.of("时长", "0.25元")));
    }

    @Test
    public void paysFromTheBalanceAndReviewsTheRide() throws Exception {
        // Customer 10001 is given a coupon before booking, so the pay screen can pick it by
        // itself.
        post("longhai/coupon/exchange", "customerId=10001&code=WELCOME10");
        String orderId = book("13800138000");
        OrderPayActivity pay = returnCar(openCar(routeTo(orderId)));
        double total = Double.parseDouble(detail(orderId).get("orderprice").getAsString());
        expect("-10.00元", () -> text(pay, R.id.tv_coupon_price));    // the coupon is picked for the user
        tap(pay, R.id.ll_coupon);
        tap(dialog(), R.id.tv_confirm);                        // ... who keeps it: 不使用优惠券
        assertEquals("无", text(pay, R.id.tv_coupon_price));
        // Without the coupon the whole total comes off the balance with two decimals, e.g. a total
        // of 1.25 shows as -1.25元.
        assertEquals("-" + String.format("%.2f", total) + "元", text(pay, R.id.tv_default_account));
        tap(pay, R.id.tv_pay);
        OrderReviewActivity review = shown(OrderReviewActivity.class);
        // "50" follows a completed payment.
        assertEquals("50", status(orderId));
        // The balance started at 200 and loses exactly the total.
        assertEquals(200 - total, money("strMoney"), 0.001);
        // The declined coupon must still be unused on the server.
        assertTrue(post("longhai/coupon/list", "customerId=10001").contains("\"useStatus\":\"0\""));
        tap(review, R.id.rbtn_smile);
        ((TextView) review.findViewById(R.id.cet_enter)).setText("车很干净");
        tap(review, R.id.tv_comit_discuss);
        // The review typed into cet_enter reaches the server's order record.
        expect("车很干净", () -> field(order(orderId), "review"));
    }

    @Test
    public void aPaymentSdkThatAnswersUnpaidLeavesTheOrderUnpaid() throws Exception {
        // the company user has no balance of its own and rents on the company account
        signIn("13900139000");
        grantPermissions();
        // Posted directly with isEnterprise=1 for customer 10002, the company user, instead of
        // through book.
        String orderId = new JsonParser().parse(post("longhai/order/submitNewOrder", "customerId=10002&vehicleId=101&isEnterprise=1"))
                .getAsJsonObject().getAsJsonObject("data").get("orderId").getAsString();
        OrderPayActivity pay = returnCar(openCar(routeTo(orderId)));
        // The pay screen shows its company-payment row only for such an order.
        expect(View.VISIBLE, () -> pay.findViewById(R.id.ll_business_user).getVisibility());
        // Both third-party ways are tried in turn on the same screen; each must leave the order at
        // "20" and the screen open.
        for (int way : new int[]{R.id.cb_alipay, R.id.cb_weixin}) {
            tap(pay, R.id.tv_pay);
            Dialog choose = dialog();
            ((CheckBox) choose.findViewById(way)).setChecked(true);
            tap(choose, R.id.btn_confirm);
            expect(way == R.id.cb_alipay ? "支付失败" : "请您下载支持支付的微信版本", ShadowToast::getTextOfLatestToast);
            assertEquals("20", status(orderId));
        }
        assertFalse(pay.isFinishing());
        tap(pay, R.id.cb_business_pay);                        // the company account pays instead
        tap(pay, R.id.tv_pay);
        shown(OrderReviewActivity.class);
        assertEquals("50", status(orderId));
    }

    @Test
    public void cancellingNeedsAReasonFreesTheCarAndCostsNothing() throws Exception {
        String orderId = book("13800138000");
        OrderLineActivity line = routeTo(orderId);
        tap(line, R.id.tv_cancel);
        CancelOrderActivity cancel = shown(CancelOrderActivity.class);
        // Confirm stays disabled until a reason is given.
        assertFalse(cancel.findViewById(R.id.tv_confirm).isEnabled());
        tap(cancel, R.id.cb_too_far);
        ((TextView) cancel.findViewById(R.id.et_cancel_reason)).setText("临时有事");
        // A photo is attached through the same camera path as the pick-up photos.
        tap(cancel, R.id.iv_pic_1);
        takePhoto(cancel);
        expect(true, () -> IdentityTest.showsPhoto(cancel.findViewById(R.id.iv_pic_1)));
        tap(cancel, R.id.tv_confirm);
        tap(dialog(), R.id.btn_left);                          // 确认取消
        expect(true, cancel::isFinishing);
        // "40" is the cancelled status.
        assertEquals("40", status(orderId));
        assertEquals(text(cancel, R.id.cb_too_far) + ",临时有事", field(order(orderId), "cancelReason"));
        // The car's record in the server's car map goes back to status 0.
        assertEquals(0, field(((Map<?, ?>) field(server, "cars")).get("101"), "status"));
        // Handing the cancel screen's result back must finish the route screen.
        shadowOf(line).receiveResult(cancel.getIntent(), Activity.RESULT_OK, null);
        assertTrue(line.isFinishing());
        OrderListActivity list = launch(OrderListActivity.class);   // a car never taken costs nothing
        expect(true, () -> texts(list).containsAll(List.of("已取消", "￥0.00")));
    }

    @Test
    public void noOrdersYetTheFeesAndTheViolations() throws Exception {
        signIn("13800138000");
        OrderListActivity list = launch(OrderListActivity.class);
        settle();
        // With no orders, the list must show its empty-state text.
        assertTrue(texts(list).contains("暂无订单"));
        FeeInfoActivity.start(launch(NewMainActivity.class));
        WebView page = shown(FeeInfoActivity.class).findViewById(R.id.webView);
        expect(true, () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/static/fee.html"));   // the page the server names
        try (InputStream loaded = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {   // as a WebView would fetch it
            assertTrue(new String(loaded.readAllBytes(), "UTF-8").contains("资费说明"));
        }
        ViolationRecordActivity violations = launch(ViolationRecordActivity.class);
        // The violation list shows the rule broken and the plate of the car involved.
        expect(true, () -> texts(violations).containsAll(List.of("违反禁止标线指示", "粤B·D10103")));
    }

    // ---- the rules ----

    @Test
    public void theBillAddsUpWithFeeCouponAndBalance() throws Exception {
        // A coupon worth 10 is given first so the bill can take it off.
        post("longhai/coupon/exchange", "customerId=10001&code=WELCOME10");
        System.setProperty("rental.lat", "22.5466");            // 600 m from the car: it may be picked up early, for a fee
        String orderId = book("13800138000");
        OrderLineActivity line = routeTo(orderId);
        tap(line, R.id.tv_open);
        tap(dialog(), R.id.btn_middle);                        // 提前取车
        OrderDetailActivity detail = shown(OrderDetailActivity.class);
        // Moving to the park before returning matters: from the booking position the return would
        // be refused as outside the area, as the next test shows.
        BaseApplication.lastLocation = new LatLng(22.5412, 114.0590);  // at the car's park
        OrderPayActivity pay = returnCar(detail);
        // time + mileage + other (insurance 10, early pick-up 5) = the total the server billed
        ExpandableListView list = pay.findViewById(R.id.expand_list);
        // Waits for the groups because the adapter is null until the bill arrives.
        expect(3, () -> list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount());
        expect(true, () -> list.getChildCount() == list.getCount());   // every line shows inside the scrolling bill
        double sum = 0;
        // Each group's money is a decimal string, and the three must add up to the server's total.
        for (int i = 0; i < 3; i++) sum += Double.parseDouble(((PriceLogEntity) list.getExpandableListAdapter().getGroup(i)).getMoney());
        double total = Double.parseDouble(detail(orderId).get("orderprice").getAsString());
        assertEquals(total, sum, 0.001);
        // The third group carries both other fees as the one string "15.0".
        assertEquals("15.0", ((PriceLogEntity) list.getExpandableListAdapter().getGroup(2)).getMoney());
        // the coupon comes off first and the balance pays the rest
        expect("-10.00元", () -> text(pay, R.id.tv_coupon_price));
        // The balance pays the total less the coupon, e.g. a total of 18.25 shows -8.25元.
        assertEquals("-" + String.format("%.2f", total - 10) + "元", text(pay, R.id.tv_default_account));
        tap(pay, R.id.tv_pay);
        shown(OrderReviewActivity.class);
        // The balance of 200 loses the total less 10, which the server also records as the actual
        // payment.
        assertEquals(200 - (total - 10), money("strMoney"), 0.001);
        assertEquals(total - 10, Double.parseDouble(detail(orderId).get("actualPaymentCost").getAsString()), 0.001);
    }

    @Test
    public void theOrderStatesGuardEachStep() throws Exception {
        System.setProperty("rental.lat", "22.5450");            // 440 m from the park: outside its return area
        String orderId = book("13800138000");
        OrderDetailActivity detail = openCar(routeTo(orderId));
        tap(detail, R.id.ll_return);
        tap(dialog(), R.id.btn_left);
        // The return is refused with a toast and the order stays at "10".
        expect("请将车辆停放到还车区域内再还车", ShadowToast::getTextOfLatestToast);
        assertEquals("10", status(orderId));
        // the home's order bar and the order list open the screen of the order's state
        NewMainActivity home = launch(NewMainActivity.class);
        // The home screen shows its order bar while an order is under way.
        expect(View.VISIBLE, () -> home.findViewById(R.id.rl_has_order).getVisibility());
        tap(home, R.id.rl_has_order);
        OrderDetailActivity again = shown(OrderDetailActivity.class);
        BaseApplication.lastLocation = new LatLng(22.5412, 114.0590);  // back at the park, a while later
        Thread.sleep(1000);
        returnCar(again);
        OrderListActivity list = launch(OrderListActivity.class);
        ListView orders = list.findViewById(R.id.lv_order);
        // Exactly one order, returned but unpaid, and tapping it opens the pay screen, the screen
        // for that state.
        expect(1, orders::getCount);
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        shown(OrderPayActivity.class);
    }

    // ---- helpers ----

    /** The user allows what the app asks for (location, camera). */
    private static void grantPermissions() throws Exception {
        // Grants every permission the manifest requests, read from the package info.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** A paying member books car 101 with the request the home screen sends. */
    private String book(String phone) throws Exception {
        becomePayingMember(phone);
        grantPermissions();
        // The form body is URL-encoded, so the LoginUUID is encoded; isEnterprise=0 with insurance
        // 1 books a personal order.
        String reply = post("longhai/order/submitNewOrder", "customerId=" + UserPrefs.getUserId()
                + "&vehicleId=101&isEnterprise=0&compulsoryInsuranceIds=1&LoginUUID=" + enc(UserPrefs.getLoginUUID()));
        // The reply's data.orderId names the order in every later server check.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("orderId").getAsString();
    }

    /** The route screen, as the home screen opens it for a new order. */
    private OrderLineActivity routeTo(String orderId) throws Exception {
        // The order id goes in as an extra, which the route screen needs in order to load its
        // order.
        OrderLineActivity line = launch(OrderLineActivity.class, new Intent().putExtra("orderId", orderId));
        expect(true, () -> ((TextView) line.findViewById(R.id.tv_car_num)).length() > 0);   // the order has loaded
        return line;
    }

    /** 开门 on the route screen, then 车已找到,开锁: the in-use screen follows. */
    private OrderDetailActivity openCar(OrderLineActivity line) throws Exception {
        // Repeats routeTo's wait because the first test passes a route screen the app opened
        // itself.
        expect(true, () -> ((TextView) line.findViewById(R.id.tv_car_num)).length() > 0);   // the order has loaded: 开门 asks first
        tap(line, R.id.tv_open);
        // btn_left is the dialog's choice that opens the car.
        tap(dialog(), R.id.btn_left);
        OrderDetailActivity detail = shown(OrderDetailActivity.class);
        expect(true, () -> text(detail, R.id.tv_car_num).length() > 0);   // the order has loaded
        return detail;
    }

    /** Answers the camera the screen opened with a picture, written where the app's file provider ("external") points. */
    private static void takePhoto(Activity screen) throws Exception {
        Intent camera;
        // Started activities are skipped until the camera intent, since the screen may start
        // others first; if none is left the loop throws on a null.
        do camera = shadowOf(screen).getNextStartedActivityForResult().intent; while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's path begins with /external/ for the file provider; removing that gives
        // the path under external storage where the app will look for the picture.
        try (OutputStream file = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                out.getPath().replaceFirst("^/external/", "")))) {
            // A blank 64 by 48 bitmap saved as JPEG is enough for the screen to decode and upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // Answers the camera intent as successful, so the screen reads the file it named.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** 还车 and confirm: the bill follows. */
    private OrderPayActivity returnCar(OrderDetailActivity detail) throws Exception {
        tap(detail, R.id.ll_return);
        tap(dialog(), R.id.btn_left);
        OrderPayActivity pay = shown(OrderPayActivity.class);
        expect(true, () -> text(pay, R.id.tv_total_cost).startsWith("￥"));   // the bill has loaded
        expect(true, () -> field(pay, "memberLoaded"));        // and the balance: a tap before it only asks again
        return pay;
    }

    /** The screen the app opens, once it has asked for it (10 s at most); other screens it opened meanwhile are passed over. */
    private <T extends Activity> T shown(Class<T> type) throws Exception {
        // Ten-second deadline; intents for other screens are thrown away as they are read.
        long end = System.currentTimeMillis() + 10000;
        for (Intent next = nextStarted(); ; next = nextStarted()) {
            // Intents without a component are skipped, so implicit intents never match.
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return launch(type, next);
            }
            assertTrue(type.getSimpleName() + " was not opened", System.currentTimeMillis() < end);
            // Only an empty queue waits; while intents remain they are read without sleeping.
            if (next == null) {
                idle();
                Thread.sleep(20);
            }
        }
    }

    /** Lets the app run until actual gives expected (10 s at most), then compares them. */
    private void expect(Object expected, Callable<Object> actual) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms, running the main thread each time; the final assert calls again, so a
        // timeout reports the last value seen.
        while (!expected.equals(actual.call()) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(expected, actual.call());
    }

    private String status(String orderId) throws Exception {
        // The server reports the status as a string code such as "20", so tests compare strings.
        return detail(orderId).get("orderstatus").getAsString();
    }

    private JsonObject detail(String orderId) throws Exception {
        // Fetches the order detail by id and returns its data object, read anew on every call.
        return new JsonParser().parse(post("longhai/order/getOrderDetail", "orderId=" + orderId)).getAsJsonObject().getAsJsonObject("data");
    }

    private double money(String key) throws Exception {
        // Read fresh from the server on each call and parsed as a double.
        return new JsonParser().parse(post("longhai/customer/findUser", "id=" + UserPrefs.getUserId()))
                .getAsJsonObject().getAsJsonObject("data").get(key).getAsDouble();
    }

    /** The server's own record of an order (the stand-in has no endpoint that shows photos, locks or reviews). */
    private Object order(String orderId) {
        // Reads the server object's private orders map by reflection, keyed by order id.
        return ((Map<?, ?>) field(server, "orders")).get(orderId);
    }

    /** A tap, after which the main thread runs (ButterKnife takes no second tap before that). */
    private void tap(Activity screen, int id) {
        // idle runs the click's work on the main thread before the test goes on.
        screen.findViewById(id).performClick();
        idle();
    }

    private void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** The dialog the app shows (its progress dialogs aside), once it shows it. */
    private Dialog dialog() throws Exception {
        // Progress dialogs are passed over because loading shows one before the real dialog, and
        // the latest dialog must also be showing.
        expect(true, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        // Texts are gathered from the screen's decor view into a fresh list.
        StartApp.texts(a.getWindow().getDecorView(), out);
        return out;
    }
}
