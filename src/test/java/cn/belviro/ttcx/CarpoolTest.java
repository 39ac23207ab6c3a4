/*
 * Runs the carpool flow end to end, through the app's screens and the server's order endpoints.
 * Every test starts from the same @Before state: all requested permissions granted, user
 * 13800138000 made a paying member, an order for car 101 submitted and locked with type 1, and the
 * last known location fixed. The offered and applied helpers post the driver's group and the
 * passenger's application straight to the server, so a test can begin part way through the flow.
 * The offer helper goes through the driver's screen instead. The passenger's seat status is
 * checked after each step: 0 after applying, 1 once the driver confirms, 2 after boarding and 3
 * after cancelling.
 */
package cn.belviro.ttcx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.belviro.ttcx.ui.activity.CarpoolSuccessActivity;
import cn.belviro.ttcx.ui.activity.DriverCarpoolActivity;
import cn.belviro.ttcx.ui.activity.NewMainActivity;
import cn.belviro.ttcx.ui.activity.OrderPayActivity;
import cn.belviro.ttcx.ui.activity.SearchPlaceActivity;
import cn.belviro.ttcx.ui.activity.SearchingPassengerActivity;
import cn.belviro.ttcx.ui.activity.UserApplyCarpoolActivity;
import cn.belviro.ttcx.ui.activity.UserCarpoolActivity;
import commonlibrary.application.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Driver 10001 rents car 101 and offers seats; passenger 10002 applies, is taken and gets on. */
public class CarpoolTest extends AppCase {
    private String order;

    @Before
    public void driverRentsCar101() throws Exception {
        // Grants every permission the manifest requests, read through GET_PERMISSIONS, so no
        // screen in these tests waits on a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        becomePayingMember("13800138000");
        // The order has to be submitted first because the lock call below takes its id.
        order = data(post("longhai/order/submitNewOrder", "customerId=10001&vehicleId=101&isEnterprise=0")).get("orderId").getAsString();
        data(post("longhai/operation/lock", "customerId=10001&orderId=" + order + "&type=1"));
        // The same point as the startPoint that offered posts. Note the order: LatLng takes (lat,
        // lng), while the posted string is lng,lat, as in 114.059,22.5412.
        BaseApplication.lastLocation = new LatLng(22.5412, 114.0590);   // where the driver's phone is
    }

    private int seatStatus(String customerId) throws Exception {
        // Posts directly, so it reports the server's state whatever screen is showing.
        return data(post("longhai/order/getCarpoolStatus", "customerId=" + customerId)).get("status").getAsInt();
    }

    private static Bundle bundle(String key, String value) {
        // The screens in this class read their input from an Intent extra named data that holds a
        // Bundle, so callers pass bundle("data", value).
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    private void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test when no dialog is up, instead of clicking nothing; the left button is the
        // confirming choice in every flow here.
        assertTrue(d != null && d.isShowing());
        d.findViewById(R.id.btn_left).performClick();
    }

    /** The driver's offer, made on the order's carpool screen: destination picked, first route, the saving shown. */
    private DriverCarpoolActivity offer() throws Exception {
        // The driver's number is signed in, so the screen's requests run as the customer who owns
        // the order.
        signIn("13800138000");
        DriverCarpoolActivity driver = launch(DriverCarpoolActivity.class, new Intent().putExtra("data", bundle("data", order)));
        settle();
        driver.findViewById(R.id.tv_destination).performClick();
        // The start intent is kept because the test carries the place screen's result back by hand
        // with receiveResult further down.
        Intent search = shadowOf(driver).peekNextStartedActivityForResult().intent;
        SearchPlaceActivity place = next(SearchPlaceActivity.class);
        ((EditText) place.findViewById(R.id.search_place)).setText("22.5150,113.9450");
        ListView places = (ListView) place.findViewById(R.id.lv_place);
        await(() -> places.getChildCount() == 1);
        places.performItemClick(places.getChildAt(0), 0, 0);
        // Hands the place screen's result back as RESULT_OK, as if it had returned on its own; the
        // test then waits for the route's saving to appear.
        shadowOf(driver).receiveResult(search, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        // The tips end with a yuan amount only after the saving has been worked out, so confirming
        // before this point would send an offer that has no route.
        await(() -> text(driver.getWindow().getDecorView(), R.id.tv_carpool_tips).contains("元"));
        idle();
        driver.findViewById(R.id.tv_confirm).performClick();
        // The screen finishing shows the offer went through; the caller checks the toast.
        await(driver::isFinishing);
        return driver;
    }

    @Test
    public void driverOffersSeatsWithTheSavingOfTheRoute() throws Exception {
        DriverCarpoolActivity driver = offer();
        assertEquals("拼车成功", ShadowToast.getTextOfLatestToast());
        // Reads car 101 as the server lists it after the offer; costSaving and endPointLon come
        // from the offer just made.
        JsonObject car = data(post("longhai/vehicle/canRentCarList2New", "cityId=1&id=101")).getAsJsonArray("list").get(0).getAsJsonObject();
        // The tips must end with the server's own figure, for example 约12.34元 when costSaving is
        // 12.34.
        assertTrue(text(driver.getWindow().getDecorView(), R.id.tv_carpool_tips).endsWith("约" + car.get("costSaving").getAsString() + "元"));
        // The destination typed as 22.5150,113.9450 is stored with longitude 113.945, which shows
        // latitude and longitude were not swapped on the way to the server.
        assertEquals("113.945", car.get("endPointLon").getAsString());
    }

    /** The offer as the driver's carpool screen sends it. */
    private String offered() throws Exception {
        // Posts what the driver's carpool screen would send. Points are lng,lat,name strings,
        // passed through enc because they contain commas and Chinese text.
        data(post("longhai/order/addDriverOrderGroup", "customerId=10001&vehicleId=101&orderId=" + order
                + "&startPoint=" + enc("114.059,22.5412,福田") + "&endPoint=" + enc("113.945,22.515,南山") + "&groupNum=1&timer=30&orderTime=30&orderDistance=12.5"));
        // The new group's id is read back from the car's listing, not from the reply to the add
        // call.
        return data(post("longhai/vehicle/canRentCarList2New", "cityId=1&id=101")).getAsJsonArray("list").get(0).getAsJsonObject()
                .get("orderGroupId").getAsString();
    }

    /** The passenger's application as the apply screen sends it. */
    private void applied(String group) throws Exception {
        // Joins the given driver group as customer 10002, using the driver's end point as the
        // passenger's mid point.
        data(post("longhai/order/addPassengerOrderGroup", "customerId=10002&vehicleId=101&driverOrderGroupId=" + group
                + "&midPoint=" + enc("113.945,22.515,南山") + "&orderTime=30&orderDistance=12.5"));
    }

    private NewMainActivity passengerHome() throws Exception {
        // Signs in as the passenger and lets the home's startup requests settle, so the carpool
        // bar reflects the server's state.
        signIn("13900139000");
        NewMainActivity home = launch(NewMainActivity.class);
        settle();
        return home;
    }

    @Test
    public void passengerAppliesForASeatAndHomeShowsTheSearch() throws Exception {
        offered();
        // Sets the server's car record by reflection, and must happen before the apply screen
        // loads its prices.
        HomeTest.set(((Map<?, ?>) field(server, "cars")).get("101"), "minuteDiscount", 90);   // 0.25 a minute is 90% of a price with no end
        signIn("13900139000");
        Bundle b = bundle("data", "101");
        // The apply screen reads both the car id and key_flag from the same data bundle.
        b.putBoolean("key_flag", false);
        UserApplyCarpoolActivity apply = launch(UserApplyCarpoolActivity.class, new Intent().putExtra("data", b));
        // The plate filling in shows the car has loaded; settle then lets the price requests
        // finish.
        await(() -> text(apply.getWindow().getDecorView(), R.id.tv_car_num).length() > 0);
        settle();
        // 0.25 / 0.9 = 0.27777…, which never ends, so only its first digits are compared.
        assertTrue(text(apply.getWindow().getDecorView(), R.id.tv_original_price).startsWith("￥0.2777"));
        apply.findViewById(R.id.ll_button).performClick();
        confirmDialog();   // 确认不添加途经点
        await(apply::isFinishing);
        assertEquals("拼车成功", ShadowToast.getTextOfLatestToast());
        next(CarpoolSuccessActivity.class);
        // 0 right after applying: the seat has been asked for, but no driver has confirmed it yet.
        assertEquals(0, seatStatus("10002"));
        NewMainActivity home = passengerHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_carpool_bar).getVisibility());
        // The expected text keeps the trailing space that the bar shows.
        assertEquals("正在为您寻找拼车司机，确认后会及时给您通知 ", text(home.getWindow().getDecorView(), R.id.tv_carpool_content));
    }

    @Test
    public void driverTakesThePassengerWhoGetsOn() throws Exception {
        // The screens are skipped in setup; the driver's group and the passenger's application are
        // posted directly.
        applied(offered());
        signIn("13800138000");
        // Opened with the driver's order id, the screen lists the applicants to that order's
        // group, and exactly one is expected.
        SearchingPassengerActivity driver = launch(SearchingPassengerActivity.class, new Intent().putExtra("data", bundle("data", order)));
        ListView passengers = (ListView) driver.findViewById(R.id.lv_passenger);
        await(() -> passengers.getChildCount() == 1);
        // The confirm button sits inside the list row, so it is looked up on the child view, not
        // on the activity.
        passengers.getChildAt(0).findViewById(R.id.tv_confirm_carpool).performClick();
        confirmDialog();
        // Awaited because the confirmation request finishes after the click has returned.
        await(() -> "已确认拼车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, seatStatus("10002"));

        NewMainActivity home = passengerHome();
        assertEquals("拼单成功，请按时到达车辆位置。", text(home.getWindow().getDecorView(), R.id.tv_carpool_content));
        home.findViewById(R.id.ll_carpool_bar).performClick();
        UserCarpoolActivity ride = next(UserCarpoolActivity.class);
        settle();
        // A width above zero shows that both views were laid out and visible once the ride had
        // loaded.
        assertTrue(ride.findViewById(R.id.tv_driver_name).getWidth() > 0 && ride.findViewById(R.id.tv_user_point).getWidth() > 0);
        // Only the format is checked, because the number of minutes depends on the clock.
        assertTrue(text(ride.getWindow().getDecorView(), R.id.tv_time).matches("用时：\\d+分钟"));   // the driver's order runs
        ride.findViewById(R.id.ll_button).performClick();
        confirmDialog();   // 确认上车
        await(() -> "已确认上车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, seatStatus("10002"));
        assertEquals("确认\n下车", text(ride.getWindow().getDecorView(), R.id.tv_start_info));
    }

    @Test
    public void passengerCancelsFromTheHomeBar() throws Exception {
        applied(offered());
        NewMainActivity home = passengerHome();
        home.findViewById(R.id.ll_carpool_bar).performClick();
        // With an application pending, the bar leads back to the apply screen in its waiting
        // state.
        UserApplyCarpoolActivity waiting = next(UserApplyCarpoolActivity.class);
        settle();
        assertEquals("取消\n拼车", text(waiting.getWindow().getDecorView(), R.id.tv_start_info));
        waiting.findViewById(R.id.ll_button).performClick();
        confirmDialog();
        await(waiting::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // 3 once the passenger has cancelled.
        assertEquals(3, seatStatus("10002"));
    }

    @Test
    public void aRideCutsTheDriversBill() throws Exception {
        applied(offered());
        // confirmByDriver takes the seat record's id, while confirmByPassenger takes the driver's
        // order id.
        String seat = data(post("longhai/order/getCarpoolStatus", "customerId=10002")).get("id").getAsString();
        data(post("longhai/order/confirmByDriver", "customerId=10001&id=" + seat));
        data(post("longhai/order/confirmByPassenger", "customerId=10002&orderId=" + order));
        // Lock type 3 is the same call that CouponTest's returnedOrder makes to return a car, so
        // the order now waits for payment.
        data(post("longhai/operation/lock", "customerId=10001&orderId=" + order + "&type=3"));
        signIn("13800138000");
        // Opened as the driver, so the bill shown is the driver's after the passenger's ride has
        // been taken into account.
        OrderPayActivity pay = launch(OrderPayActivity.class, new Intent().putExtra("data", bundle("data", order)));
        await(() -> text(pay.getWindow().getDecorView(), R.id.tv_total_cost).length() > 0);
        assertEquals("￥10.00", text(pay.getWindow().getDecorView(), R.id.tv_total_cost));   // time and mileage saved: the insurance is left
    }
}
