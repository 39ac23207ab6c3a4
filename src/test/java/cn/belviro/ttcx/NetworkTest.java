/*
 * Drives screens against a network that fails in two ways and checks the toast each failure
 * becomes. It then saves a user id the server rejects and checks that the resulting dialog logs
 * the user out, finishes the open screens and starts the sign-in screen. Finally it sends a log
 * file and reads it back from the server. The base URL comes from a system property that must be
 * set before a screen is launched. The launch, await and nextStarted helpers of AppCase run the
 * main thread and collect the intents the app starts.
 */
package cn.belviro.ttcx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.belviro.ttcx.ui.activity.AboutUsActivity;
import cn.belviro.ttcx.ui.activity.BageCoinActivity;
import cn.belviro.ttcx.ui.activity.ChargeDetailActivity;
import cn.belviro.ttcx.ui.activity.LogActivity;
import cn.belviro.ttcx.ui.activity.LoginActivity;
import commonlibrary.bean.LoginedBean;
import commonlibrary.config2.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The network foundation: errors, the expired-session code and uploads reach the screens and the server
 * (a reply's bean reaching a screen is in every other test).
 */
public class NetworkTest extends AppCase {

    @Test
    public void unreachableServerAndServerErrorReachTheScreenAsText() throws Exception {
        // Binds a free loopback port and closes the socket at once, so nothing listens there and a
        // connection is refused; this gives the unreachable case without any outside host.
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // Set before launch so the screen's first request already goes to the closed port.
        System.setProperty("rental.baseUrl", "http://127.0.0.1:" + closed + "/");
        launch(BageCoinActivity.class);
        await(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        // A failed request must also close the loading dialog, not only show the toast.
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());

        // A second server on another free port answers every path with status 500 and the valid
        // body "{}", so the error text comes from the status alone.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> {
            byte[] body = "{}".getBytes();
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        failing.start();
        try {
            System.setProperty("rental.baseUrl", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
            launch(BageCoinActivity.class);
            await(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void code1001AsksToSignInAgainAndClosesTheScreens() throws Exception {
        // a session the server no longer knows
        UserPrefs.saveLoginedUser(new Gson().fromJson("{\"data\":{\"id\":\"99999\"}}", LoginedBean.class));
        // Two screens are launched so that the test can check every open screen is finished, not
        // only the last one.
        Activity about = launch(AboutUsActivity.class);
        Activity records = launch(ChargeDetailActivity.class);
        // Waits on the dialog's type, because a progress dialog can be the latest one before the
        // reply is handled.
        await(() -> ShadowDialog.getLatestDialog() instanceof commonlibrary.dialog.CommonDialog);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("您的登录信息已失效，请重新登录", ((TextView) expired.findViewById(R.id.tv_content)).getText().toString());

        // Confirming must clear the saved login and start an intent that carries force_login
        // inside its "data" bundle.
        expired.findViewById(R.id.btn_right).performClick();
        assertFalse(UserPrefs.isLoggedIn());
        Intent login = nextStarted();
        assertTrue(login.getBundleExtra("data").getBoolean("force_login"));
        assertTrue(about.isFinishing() && records.isFinishing());
        // The intent is resolved through the package manager rather than read from its component,
        // so an implicit intent that maps to LoginActivity also passes.
        assertEquals(LoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(login, 0).activityInfo.name);
    }

    @Test
    public void theLogUploadArrivesWithItsFile() throws Exception {
        // The log is written before the screen launches, so the screen has content to send.
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wsm.log");
        Files.write(log.toPath(), "crash at start\n".getBytes("UTF-8"));
        LogActivity screen = launch(LogActivity.class);
        // Snapshot taken after launch; the upload is compared against these bytes.
        byte[] sent = Files.readAllBytes(log.toPath());
        screen.findViewById(R.id.log_send).performClick();
        TextView shown = screen.findViewById(R.id.logtext);
        // The reply shows the server's storage path in a relativePath field, which the screen
        // prints in its text view.
        Pattern stored = Pattern.compile("\"relativePath\":\"([^\"]+)\"");
        await(() -> {
            // Each poll taps refresh so the text view reloads and can show the reply.
            screen.findViewById(R.id.log_refresh).performClick();
            return stored.matcher(shown.getText()).find();
        });
        Matcher path = stored.matcher(shown.getText());
        path.find();
        // The stored file must begin with exactly the bytes sent; a longer file still passes, so
        // later lines added to the log do not break it, and a failure prints what was kept.
        try (InputStream in = new URL(base() + path.group(1)).openStream()) {
            byte[] kept = in.readAllBytes();
            assertTrue(new String(kept, "UTF-8"), kept.length >= sent.length
                    && Arrays.equals(sent, Arrays.copyOf(kept, sent.length)));
        }
    }
}
