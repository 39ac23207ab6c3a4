/*
 * Looks up every view DriverCarpoolActivity declares for its carpool form and assigns it to the
 * activity's field. It attaches debouncing click listeners to the destination, the three route
 * rows and the confirm button, all calling the one onViewClicked(View). The five clickable views
 * are also kept here privately, so unbind can detach their listeners after it has nulled the
 * activity's fields. The binding is built on the UI thread and unbound once, after which it holds
 * no reference to the activity.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.baidu.mapapi.map.MapView;

/**
 * Binds the driver carpool form and sends route, destination and confirm clicks to onViewClicked;
 * unbind undoes both.
 */
public class DriverCarpoolActivity_ViewBinding<T extends DriverCarpoolActivity> implements Unbinder {
    protected T target;

    /**
     * Own references to the clickable views, independent of the target's fields, which unbind
     * clears before it removes the listeners.
     */
    private View viewTvDestination;
    private View viewLlLineOne;
    private View viewLlLineTwo;
    private View viewLlLineThree;
    private View viewTvConfirm;

    @UiThread
    public DriverCarpoolActivity_ViewBinding(final T target, View source) {
        // The target is stored so unbind can reach it; the final parameter is what the anonymous
        // listeners capture.
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout change fails at bind time rather than later as a null.
        target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
        target.tvStartingPlace = Utils.findRequiredViewAsType(source, R.id.tv_starting_place, "field 'tvStartingPlace'", TextView.class);
        // Views that also carry a click handler are found once as a plain View and then cast, so
        // one View object serves both the field and the listener kept below.
        view = Utils.findRequiredView(source, R.id.tv_destination, "field 'tvDestination' and method 'onViewClicked'");
        target.tvDestination = Utils.castView(view, R.id.tv_destination, "field 'tvDestination'", TextView.class);
        viewTvDestination = view;
        // The debouncing listener ignores further debounced clicks until the re-enable it posts to
        // the main thread has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed on so onViewClicked can tell the five clickable views apart
                // by id.
                target.onViewClicked(v);
            }
        });
        // The three route rows bind the same way and all land in onViewClicked; only the view's id
        // there shows which row was tapped.
        view = Utils.findRequiredView(source, R.id.ll_line_one, "field 'llLineOne' and method 'onViewClicked'");
        target.llLineOne = Utils.castView(view, R.id.ll_line_one, "field 'llLineOne'", LinearLayout.class);
        viewLlLineOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_line_two, "field 'llLineTwo' and method 'onViewClicked'");
        target.llLineTwo = Utils.castView(view, R.id.ll_line_two, "field 'llLineTwo'", LinearLayout.class);
        viewLlLineTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_line_three, "field 'llLineThree' and method 'onViewClicked'");
        target.llLineThree = Utils.castView(view, R.id.ll_line_three, "field 'llLineThree'", LinearLayout.class);
        viewLlLineThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From llRouteLine to tvCarpoolTips the views are only assigned, with no listener, so
        // unbind has nothing to detach for them.
        target.llRouteLine = Utils.findRequiredViewAsType(source, R.id.ll_route_line, "field 'llRouteLine'", LinearLayout.class);
        target.tvHighWayOne = Utils.findRequiredViewAsType(source, R.id.tv_high_way_one, "field 'tvHighWayOne'", TextView.class);
        target.tvHighWayTwo = Utils.findRequiredViewAsType(source, R.id.tv_high_way_two, "field 'tvHighWayTwo'", TextView.class);
        target.tvHighWayThree = Utils.findRequiredViewAsType(source, R.id.tv_high_way_three, "field 'tvHighWayThree'", TextView.class);
        target.tvDurationOne = Utils.findRequiredViewAsType(source, R.id.tv_duration_one, "field 'tvDurationOne'", TextView.class);
        target.tvDurationTwo = Utils.findRequiredViewAsType(source, R.id.tv_duration_two, "field 'tvDurationTwo'", TextView.class);
        target.tvDurationThree = Utils.findRequiredViewAsType(source, R.id.tv_duration_three, "field 'tvDurationThree'", TextView.class);
        target.tvMileageOne = Utils.findRequiredViewAsType(source, R.id.tv_mileage_one, "field 'tvMileageOne'", TextView.class);
        target.tvMileageTwo = Utils.findRequiredViewAsType(source, R.id.tv_mileage_two, "field 'tvMileageTwo'", TextView.class);
        target.tvMileageThree = Utils.findRequiredViewAsType(source, R.id.tv_mileage_three, "field 'tvMileageThree'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSeats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tvSeats'", TextView.class);
        target.tvCarpoolTips = Utils.findRequiredViewAsType(source, R.id.tv_carpool_tips, "field 'tvCarpoolTips'", TextView.class);
        // Confirm is the last view bound; if any earlier lookup threw, none of the later fields or
        // listeners were set.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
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
        // Calling unbind twice throws, because the first call clears the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // With the activity's fields nulled, any later use of them fails as a null instead of
        // reaching views of a torn-down layout.
        target.bmapView = null;
        target.tvStartingPlace = null;
        target.tvDestination = null;
        target.llLineOne = null;
        target.llLineTwo = null;
        target.llLineThree = null;
        target.llRouteLine = null;
        target.tvHighWayOne = null;
        target.tvHighWayTwo = null;
        target.tvHighWayThree = null;
        target.tvDurationOne = null;
        target.tvDurationTwo = null;
        target.tvDurationThree = null;
        target.tvMileageOne = null;
        target.tvMileageTwo = null;
        target.tvMileageThree = null;
        target.tvTime = null;
        target.tvSeats = null;
        target.tvCarpoolTips = null;
        target.tvConfirm = null;

        // Listeners are removed through the views held here, since the target's fields were just
        // set to null.
        viewTvDestination.setOnClickListener(null);
        viewTvDestination = null;
        viewLlLineOne.setOnClickListener(null);
        viewLlLineOne = null;
        viewLlLineTwo.setOnClickListener(null);
        viewLlLineTwo = null;
        viewLlLineThree.setOnClickListener(null);
        viewLlLineThree = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;

        this.target = null;
    }
}
