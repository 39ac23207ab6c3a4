package cn.belviro.ttcx;

import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.belviro.ttcx.ui.activity.LoadingActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppCase {

    @Test
    public void appStartsFromItsManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        LoadingActivity loading = launch(LoadingActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        View content = loading.findViewById(android.R.id.content);
        assertNotNull(content);
        assertTrue(((android.view.ViewGroup) content).getChildCount() > 0);
    }
}
