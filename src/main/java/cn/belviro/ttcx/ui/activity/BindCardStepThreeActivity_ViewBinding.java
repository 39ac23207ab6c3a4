/*
 * Wires BindCardStepThreeActivity's ripple_complete view to its complete method through a
 * debouncing click listener. The view is kept so unbind can detach the listener and then drop the
 * target.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

/**
 * Binds BindCardStepThreeActivity's complete button; unbind detaches its listener.
 */
public class BindCardStepThreeActivity_ViewBinding<T extends BindCardStepThreeActivity> implements Unbinder {
    protected T target;

    private View viewRippleComplete;

    @UiThread
    public BindCardStepThreeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks ripple_complete, naming the 'complete'
        // method in its message, so a renamed id fails at bind time.
        view = Utils.findRequiredView(source, R.id.ripple_complete, "method 'complete'");
        viewRippleComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.complete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one clears the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewRippleComplete.setOnClickListener(null);
        viewRippleComplete = null;

        this.target = null;
    }
}
