/*
 * Binds the order payment screen's views into OrderPayActivity fields. llCoupon and tvPay also get
 * debouncing click listeners that pass the clicked view to target.onViewClicked. Those two views
 * are kept in private fields so unbind can detach their listeners. unbind clears every field and
 * target, so it works once and throws if called again.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

/**
 * Binds the bill's views and sends coupon and pay clicks to onViewClicked; unbind undoes both.
 */
public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
    /**
     * Held until unbind, then set to null, which makes a repeated unbind throw.
     */
    protected T target;

    /**
     * The two views with listeners, kept so unbind can remove the listeners after the target
     * fields are nulled.
     */
    private View viewLlCoupon;
    private View viewTvPay;

    @UiThread
    public OrderPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every view here is required: a missing id throws at bind time with the field name in the
        // message.
        target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", ExpandableListView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
        // Found once and used for both the field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        viewLlCoupon = view;
        // A repeat click arriving before the previous one is handled is dropped; the shared
        // onViewClicked receives the clicked view to tell coupon from pay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvActuallyPay = Utils.findRequiredViewAsType(source, R.id.tv_actually_pay, "field 'tvActuallyPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        target.tvReducedInfo = Utils.findRequiredViewAsType(source, R.id.tv_reduced_info, "field 'tvReducedInfo'", TextView.class);
        // Only the checkbox reference is bound here; no change listener is attached to it.
        target.cbBusinessPay = Utils.findRequiredViewAsType(source, R.id.cb_business_pay, "field 'cbBusinessPay'", CheckBox.class);
        target.llBusinessUser = Utils.findRequiredViewAsType(source, R.id.ll_business_user, "field 'llBusinessUser'", LinearLayout.class);
        target.tvDefaultAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_account_title, "field 'tvDefaultAccountTitle'", TextView.class);
        target.tvDefaultAccount = Utils.findRequiredViewAsType(source, R.id.tv_default_account, "field 'tvDefaultAccount'", TextView.class);
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time fails rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Lets the views be released while target lives on; target must not use these fields after
        // unbind.
        target.expandList = null;
        target.tvCouponPrice = null;
        target.tvCouponTitle = null;
        target.llCoupon = null;
        target.tvActuallyPay = null;
        target.tvPay = null;
        target.tvTotalCost = null;
        target.tvReducedInfo = null;
        target.cbBusinessPay = null;
        target.llBusinessUser = null;
        target.tvDefaultAccountTitle = null;
        target.tvDefaultAccount = null;
        target.llAccount = null;

        // Listeners are removed because they hold target.
        viewLlCoupon.setOnClickListener(null);
        viewLlCoupon = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;

        // Cleared last, so a later unbind hits the check above.
        this.target = null;
    }
}
