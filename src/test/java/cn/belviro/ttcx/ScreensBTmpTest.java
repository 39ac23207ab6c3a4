package cn.belviro.ttcx;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.belviro.ttcx.bean.CouponListBean;
import cn.belviro.ttcx.fragment.CouponListDialogFragment;
import cn.belviro.ttcx.ui.activity.*;
import commonlibrary.config2.UserPrefs;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class ScreensBTmpTest extends AppCase {
    @Test
    public void screens() throws Exception {
        String phone = "13600136000";
        post("longhai/customer/sendValidateCode", "phone=" + phone + "&type=5&isSend=1");
        String code = server.lastSms(phone).replaceAll("^\\D*(\\d{6}).*$", "$1");
        UserPrefs.saveLoginedUser(new com.google.gson.Gson().fromJson(post("longhai/customer/login", "username=" + phone + "&password=" + code), commonlibrary.bean.LoginedBean.class));
        String id = UserPrefs.getUserIdValue();
        post("longhai/coupon/exchange", "customerId=" + id + "&code=WELCOME10");
        WebsiteLetterActivity w = launch(WebsiteLetterActivity.class);
        settle();
        ListView letters = (ListView) w.findViewById(R.id.lv_letter);
        System.out.println("letters=" + letters.getCount() + " " + ((TextView) letters.getChildAt(0).findViewById(R.id.tv_content)).getText());
        CouponActivity c = launch(CouponActivity.class);
        settle();
        ListView lv = ((PullToRefreshListView) c.findViewById(R.id.lv_coupon)).getRefreshableView();
        System.out.println("coupons=" + lv.getCount() + " " + ((TextView) lv.getChildAt(0).findViewById(R.id.tv_coupon_item_money)).getText());
        post("longhai/coupon/exchange", "customerId=" + id + "&code=RENT20");
        org.robolectric.Robolectric.buildActivity(ExchangeCouponActivity.class).setup().get();
        commonlibrary.event.EventBus.getDefault().post(new cn.belviro.ttcx.bean.AccountBean(true));
        settle();
        System.out.println("coupons after=" + lv.getCount());

        CouponListBean bean = new com.google.gson.Gson().fromJson(post("longhai/coupon/list", "customerId=" + id), CouponListBean.class);
        CouponListDialogFragment dlg = new CouponListDialogFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("couponlistbean", bean);
        dlg.setArguments(args);
        TextView target = new TextView(c);
        dlg.setTargetView(target);
        final String[] picked = new String[1];
        dlg.setOnCouponSelectListener(d -> picked[0] = d.getMoney() + "/" + d.getId());
        dlg.show(c.getSupportFragmentManager(), "dialog");
        settle();
        dlg.getView().findViewById(R.id.tv_confirm).performClick();
        settle();
        System.out.println("picked=" + picked[0] + " target=" + target.getText());

        WebsiteLetterActivity w2 = launch(WebsiteLetterActivity.class);
        settle();
        org.robolectric.fakes.RoboMenuItem item = new org.robolectric.fakes.RoboMenuItem(1);
        w2.onOptionsItemSelected(item);
        settle();
    }
}
