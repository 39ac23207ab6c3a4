/*
 * Wires a TimeHomeRentalDialogFragment's fields to the views in a source hierarchy and attaches
 * three click handlers: tv_distance_how calls onClickFee, iv_slide_close calls onClick and
 * iv_car_position calls openImage. The constructor does all lookups at once and keeps the three
 * clicked views in its own fields. unbind later clears every target field, detaches those
 * listeners and drops target, so the constructor comes first and unbind runs once.
 */
package cn.belviro.ttcx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import cn.belviro.ttcx.widget.EVListView;
import com.zalleria.library.view.gallery.GalleryFlow;

/**
 * Binds the car info panel's views and its close, fee and position-image click handlers; unbind
 * undoes both.
 */
public class TimeHomeRentalDialogFragment_ViewBinding<T extends TimeHomeRentalDialogFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listeners without looking the views up again.
     */
    private View viewTvDistanceHow;
    private View viewIvSlideClose;
    private View viewIvCarPosition;

    /**
     * Must run on the main thread, since it touches views; target is final so the anonymous
     * listeners can call it.
     */
    @UiThread
    public TimeHomeRentalDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws IllegalStateException when the id is missing from
        // source or the view has the wrong type; the quoted description names the field in that
        // message.
        target.galleryTime = Utils.findRequiredViewAsType(source, R.id.gallery_time, "field 'galleryTime'", GalleryFlow.class);
        target.listScrollView = Utils.findRequiredViewAsType(source, R.id.list_scrollView, "field 'listScrollView'", ScrollView.class);
        target.tvAct = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tvAct'", TextView.class);
        target.tvCarLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'tvCarLocation'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGongliPrice = Utils.findRequiredViewAsType(source, R.id.tv_gongli_price, "field 'tvGongliPrice'", TextView.class);
        // Fields needing no cast use plain findRequiredView, which returns a View.
        target.viewAct = Utils.findRequiredView(source, R.id.view_act, "field 'viewAct'");
        target.tvCarColorRental = Utils.findRequiredViewAsType(source, R.id.tv_car_color_rental, "field 'tvCarColorRental'", TextView.class);
        target.tvDistanceWalk = Utils.findRequiredViewAsType(source, R.id.tv_distance_walk, "field 'tvDistanceWalk'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvBatteryLife = Utils.findRequiredViewAsType(source, R.id.tv_battery_life, "field 'tvBatteryLife'", TextView.class);
        // Clickable views are found first as a View, so the listener can be set on it, then cast
        // for the field; the description also names the handler method for the missing-view
        // message.
        view = Utils.findRequiredView(source, R.id.tv_distance_how, "field 'tvDistanceHow' and method 'onClickFee'");
        target.tvDistanceHow = Utils.castView(view, R.id.tv_distance_how, "field 'tvDistanceHow'", TextView.class);
        viewTvDistanceHow = view;
        // DebouncingOnClickListener ignores further debounced clicks until the main thread has
        // handled the current one, so a double tap runs onClickFee once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFee();
            }
        });
        target.tvEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_account, "field 'tvEnterpriseAccount'", TextView.class);
        target.parkNameView = Utils.findRequiredViewAsType(source, R.id.tv_car_park, "field 'parkNameView'", TextView.class);
        target.insuranceView = Utils.findRequiredViewAsType(source, R.id.lv_insurance, "field 'insuranceView'", EVListView.class);
        target.insureLine = Utils.findRequiredView(source, R.id.line_insurance, "field 'insureLine'");
        target.switchEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.switch_enterprise_account, "field 'switchEnterpriseAccount'", SwitchCompat.class);
        target.rlQy = Utils.findRequiredViewAsType(source, R.id.rl_qy, "field 'rlQy'", RelativeLayout.class);
        target.qyLine = Utils.findRequiredView(source, R.id.qy_line, "field 'qyLine'");
        target.rlActView = Utils.findRequiredViewAsType(source, R.id.rl_act_view, "field 'rlActView'", RelativeLayout.class);
        target.rlSendCarLine = Utils.findRequiredView(source, R.id.rl_send_car_line, "field 'rlSendCarLine'");
        target.serviceView = Utils.findRequiredViewAsType(source, R.id.lv_service, "field 'serviceView'", EVListView.class);
        target.serviceLine = Utils.findRequiredView(source, R.id.line_service, "field 'serviceLine'");
        target.residueTitleView = Utils.findRequiredViewAsType(source, R.id.tv_residue_title, "field 'residueTitleView'", TextView.class);
        // Same pattern for the close image, whose handler is onClick.
        view = Utils.findRequiredView(source, R.id.iv_slide_close, "field 'ivSlideClose' and method 'onClick'");
        target.ivSlideClose = Utils.castView(view, R.id.iv_slide_close, "field 'ivSlideClose'", ImageView.class);
        viewIvSlideClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.ivSlideImage = Utils.findRequiredViewAsType(source, R.id.iv_slide_image, "field 'ivSlideImage'", ImageView.class);
        // The field name carView differs from the id iv_car_position; the description string uses
        // the field name.
        view = Utils.findRequiredView(source, R.id.iv_car_position, "field 'carView' and method 'openImage'");
        target.carView = Utils.castView(view, R.id.iv_car_position, "field 'carView'", ImageView.class);
        viewIvCarPosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openImage();
            }
        });
        target.longRentalPrice = Utils.findRequiredViewAsType(source, R.id.tv_long_price, "field 'longRentalPrice'", TextView.class);
        target.activityContentView = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'activityContentView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of hitting null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field stops the fragment from holding views after they are unbound; the
        // fragment must not use these fields afterwards.
        target.galleryTime = null;
        target.listScrollView = null;
        target.tvAct = null;
        target.tvCarLocation = null;
        target.tvPrice = null;
        target.tvGongliPrice = null;
        target.viewAct = null;
        target.tvCarColorRental = null;
        target.tvDistanceWalk = null;
        target.tvCarModel = null;
        target.tvBatteryLife = null;
        target.tvDistanceHow = null;
        target.tvEnterpriseAccount = null;
        target.parkNameView = null;
        target.insuranceView = null;
        target.insureLine = null;
        target.switchEnterpriseAccount = null;
        target.rlQy = null;
        target.qyLine = null;
        target.rlActView = null;
        target.rlSendCarLine = null;
        target.serviceView = null;
        target.serviceLine = null;
        target.residueTitleView = null;
        target.ivSlideClose = null;
        target.ivSlideImage = null;
        target.carView = null;
        target.longRentalPrice = null;
        target.activityContentView = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // keep the target alive through the anonymous listeners.
        viewTvDistanceHow.setOnClickListener(null);
        viewTvDistanceHow = null;
        viewIvSlideClose.setOnClickListener(null);
        viewIvSlideClose = null;
        viewIvCarPosition.setOnClickListener(null);
        viewIvCarPosition = null;

        // Marks the binding as cleared for the check above.
        this.target = null;
    }
}
