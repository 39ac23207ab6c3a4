/*
 * Binds the views of a payment-method dialog into the target's fields and routes the back icon and
 * the confirm button to the target's click handler, using ButterKnife helpers. The constructor
 * takes the dialog's root view as source, and each lookup throws with the field's name if the id
 * is missing. unbind reverses this: it nulls each field it set, detaches both click listeners and
 * drops the target, so it can run only once.
 */
package cn.belviro.ttcx.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class SelectPayDialog_ViewBinding<T extends SelectPayDialog> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners installed here.
     */
    private View payBackView;
    private View confirmView;

    @UiThread
    public SelectPayDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View payBack = Utils.findRequiredView(source, R.id.iv_pay_back, "field 'ivPayBack' and method 'onViewClicked'");
        target.ivPayBack = Utils.castView(payBack, R.id.iv_pay_back, "field 'ivPayBack'", ImageView.class);
        this.payBackView = payBack;
        // This debounced listener forwards to the target's shared onViewClicked, which must tell
        // the back icon and the confirm button apart by view id.
        payBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lltPlatform = Utils.findRequiredViewAsType(source, R.id.llt_platform, "field 'lltPlatform'", LinearLayout.class);
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");

        View confirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(confirm, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        this.confirmView = confirm;
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
        target.cbWeixin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
        target.cbFriendPay = Utils.findRequiredViewAsType(source, R.id.cb_friend_pay, "field 'cbFriendPay'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivPayBack = null;
        target.lltPlatform = null;
        target.viewBg = null;
        target.btnConfirm = null;
        target.cbAlipay = null;
        target.cbWeixin = null;
        target.cbFriendPay = null;

        // Clearing the listeners stops the views from calling into the target after it has been
        // unbound.
        this.payBackView.setOnClickListener(null);
        this.payBackView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;

        this.target = null;
    }
}
