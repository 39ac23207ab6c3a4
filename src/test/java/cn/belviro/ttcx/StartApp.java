/*
 * Starts a BackendServer, points the app's rental.baseUrl and the JVM's HTTP proxy at the port it
 * reports, grants every requested permission and launches the package's launcher intent under
 * Robolectric. run then follows the chain of started activities, each built through start, until a
 * NewMainActivity shows or 30 seconds pass. The visible texts of the final window are gathered by
 * the recursive texts walk and printed. Its decor view is then drawn into a bitmap that is saved
 * as target/screen.png.
 */
package cn.belviro.ttcx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.belviro.ttcx.ui.activity.NewMainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: starts the replacement server, launches the launcher activity under Robolectric as
 * Android would (each started activity is created in turn), runs to the home screen, prints the
 * screen shown with its visible texts and writes its picture to target/screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("rental.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        // the hosts the code names for pictures and pages are reached through the server, which answers by path
        System.setProperty("http.proxyHost", "127.0.0.1");
        // These are the JVM's standard proxy properties, so they are set before the launch, ahead
        // of the app's first connection.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The launch intent names the launcher activity's component explicitly, which start needs
        // in order to load the class by name.
        Activity shown = run(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()), NewMainActivity.class, 30);
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        texts(shown.getWindow().getDecorView(), texts);
        System.out.println("Texts: " + texts);
        View root = shown.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which a window that was never laid out
        // reports, so each side is at least 1 pixel and such a picture is blank.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        server.stop();
    }

    /** Starts the intent's activity and follows each activity it starts until `until` shows. */
    static Activity run(Intent intent, Class<? extends Activity> until, int seconds) throws Exception {
        Activity shown = start(intent);
        // The long factor keeps seconds * 1000 from overflowing int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!until.isInstance(shown) && System.currentTimeMillis() < end) {
            // Each pass advances the main looper's clock by 200 ms so posted and delayed work
            // runs, sleeps 50 ms of real time so other threads can deliver, and then takes at most
            // one recorded start. If the deadline passes first, the last activity started is
            // returned without failing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                shown = start(next);
            }
        }
        // A last second of looper time lets the final screen finish its posted work before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shown;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // An intent without an explicit component gives null here and fails.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE hides its whole subtree, empty
     * texts are skipped, and TextView subclasses such as buttons and edit fields count too.
     */
    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
