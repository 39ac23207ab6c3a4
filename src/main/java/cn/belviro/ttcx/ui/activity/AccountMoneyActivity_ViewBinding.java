/*
 * Wires AccountMoneyActivity's annotated fields and click handler to the views inside source. The
 * constructor looks up each required view by id and casts it into the matching target field. For
 * the four clickable ids it attaches a ButterKnife debouncing listener that forwards to
 * target.onViewClicked. unbind reverses all of this and drops the target.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class AccountMoneyActivity_ViewBinding<T extends AccountMoneyActivity> implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the listeners, including the one on tv_record, which has no field
     * on the activity.
     */
    private View viewIvLeftButton;
    private View viewTvCharge;
    private View viewTvWithdraw;
    private View viewTvRecord;

    @UiThread
    public AccountMoneyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks the id, so a layout
        // that drops a view breaks binding at creation rather than later.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'ivLeftButton' and method 'onViewClicked'");
        target.ivLeftButton = Utils.castView(view, R.id.iv_left_button, "field 'ivLeftButton'", ImageView.class);
        viewIvLeftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // ivRightButton is bound as a field only and gets no click listener here.
        target.ivRightButton = Utils.findRequiredViewAsType(source, R.id.iv_right_button, "field 'ivRightButton'", ImageView.class);
        target.tvBageCoin = Utils.findRequiredViewAsType(source, R.id.tv_bage_coin, "field 'tvBageCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
        target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
        viewTvCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        viewTvWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_record is bound for its click only, so just the listener holder is set.
        view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
        viewTvRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since by then the fields below are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeftButton = null;
        target.tvTitle = null;
        target.ivRightButton = null;
        target.tvBageCoin = null;
        target.tvCharge = null;
        target.tvWithdraw = null;

        // Listeners are cleared before the references are dropped, so the views stop calling into
        // the released activity.
        viewIvLeftButton.setOnClickListener(null);
        viewIvLeftButton = null;
        viewTvCharge.setOnClickListener(null);
        viewTvCharge = null;
        viewTvWithdraw.setOnClickListener(null);
        viewTvWithdraw = null;
        viewTvRecord.setOnClickListener(null);
        viewTvRecord = null;
        this.target = null;
    }
}
