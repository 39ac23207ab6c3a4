/*
 * Base class for Robolectric tests run with a paused main looper. Each test gets a new local
 * server, with the app's base URL and HTTP proxy aimed at it and the app's static state reset by
 * reflection. After the test, pending work is drained and the request queue, event subscribers and
 * screen list are emptied. Helpers let tests open screens, push the paused looper forward while
 * real network threads run, and talk to the server over plain HTTP.
 */
package cn.belviro.ttcx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalleria.library.manager.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.belviro.ttcx.config.AppState;
import cn.belviro.ttcx.prefs.AgreementPrefs;
import cn.belviro.ttcx.prefs.AreaPrefs;
import cn.belviro.ttcx.ui.activity.BageCoinActivity;
import cn.belviro.ttcx.ui.activity.ChargeMoneyActivity;
import cn.belviro.ttcx.ui.activity.MemberPayActivity;
import cn.belviro.ttcx.utils.AppUtil;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import commonlibrary.bean.LoginedBean;
import commonlibrary.application.BaseApplication;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: a fresh replacement server for each test, the app pointed at it, and the
 * host's moves (start a screen, let the main thread and the network run, sign a user in).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppCase {
    protected BackendServer server;

    @Before
    public void startServer() {
        // server.port() reports the port it actually listens on, which base() and the proxy
        // settings read back.
        server = BackendServer.start(0);
        System.setProperty("rental.baseUrl", base());
        // the hosts the code names for pictures and pages are reached through this server, which answers by path
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /**
     * Robolectric keeps the app's classes from test to test, so what the app keeps in statics (its
     * preferences, first opened with an earlier test's app: the signed-in user, the city, the
     * accepted agreement, the return areas; the city and place; the double-tap guard) is set back
     * to a fresh start's.
     */
    @Before
    public void freshStatics() throws Exception {
        for (Class<?> prefs : new Class<?>[]{UserPrefs.class, AreaPrefs.class, AgreementPrefs.class}) {
            // UserPrefs names its static field prefs and the other two name it preferences;
            // clearing it first makes init build a new one against this test's application.
            Field f = prefs.getDeclaredField(prefs == UserPrefs.class ? "prefs" : "preferences");
            f.setAccessible(true);
            f.set(null, null);
            prefs.getMethod("init", Context.class).invoke(null, RuntimeEnvironment.getApplication());
        }
        AppState.cityId = "";
        AppState.cityName = "";
        AppState.settleCount = 0;
        AppState.currentLocation = null;
        BaseApplication.lastLocation = null;
        forgetTaps();
        // Payment succeeds only in tests that ask for it, such as becomePayingMember.
        PayTask.setPaidForTest(false);
        // Location and spinner overrides that some tests set are cleared so they cannot leak into
        // the next test.
        System.clearProperty("rental.lat");
        System.clearProperty("rental.lng");
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** FileProvider keeps the storage roots it read in a static cache; each test has its own storage. */
    @Before
    public void forgetStorageRoots() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Runs what the test left queued (ButterKnife takes taps again only once its posted runnable
     * ran), then ends what would reach the next test: requests in flight, whose late replies would
     * be handed to its screens, the test's screens still subscribed to the app's events and kept
     * in the open-screen list, and the server.
     */
    @After
    public void endTheTest() throws Exception {
        idle();
        RequestQueue queue = (RequestQueue) field(RequestManager.getInstance(), "queue");
        // Cancelled requests have their late replies dropped by Volley instead of delivered; stop
        // then ends the queue's threads.
        queue.cancelAll(request -> true);
        queue.stop();
        ((List<?>) field(EventBus.getDefault(), "subscribers")).clear();
        ((List<?>) field(AppManager.getInstance(), "activities")).clear();
        server.stop();
    }

    /** Reads a field the app, the replacement server or a stand-in keeps to itself. */
    static Object field(Object owner, String name) {
        try {
            // Walks up the superclass chain, so a private field declared in a parent is found; the
            // first match by name wins, nearest class first.
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(owner);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // A name found on no class is a test bug and fails loudly.
        throw new IllegalArgumentException(name);
    }

    private static void forgetTaps() {
        try {
            // With the last tap recorded at time zero, any tap now falls outside the guard's
            // one-second window.
            for (String name : new String[]{"lastTapKey", "lastTapTime"}) {
                Field f = AppUtil.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Starts the screen; the taps on earlier screens are long past for a user who reaches it, so the
     * app's one-second double-tap guard (kept in statics, on the test's sped-up clock) takes the next.
     */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        forgetTaps();
        // setClass makes even an intent captured from the app start exactly the requested type.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup runs create, start, resume and makes the activity visible, so its views are laid
        // out and clickable on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main thread and the requests run until the condition holds (10 s at most). */
    protected void await(BooleanSupplier condition) {
        // The deadline is in wall-clock time because requests run on real threads; only the main
        // looper is paused.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the paused looper 50 ms forward, then sleeps 20 ms so network
            // threads can post their replies.
            idle();
            sleep(20);
        }
        // One more idle after the condition holds lets follow-up work posted by the same reply run
        // too.
        idle();
    }

    /** Lets the main thread and any request in flight run for a while. */
    protected void settle() {
        // A fixed 25 rounds, at least half a second of real sleep, for tests that need time to
        // pass but have no condition to wait on.
        for (int i = 0; i < 25; i++) {
            idle();
            sleep(20);
        }
    }

    protected void idle() {
        // Moves the paused main looper's clock 50 ms forward and runs everything due by then,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the app asked for (the first started one of this type), as Android would. */
    protected <T extends Activity> T next(Class<T> type) {
        // Intents of other types are read and discarded; each call consumes the queue up to the
        // match, so a later next cannot see them.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return launch(type, intent);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Scrolls a pull-to-refresh list to its end and pulls it up as a finger would: the list asks for its next page. */
    protected void pullUp(PullToRefreshBase<?> refresh) {
        if (refresh.getRefreshableView() instanceof AbsListView) {
            AbsListView list = (AbsListView) refresh.getRefreshableView();
            // Moves to the last row first so the pull starts from the load-more end.
            list.setSelection(list.getCount() - 1);
        }
        idle();
        long t = SystemClock.uptimeMillis();
        // The touch starts at 80% of the height and moves up by 150 dp scaled by density; the four
        // events sit at y, y − dy/2, y − dy, then y − dy for the lift.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() * 0.8f, dy = 150 * refresh.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart from the same down time, so they form one continuous gesture.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, y - dy * Math.min(i, 2) / 2, 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Signs the user of this phone in as the login screen would, and keeps it where the app does. */
    protected LoginedBean signIn(String phone) throws Exception {
        // Asks for a code, then logs in with it as the password, straight over HTTP with no screen
        // involved.
        post("longhai/customer/sendValidateCode", "phone=" + phone + "&type=5&isSend=1");
        String code = smsCode(phone);
        LoginedBean bean = new Gson().fromJson(post("longhai/customer/login",
                "username=" + phone + "&password=" + code), LoginedBean.class);
        // Saving the parsed reply is what makes the app treat this user as signed in.
        UserPrefs.saveLoginedUser(bean);
        return bean;
    }

    /**
     * Signs the user of this phone in and makes it a paying member through the app's screens: with billing set paid,
     * it buys the membership (MemberPayActivity) and recharges 200 yuan, with 30 of gift money (ChargeMoneyActivity),
     * by Alipay; then the provider's notices of those payments, which only a test sends, reach the server.
     */
    @SuppressWarnings("unchecked")
    protected LoginedBean becomePayingMember(String phone) throws Exception {
        LoginedBean user = signIn(phone);
        // The user record before paying, used to prove that the screens' payments alone change
        // nothing.
        String before = post("longhai/customer/findUser", "id=" + user.getData().getId());
        PayTask.setPaidForTest(true);
        for (Class<? extends BageCoinActivity> screen : List.of(MemberPayActivity.class, ChargeMoneyActivity.class)) {
            BageCoinActivity pay = launch(screen);
            RecyclerView offers = pay.findViewById(R.id.recyclerView);
            await(() -> offers.getChildCount() > 0);
            // Taps the second offer, or the only one when the list has a single child.
            offers.getChildAt(Math.min(1, offers.getChildCount() - 1)).performClick();   // the fee, or the 200 yuan offer
            idle();
            pay.findViewById(R.id.ll_alipay_pay).performClick();
            idle();
            // Resetting toasts makes the wait below see only this payment's success toast.
            ShadowToast.reset();
            pay.findViewById(R.id.tv_pay).performClick();
            await(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("nothing counts before the provider's notice", before,
                post("longhai/customer/findUser", "id=" + user.getData().getId()));
        // Iterates a copy of the server's recorded payments, keyed by order number, and confirms
        // each with its own amount; data fails the test unless the reply's code is 10000.
        for (Map.Entry<String, ?> p : new ArrayList<>(((Map<String, ?>) field(server, "payments")).entrySet())) {
            data(post("longhai/consumption/payNotify", "orderSn=" + p.getKey() + "&amount=" + field(p.getValue(), "amount") + "&paid=true"));
        }
        return user;
    }

    /** The code in the last SMS the server sent to this phone. */
    protected String smsCode(String phone) {
        // Takes the first run of four or more digits in the message, or null when it has none.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{4,}").matcher(server.lastSms(phone));
        return m.find() ? m.group() : null;
    }

    /** A form POST to the replacement server, as the app's requests are sent. */
    protected String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        // setDoOutput turns the request into a POST with the form as its body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A non-2xx status makes getInputStream throw, so a refused request fails the test as an
        // exception.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The data of a reply the server accepted. */
    protected static JsonObject data(String reply) {
        JsonObject o = new JsonParser().parse(reply).getAsJsonObject();
        // The whole reply is the assertion message, so a failure shows what the server said.
        assertEquals(o.toString(), "10000", o.get("code").getAsString());
        // null when data is missing or is not an object, for example an array or a string.
        return o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : null;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Types into a text field, or into the first child of a layout that wraps one. */
    protected static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        ((TextView) (v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(0) : v)).setText(text);
    }

    protected static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
