/*
 * Wires the BageCoinActivity layout into the activity: the constructor looks up each view in
 * source and assigns it to the matching activity field. It routes clicks on six views to
 * onViewClicked through DebouncingOnClickListener. Every lookup is a required one, so a missing id
 * or wrong view type fails during binding, with the description string in the error. The clicked
 * views are also kept in private fields so that unbind can detach their listeners; unbind then
 * nulls all the activity's bound fields and the target, and a second call throws.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class BageCoinActivity_ViewBinding<T extends BageCoinActivity> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is held here so that unbind can remove its listener. tv_record has no
     * field in the activity, so viewRecord is the only reference to it.
     */
    private View viewLeftButton;
    private View viewWeixinPay;
    private View viewAlipayPay;
    private View viewPay;
    private View viewProtocol;
    private View viewRecord;

    @UiThread
    public BageCoinActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Views that are both a field and a click target are looked up once with findRequiredView,
        // cast with castView for the field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'ivLeftButton' and method 'onViewClicked'");
        target.ivLeftButton = Utils.castView(view, R.id.iv_left_button, "field 'ivLeftButton'", ImageView.class);
        viewLeftButton = view;
        // The debouncing listener drops further clicks until the main thread re-enables clicks, on
        // top of the activity's own isDuplicateClick check. Every listener here forwards the
        // clicked view, so onViewClicked can tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only need a field use findRequiredViewAsType, which does the lookup and the
        // typed cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightButton = Utils.findRequiredViewAsType(source, R.id.iv_right_button, "field 'ivRightButton'", ImageView.class);
        target.tvBageCoin = Utils.findRequiredViewAsType(source, R.id.tv_bage_coin, "field 'tvBageCoin'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivWeixinCheck = Utils.findRequiredViewAsType(source, R.id.iv_weixin_check, "field 'ivWeixinCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_weixin_pay, "field 'llWeixinPay' and method 'onViewClicked'");
        target.llWeixinPay = Utils.castView(view, R.id.ll_weixin_pay, "field 'llWeixinPay'", LinearLayout.class);
        viewWeixinPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay_pay, "field 'llAlipayPay' and method 'onViewClicked'");
        target.llAlipayPay = Utils.castView(view, R.id.ll_alipay_pay, "field 'llAlipayPay'", LinearLayout.class);
        viewAlipayPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the click is bound for tv_record; its description names just the method, because
        // there is no field to fill.
        view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so calling it twice throws instead of
        // failing on the listener fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeftButton = null;
        target.tvTitle = null;
        target.ivRightButton = null;
        target.tvBageCoin = null;
        target.recyclerView = null;
        target.ivWeixinCheck = null;
        target.llWeixinPay = null;
        target.ivAlipayCheck = null;
        target.llAlipayPay = null;
        target.tvPay = null;
        target.tvProtocol = null;

        // Listeners are removed before the references are dropped, so the views can no longer call
        // onViewClicked on the released activity.
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
        viewWeixinPay.setOnClickListener(null);
        viewWeixinPay = null;
        viewAlipayPay.setOnClickListener(null);
        viewAlipayPay = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;

        this.target = null;
    }
}
