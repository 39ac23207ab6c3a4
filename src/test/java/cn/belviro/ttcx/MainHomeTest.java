/*
 * Runs MainActivity under Robolectric against the test server. It covers the map's markers and
 * areas, the car card opened by the rental button, time-rental orders and their refusals, and the
 * city picked in the park list. It also covers the back key and the advert popup. Most tests wait
 * until the seed data yields six markers before tapping anything. openCarCard is the common path
 * to the card: it launches the home, taps rental and steps the sliding panel by hand through
 * slideTo. Tests that need another user or different seed data sign in or add seeds before
 * launching.
 */
package cn.belviro.ttcx;

import android.app.Dialog;
import android.support.v7.widget.ActionMenuView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import org.junit.Test;

import cn.belviro.ttcx.fragment.AdversimentDialog;
import cn.belviro.ttcx.ui.activity.CityCarParkActivity;
import cn.belviro.ttcx.ui.activity.EvAccountActivity;
import cn.belviro.ttcx.ui.activity.LoginActivity;
import cn.belviro.ttcx.ui.activity.MainActivity;
import cn.belviro.ttcx.ui.activity.MemberPayActivity;
import cn.belviro.ttcx.ui.activity.OrderLineActivity;
import cn.belviro.ttcx.widget.CityPickerView;
import commonlibrary.application.BaseApplication;

import static cn.belviro.ttcx.HomeTest.areas;
import static cn.belviro.ttcx.HomeTest.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first home: MainActivity hosting BaseHomeRentalFragment, HomeMapController and the time-rental card. */
public class MainHomeTest extends AppCase {

    @Before
    public void allowAll() throws Exception {
        HomeTest.grantAll();
        // a gallery tells its listener of a selection only when it changes, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Test
    public void mainActivityShowsTheCitysParksAndCars() {
        MainActivity main = launch(MainActivity.class);
        // The default seed data must produce both counts, six markers and four areas, before the
        // test passes.
        await(() -> markers(main).size() == 6 && areas(main) == 4);
    }

    @Test
    public void aTimeRentalOrderIsSubmitted() throws Exception {
        becomePayingMember("13800138000");
        MainActivity main = openCarCard();
        assertEquals("北汽EC180/粤B·D10101", ((TextView) main.findViewById(R.id.tv_car_model)).getText().toString());
        // Turning on the driver-insurance switch is what makes the insurance service appear in the
        // order checked at the end.
        main.findViewById(R.id.switch_driverInsurance).performClick();
        main.findViewById(R.id.btn_rental_car).performClick();
        Dialog done = HomeTest.dialog(this);
        // The right button of the success dialog leads to OrderLineActivity.
        done.findViewById(R.id.btn_right).performClick();
        assertEquals(OrderLineActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server's orders map is read by reflection. With one order placed, its first key is
        // that order's id.
        String order = post("longhai/order/getOrderDetail", "orderId=" + ((Map<?, ?>) field(server, "orders")).keySet().iterator().next());
        assertTrue(order, order.contains("粤B·D10101") && order.contains("不计免赔服务"));
    }

    @Test
    public void aCityChosenInTheParkListBecomesTheHomesCity() throws Exception {
        HomeTest.addSeed(server, "cities", "id", "2", "cityName", "广州市", "lat", 23.129, "lng", 113.264, "radiusKm", 60.0);
        HomeTest.addSeed(server, "parks", "id", "21", "cityId", "2", "name", "天河停车场", "address", "天河路385号",
                "lat", 23.132, "lng", 113.322, "parktype", 1, "radius", 300.0);
        Object car = HomeTest.addSeed(server, "cars", "id", "201", "sn", "EV0000201", "plate", "粤A·D20201", "typeId", 1,
                "parkId", "21", "lat", 23.1321, "lng", 113.3221, "minutePrice", 0.25, "kmsPrice", 0.8);
        ((Map<String, Object>) field(server, "cars")).put("201", car);
        // Built with a controller instead of launch, so the home can be paused and resumed by hand
        // around the park-list visit.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> markers(home.get()).size() == 6);
        home.get().findViewById(R.id.rl_adress).performClick();
        home.pause();
        CityCarParkActivity parks = next(CityCarParkActivity.class);
        settle();
        // The first toolbar menu item shows the current city, which is the default city before the
        // picker is used.
        MenuItem city = parks.toolbar.getMenu().getItem(0);
        assertEquals("深圳市", city.getTitle().toString());
        // The item is clicked through its view inside the toolbar's ActionMenuView, as a user tap
        // would be, and this opens the picker fragment.
        for (int i = 0; i < parks.toolbar.getChildCount(); i++) {
            if (parks.toolbar.getChildAt(i) instanceof ActionMenuView) {
                ((ActionMenuView) parks.toolbar.getChildAt(i)).getChildAt(0).performClick();
            }
        }
        await(() -> parks.getSupportFragmentManager().getFragments().size() > 0);
        View picker = parks.getSupportFragmentManager().getFragments().get(0).getView();
        ((CityPickerView) picker.findViewById(R.id.city_picker)).setSelected("广州市");
        picker.findViewById(R.id.tv_confirm).performClick();
        ListView list = parks.findViewById(R.id.lv_city_car_park);
        // The park list now holds the new city's one park, and the menu title follows the choice.
        await(() -> list.getCount() == 1);
        assertEquals("广州市", city.getTitle().toString());
        // Pausing and resuming through Instrumentation runs the screen's lifecycle callbacks,
        // which are needed here because this screen has no controller.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(parks);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(parks);   // the list reloads for the city picked
        settle();
        // Choosing the park finishes the list screen, which hands control back to the paused home.
        list.performItemClick(null, 0, 0);
        assertTrue(parks.isFinishing());
        home.resume();
        // After resuming, the home shows only the new city's car and park area. The marker sits at
        // the car's latitude and the map centres on the park's longitude.
        await(() -> markers(home.get()).size() == 1 && areas(home.get()) == 1);
        assertEquals(23.1321, markers(home.get()).get(0).getPosition().latitude, 1e-9);
        assertEquals(113.322, HomeTest.map(home.get()).getMapStatus().target.longitude, 1e-9);
    }

    // ---- rules ----

    @Test
    public void rentingBeforeTheFirstFixSaysSoAndLeavesNoLoadingDialog() throws Exception {
        signIn("13800138000");
        MainActivity main = launch(MainActivity.class);
        await(() -> markers(main).size() == 6);
        // Clearing the last fix means the rental tap finds no location at all.
        BaseApplication.lastLocation = null;
        main.findViewById(R.id.tv_rental_car).performClick();
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        // Whatever dialog was opened last must not be left showing after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backFirstHidesTheCarCardThenAsksForASecondPress() throws Exception {
        signIn("13800138000");
        MainActivity main = openCarCard();
        // The first back press only hides the car card, and the panel is stepped until it is
        // hidden.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        slideTo(main, SlidingUpPanelLayout.PanelState.HIDDEN);
        // The second press toasts and does not finish the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theAdvertIconReopensTheAdvertPopup() throws Exception {
        // One advert is seeded, so the home shows exactly one popup at launch.
        HomeTest.addSeed(server, "adverts", "imagesType", "2", "imagesPath", "static/fee.html", "imglink", "");
        MainActivity main = launch(MainActivity.class);
        await(() -> HomeTest.popups(main) == 1);
        // Every advert dialog is dismissed, so the popup the icon reopens is counted from zero.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdversimentDialog) ((AdversimentDialog) f).dismiss();
        }
        main.findViewById(R.id.iv_activities).performClick();
        await(() -> HomeTest.popups(main) == 1);
    }

    @Test
    public void aRefusedTimeRentalLeadsWhereItsCodeSays() throws Exception {
        signIn("13800138000");   // not a member
        openCarCard().findViewById(R.id.btn_rental_car).performClick();
        // The non-member's refusal dialog leads through its left button to MemberPayActivity.
        HomeTest.dialog(this).findViewById(R.id.btn_left).performClick();
        assertEquals(MemberPayActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("13900139000");
        openCarCard().findViewById(R.id.btn_rental_car).performClick();
        // The second user is refused too, but the same button leads to EvAccountActivity instead.
        HomeTest.dialog(this).findViewById(R.id.btn_left).performClick();
        assertEquals(EvAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSignedOutUserIsSentToLogin() {
        // No one is signed in here, so the rental tap starts LoginActivity.
        MainActivity main = launch(MainActivity.class);
        await(() -> markers(main).size() == 6);
        main.findViewById(R.id.tv_rental_car).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Launches the home, waits for the seeded markers, taps rental and waits until the card's
     * insurance switch exists. It then steps the panel to collapsed.
     */
    private MainActivity openCarCard() {
        MainActivity main = launch(MainActivity.class);
        await(() -> markers(main).size() == 6);
        main.findViewById(R.id.tv_rental_car).performClick();
        await(() -> main.findViewById(R.id.switch_driverInsurance) != null);
        slideTo(main, SlidingUpPanelLayout.PanelState.COLLAPSED);
        return main;
    }

    /** Lets the sliding panel move to the state; Robolectric draws no frames, so each step is taken as a frame would. */
    private void slideTo(MainActivity main, SlidingUpPanelLayout.PanelState state) {
        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        await(() -> {
            // computeScroll moves the panel's scroller on by one step, so each poll of await
            // advances it until it reaches the wanted state.
            panel.computeScroll();
            return panel.getPanelState() == state;
        });
    }
}
