/*
 * Looks up the order-detail activity's views in a source view by resource id, stores them in the
 * target's fields, and wires ten clickable views to the target's handler methods through
 * debouncing click listeners. The constructor does all of the binding at once and must run on the
 * UI thread. unbind reverses it: it nulls every target field, detaches each listener and finally
 * drops the target reference. Clickable views are also kept in this binding's private fields,
 * because unbind needs them to detach listeners even where the target has no field for the view.
 * Calling unbind a second time throws.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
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

/**
 * T is bounded by the activity type so the binding can assign the activity's view fields and call
 * its click handlers directly.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; unbind reads a null here as proof that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * This and each private View field below hold one clickable view only so unbind can remove its
   * listener; all of them are non-null from the end of the constructor until unbind.
   */
  private View navigationView;

  private View closeMapView;

  private View resetLocationView;

  private View whistleView;

  private View openView;

  private View closeView;

  private View carpoolView;

  private View needHelpView;

  private View returnView;

  private View carGuideView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped once, cast for the target field, kept
    // for unbind and given a listener.
    View view;
    target.ivThumbtack = Utils.findRequiredViewAsType(source, R.id.iv_thumbtack, "field 'ivThumbtack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'openMap'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    navigationView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier
    // debounced click has been re-enabled on the main thread, so a fast double tap calls openMap
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMap();
      }
    });
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.ivDetailCost = Utils.findRequiredViewAsType(source, R.id.iv_detail_cost, "field 'ivDetailCost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_map, "field 'ivCloseMap' and method 'closeActivity'");
    target.ivCloseMap = Utils.castView(view, R.id.iv_close_map, "field 'ivCloseMap'", ImageView.class);
    closeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_location, "field 'ivResetLocation' and method 'onViewClicked'");
    target.ivResetLocation = Utils.castView(view, R.id.iv_reset_location, "field 'ivResetLocation'", ImageView.class);
    resetLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'ivTips'", TextView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tv_car_model'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tv_total_cost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tv_total_cost'", TextView.class);
    // The whistle, open and close buttons, and the return and car-guide views further down, all
    // share target.onClick; the clicked view is passed through so the handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_whistle, "field 'ibtn_whistle' and method 'onClick'");
    target.ibtn_whistle = Utils.castView(view, R.id.tv_whistle, "field 'ibtn_whistle'", ImageButton.class);
    whistleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'ibtn_open' and method 'onClick'");
    target.ibtn_open = Utils.castView(view, R.id.tv_open, "field 'ibtn_open'", ImageButton.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'ibtn_close' and method 'onClick'");
    target.ibtn_close = Utils.castView(view, R.id.tv_close, "field 'ibtn_close'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carpool, "field 'ivCarpool' and method 'carpoolActivity'");
    target.ivCarpool = Utils.castView(view, R.id.iv_carpool, "field 'ivCarpool'", ImageButton.class);
    carpoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carpoolActivity();
      }
    });
    // The view found here under a start-info id is a TextView, although the field name suggests a
    // button.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.tv_start_info, "field 'btn_submit'", TextView.class);
    target.layout_car_controll_one = Utils.findRequiredViewAsType(source, R.id.layout_car_controll_one, "field 'layout_car_controll_one'", LinearLayout.class);
    target.layout_pay_card = Utils.findRequiredViewAsType(source, R.id.layout_pay_card, "field 'layout_pay_card'", LinearLayout.class);
    target.rlOnClickPrice = Utils.findRequiredViewAsType(source, R.id.rl_onclick_price, "field 'rlOnClickPrice'", RelativeLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    // The Baidu MapView is bound like any other view; only the reference is stored here, and no
    // map setup happens in this binding.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    target.layout_pay_account = Utils.findRequiredViewAsType(source, R.id.layout_pay_account, "field 'layout_pay_account'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.evMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_evaccount_money, "field 'evMoneyView'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_wechat_tips = Utils.findRequiredViewAsType(source, R.id.tv_wechat_tips, "field 'tv_wechat_tips'", TextView.class);
    target.tv_alipay_tips = Utils.findRequiredViewAsType(source, R.id.tv_alipay_tips, "field 'tv_alipay_tips'", TextView.class);
    target.tv_pay_tips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'tv_pay_tips'", TextView.class);
    // The need-help, return and car-guide views have no target field; they are reachable only
    // through the binding's own fields, which unbind uses to detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_need_help, "method 'needHelp'");
    needHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.needHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_guide, "method 'onClick'");
    carGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivThumbtack = null;
    target.ivNavigation = null;
    target.llTips = null;
    target.ivDetailCost = null;
    target.ivCloseMap = null;
    target.ivResetLocation = null;
    target.ivTips = null;
    target.rlMap = null;
    target.tv_car_model = null;
    target.tvCarNum = null;
    target.tv_total_cost = null;
    target.ibtn_whistle = null;
    target.ibtn_open = null;
    target.ibtn_close = null;
    target.ivCarpool = null;
    target.btn_submit = null;
    target.layout_car_controll_one = null;
    target.layout_pay_card = null;
    target.rlOnClickPrice = null;
    target.llPassword = null;
    target.mTvPassword = null;
    target.ivSelected = null;
    target.mapView = null;
    target.layout_pay_account = null;
    target.tvTime = null;
    target.tvMileage = null;
    target.evMoneyView = null;
    target.nestedScrollView = null;
    target.tv_wechat_tips = null;
    target.tv_alipay_tips = null;
    target.tv_pay_tips = null;

    // Clearing the listeners releases the anonymous listener objects, each of which captures
    // target, so the views stop referring to the activity.
    navigationView.setOnClickListener(null);
    navigationView = null;
    closeMapView.setOnClickListener(null);
    closeMapView = null;
    resetLocationView.setOnClickListener(null);
    resetLocationView = null;
    whistleView.setOnClickListener(null);
    whistleView = null;
    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    carpoolView.setOnClickListener(null);
    carpoolView = null;
    needHelpView.setOnClickListener(null);
    needHelpView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    carGuideView.setOnClickListener(null);
    carGuideView = null;

    // Nulled last; this is the value that the check at the top of unbind reads.
    this.target = null;
  }
}
