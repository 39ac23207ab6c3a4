/*
 * Connects a home rental fragment's layout to its fields and click handlers, and undoes both on
 * unbind. The constructor looks up each view by id and assigns it to the fragment. For five views
 * it also sets a debouncing click listener that forwards to a fragment method. Those five views
 * are kept in private fields so that unbind can remove their listeners. The constructor runs once
 * on the UI thread after inflation, and unbind may run at most once after that.
 */
package cn.belviro.ttcx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.baidu.mapapi.map.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class BaseHomeRentalFragment_ViewBinding<T extends BaseHomeRentalFragment> implements Unbinder {
    protected T target;

    /**
     * Clickable views are held here so unbind can detach their listeners, including views that the
     * fragment itself has no field for.
     */
    private View orderView;

    private View closeMapView;

    private View addressView;

    private View activitiesView;

    private View scanView;

    @UiThread
    public BaseHomeRentalFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.btnShowLocation = Utils.findRequiredViewAsType(source, R.id.btn_show_location, "field 'btnShowLocation'", ImageButton.class);
        target.tvRentalCar = Utils.findRequiredViewAsType(source, R.id.tv_rental_car, "field 'tvRentalCar'", Button.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The description names both the field and the handler, so a missing view reports both in
        // the exception; castView then checks the type separately.
        View ro = Utils.findRequiredView(source, R.id.rl_has_order, "field 'rlHasOrder' and method 'onOrderClick'");
        target.rlHasOrder = Utils.castView(ro, R.id.rl_has_order, "field 'rlHasOrder'", RelativeLayout.class);
        this.orderView = ro;
        // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has
        // run again, so a quick double tap calls onOrderClick once.
        ro.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderClick();
            }
        });
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.flContentMap = Utils.findRequiredViewAsType(source, R.id.fl_content_map, "field 'flContentMap'", FrameLayout.class);
        // Field types must match the layout: llViewMap is a RelativeLayout and ivTitle a TextView,
        // and a mismatch throws at bind time.
        target.llViewMap = Utils.findRequiredViewAsType(source, R.id.ll_view_map, "field 'llViewMap'", RelativeLayout.class);
        View imv = Utils.findRequiredView(source, R.id.iv_close_map, "field 'ivCloseMap' and method 'onClickClose'");
        target.ivCloseMap = Utils.castView(imv, R.id.iv_close_map, "field 'ivCloseMap'", ImageView.class);
        this.closeMapView = imv;
        imv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
        target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
        target.dragview = Utils.findRequiredViewAsType(source, R.id.dragview, "field 'dragview'", LinearLayout.class);
        target.ivSelectedPosition = Utils.findRequiredViewAsType(source, R.id.iv_selected_position, "field 'ivSelectedPosition'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llBottomBtnLoc = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_loc, "field 'llBottomBtnLoc'", LinearLayout.class);
        target.btnRentalCar = Utils.findRequiredViewAsType(source, R.id.btn_rental_car, "field 'btnRentalCar'", Button.class);
        target.btnPreMoney = Utils.findRequiredViewAsType(source, R.id.btn_pre_money, "field 'btnPreMoney'", Button.class);
        target.llBtnCotainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_cotainer, "field 'llBtnCotainer'", LinearLayout.class);
        target.tvAdressLocation = Utils.findRequiredViewAsType(source, R.id.tv_adress_location, "field 'tvAdressLocation'", TextView.class);
        View ra = Utils.findRequiredView(source, R.id.rl_adress, "field 'rlAdress' and method 'addressClick'");
        target.rlAdress = Utils.castView(ra, R.id.rl_adress, "field 'rlAdress'", RelativeLayout.class);
        this.addressView = ra;
        ra.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addressClick();
            }
        });
        target.bMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bMapView'", MapView.class);
        // The activities and scan views are bound only for their click handlers; no fragment field
        // receives them.
        View activities = Utils.findRequiredView(source, R.id.iv_activities, "method 'activiesOnclick'");
        this.activitiesView = activities;
        activities.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.activiesOnclick();
            }
        });
        View scan = Utils.findRequiredView(source, R.id.iv_scan, "method 'scanOnclick'");
        this.scanView = scan;
        scan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scanOnclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // All view fields are set to null so the fragment stops referencing views from a destroyed
        // layout.
        target.btnShowLocation = null;
        target.tvRentalCar = null;
        target.ivCar = null;
        target.tvCarInfo = null;
        target.tvOrderStatus = null;
        target.tvPrice = null;
        target.rlHasOrder = null;
        target.rlItem = null;
        target.flContentMap = null;
        target.llViewMap = null;
        target.ivCloseMap = null;
        target.slidingLayout = null;
        target.dragview = null;
        target.ivSelectedPosition = null;
        target.ivTitle = null;
        target.toolbar = null;
        target.llBottomBtnLoc = null;
        target.btnRentalCar = null;
        target.btnPreMoney = null;
        target.llBtnCotainer = null;
        target.tvAdressLocation = null;
        target.rlAdress = null;
        target.bMapView = null;

        // Listeners are removed before the references are dropped; otherwise the views would keep
        // the anonymous listeners alive, and the fragment with them.
        this.orderView.setOnClickListener(null);
        this.orderView = null;
        this.closeMapView.setOnClickListener(null);
        this.closeMapView = null;
        this.addressView.setOnClickListener(null);
        this.addressView = null;
        this.activitiesView.setOnClickListener(null);
        this.activitiesView = null;
        this.scanView.setOnClickListener(null);
        this.scanView = null;

        this.target = null;
    }
}
