/*
 * Coupon screen that leaves fragment handling to BaseFragmentGroupActivity. For every tab index it
 * returns CouponListFragment with no arguments and puts it in the fl_content container. onCreate
 * sets the layout, binds the views and sets the title text. The options menu inflates an exchange
 * item that opens ExchangeCouponActivity, and any other item goes to the base class.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseFragmentGroupActivity;
import cn.belviro.ttcx.fragment.CouponListFragment;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseFragmentGroupActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected void onInitFragments() {
        loadFragments(R.id.fl_content);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int currentTabIndex) {
        // Every tab index maps to the same fragment class.
        return CouponListFragment.class;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_content;
    }

    @Override
    protected Bundle getFragmentArguments(int currentTabIndex) {
        // Null means the fragment gets no argument bundle.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_layout);
        ButterKnife.bind(this);
        setTitleText("优惠券");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.exchange_coupon, menu);
        // Returns the base class result so its own menu handling still applies after the exchange
        // item is added.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_exchange_coupon) {
            gotoActivity(ExchangeCouponActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
