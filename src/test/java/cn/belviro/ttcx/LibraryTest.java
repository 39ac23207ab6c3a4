/*
 * Exercises the shared list and dialog code through real screens. One test fills the server with
 * enough payment records for two pages, then pulls the charge list up until the server has no
 * more. The other clicks each button of three dialog classes on a fresh show and checks that the
 * callbacks run in click order and that every click closes the dialog.
 */
package cn.belviro.ttcx;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.belviro.ttcx.ui.activity.AboutUsActivity;
import cn.belviro.ttcx.ui.activity.ChargeDetailActivity;
import cn.belviro.ttcx.widget.ConfirmDialog;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;
import commonlibrary.dialog.CommonDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The support code the screens rest on: paged lists and the dialogs' buttons. */
public class LibraryTest extends AppCase {

    @Test
    public void pullingUpLoadsTheNextPageUntilTheLast() throws Exception {
        String id = becomePayingMember("13800138000").getData().getId();
        // The bank details are posted before the twelve cash-back requests. The size check below
        // confirms the records span more than one page, rather than assuming it.
        post("longhai/customer/bankInfoSubmit", "customerId=" + id + "&name=" + enc("张三")
                + "&bankDeposit=" + enc("招商银行") + "&cardNo=6225880100000000");
        for (int i = 0; i < 12; i++) {
            post("longhai/customer/cashBackSubmit", "customerId=" + id + "&money=1");
        }
        int total = new Gson().fromJson(post("longhai/customer/morePayRecords", "id=" + id), JsonObject.class)
                .getAsJsonObject("data").getAsJsonArray("list").size();
        // The list shows ten rows per page, so a total between 11 and 20 means exactly one more
        // page after the first.
        assertTrue("two pages of records", total > 10 && total <= 20);
        ChargeDetailActivity screen = launch(ChargeDetailActivity.class);
        PullToRefreshListView refresh = screen.findViewById(R.id.lv_charge_detail);
        ListView list = refresh.getRefreshableView();
        await(() -> list.getCount() == 10);

        pullUp(refresh);
        await(() -> list.getCount() == total);

        // A third pull finds nothing more: the screen toasts and the row count stays at the total.
        pullUp(refresh);
        await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(total, list.getCount());
    }

    @Test
    public void eachDialogButtonRunsItsOwnCallbackAndCloses() {
        Activity screen = launch(AboutUsActivity.class);
        List<String> pressed = new ArrayList<>();

        CommonDialog order = new CommonDialog(screen);
        order.setLeftCallback(() -> pressed.add("left"));
        order.setRightCallback(() -> pressed.add("right"));
        // One dialog is shown again for each button, so every click must close it before the next
        // show.
        for (int button : new int[]{R.id.btn_left, R.id.btn_right}) {
            order.show();
            order.findViewById(button).performClick();
            assertFalse(order.isShowing());
        }

        ConfirmDialog confirm = new ConfirmDialog(screen, "删除？", "确定", "取消",
                () -> pressed.add("confirmed"), () -> pressed.add("cancelled"));
        for (int button : new int[]{R.id.btn_left, R.id.btn_right}) {
            confirm.show();
            confirm.findViewById(button).performClick();
            assertFalse(confirm.isShowing());
        }

        com.zalleria.library.dialog.CommonDialog common = new com.zalleria.library.dialog.CommonDialog(screen, null,
                "您的网络出现异常，是否进行网络设置", "确定", "重试", () -> pressed.add("positive"), () -> pressed.add("negative"));
        // Right is clicked first here. The expected list shows that right runs the positive
        // callback and left runs the negative one.
        for (int button : new int[]{R.id.btn_right, R.id.btn_left}) {
            common.show();
            common.findViewById(button).performClick();
            assertFalse(common.isShowing());
        }
        // One entry per click, in click order, shows that each button ran only its own callback,
        // exactly once.
        assertEquals(List.of("left", "right", "confirmed", "cancelled", "positive", "negative"), pressed);
    }
}
