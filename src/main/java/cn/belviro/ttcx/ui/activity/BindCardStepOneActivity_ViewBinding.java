/*
 * Attaches a debouncing click listener to ripple_next_step that calls clickNextStep on the
 * activity. The view is kept in viewNextStep only so that unbind can remove the listener; unbind
 * then nulls the view and the target. Because the lookup is required, a layout without that id
 * fails during binding, and a second unbind throws because the target is already null.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class BindCardStepOneActivity_ViewBinding<T extends BindCardStepOneActivity> implements Unbinder {
    protected T target;

    private View viewNextStep;

    @UiThread
    public BindCardStepOneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // No activity field is filled here, since clickNextStep takes no parameter and the view is
        // only needed for its listener.
        View view = Utils.findRequiredView(source, R.id.ripple_next_step, "method 'clickNextStep'");
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNextStep();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewNextStep.setOnClickListener(null);
        viewNextStep = null;

        this.target = null;
    }
}
