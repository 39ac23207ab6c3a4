/*
 * Binds WithdrawReasonActivity's annotated view fields to the views in its layout, and routes
 * clicks on the apply button to onViewClicked through a debouncing listener. The constructor fills
 * every field and fails if a view id is missing or has the wrong type. unbind nulls the fields and
 * removes the click listener. It can run only once, because a second call finds target null and
 * throws.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

/**
 * 退会原因
 */
public class WithdrawReasonActivity_ViewBinding<T extends WithdrawReasonActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View viewApplyWithdraw;

    @UiThread
    public WithdrawReasonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etCancelReason = Utils.findRequiredViewAsType(source, R.id.et_cancel_reason, "field 'etCancelReason'", EditText.class);
        // Looked up as a plain View first, because it serves both the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_apply_withdraw, "field 'tvApplyWithdraw' and method 'onViewClicked'");
        target.tvApplyWithdraw = Utils.castView(view, R.id.tv_apply_withdraw, "field 'tvApplyWithdraw'", TextView.class);
        viewApplyWithdraw = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap opens one confirmation dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.cbTooLittle = Utils.findRequiredViewAsType(source, R.id.cb_too_little, "field 'cbTooLittle'", CheckBox.class);
        target.cbOutOfService = Utils.findRequiredViewAsType(source, R.id.cb_out_of_service, "field 'cbOutOfService'", CheckBox.class);
        target.cbNotConvenience = Utils.findRequiredViewAsType(source, R.id.cb_not_convenience, "field 'cbNotConvenience'", CheckBox.class);
        target.cbInInternship = Utils.findRequiredViewAsType(source, R.id.cb_in_internship, "field 'cbInInternship'", CheckBox.class);
        target.cbBadCondition = Utils.findRequiredViewAsType(source, R.id.cb_bad_condition, "field 'cbBadCondition'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.etCancelReason = null;
        target.tvApplyWithdraw = null;
        target.cbTooLittle = null;
        target.cbOutOfService = null;
        target.cbNotConvenience = null;
        target.cbInInternship = null;
        target.cbBadCondition = null;

        // Removing the listener drops its reference to the activity, and nulling the view ends
        // this binding's hold on the layout.
        viewApplyWithdraw.setOnClickListener(null);
        viewApplyWithdraw = null;

        this.target = null;
    }
}
