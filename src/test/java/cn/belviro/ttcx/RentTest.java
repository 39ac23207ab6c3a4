package cn.belviro.ttcx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.belviro.ttcx.ui.activity.NewMainActivity;
import cn.belviro.ttcx.ui.activity.OrderLineActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RentTest extends AppCase {

    @Test
    public void rentFromTheHomeMapOpenReturnPayAndFindItInTheHistory() throws Exception {
        System.setProperty("rental.lat", "22.5412");
        System.setProperty("rental.lng", "114.0590");
        signIn("13800138000");
        NewMainActivity home = launch(NewMainActivity.class);
        settle();
        home.findViewById(R.id.ll_start).performClick();
        settle();
        home.findViewById(R.id.ll_start).performClick();
        settle();
        Dialog ok = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + ok);
        ok.findViewById(R.id.btn_left).performClick();
        Intent next = nextStarted();
        System.out.println("NEXT " + next);
    }
}
