/*
 * Connects NewMainActivity's fields to the views of its main screen and routes taps on ten of
 * those views to handlers that take no arguments. The views include a Baidu MapView, a ViewPager
 * with a CircleIndicator, two SeekBars, an ArcHead and several notification and order bars. The
 * constructor walks through the layout and assigns each field through a required lookup, keeping
 * views that also take a click in private fields. unbind nulls every field, detaches the ten
 * listeners and clears target, and it throws if called a second time.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.widget.ArcHead;

import com.baidu.mapapi.map.MapView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Bound to T so a subclass of NewMainActivity can reuse it. target stays set from construction
 * until unbind.
 */
public class NewMainActivity_ViewBinding<T extends NewMainActivity> implements Unbinder {
  protected T target;

  /**
   * One private field per clickable view, held so unbind can remove each listener even when the
   * activity has no field for that view.
   */
  private View viewIntelNotification;

  private View viewNotifyBar;

  private View viewCarpoolBar;

  private View viewUserCenter;

  private View viewLocation;

  private View viewNeedHelp;

  private View viewCarFilter;

  private View viewHasOrder;

  private View viewCloseBar;

  /**
   * The only reference to iv_activity in the binding, since the activity has no field for it.
   */
  private View viewActivity;

  @UiThread
  public NewMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is of another class, and the
    // quoted text names the field in that error. A layout change that drops an id therefore fails
    // at bind time rather than later.
    target.rlMain = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.arcView = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.arc_view, "field 'arcView'", ArcHead.class);
    // Taps on the notification icon call onSearchClick. The field name and the handler name are
    // unrelated, so both have to be kept in step when either one changes.
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.iv_intel_notification, "field 'ivIntelNotification' and method 'onSearchClick'");
    target.ivIntelNotification = Utils.castView(view, cn.belviro.ttcx.R.id.iv_intel_notification, "field 'ivIntelNotification'", ImageView.class);
    viewIntelNotification = view;
    // These handlers take no view argument, so each clickable view needs its own listener calling
    // its own method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.tvRemindTime = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    // Both SeekBars are only assigned here, and no change listener is set on them by this binding.
    target.sbTime = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.sb_time, "field 'sbTime'", SeekBar.class);
    target.tvRemindRange = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_remind_range, "field 'tvRemindRange'", TextView.class);
    target.sbRange = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.sb_range, "field 'sbRange'", SeekBar.class);
    target.llIntelRemind = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.ll_intel_remind, "field 'llIntelRemind'", LinearLayout.class);
    target.ivTimeDistance = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.iv_time_distance, "field 'ivTimeDistance'", ImageView.class);
    target.ivRangeDistance = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.iv_range_distance, "field 'ivRangeDistance'", ImageView.class);
    target.tvNotifyContent = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_notify_content, "field 'tvNotifyContent'", TextView.class);
    target.ivNotifyBar = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.iv_notify_bar, "field 'ivNotifyBar'", ImageView.class);
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.ll_notify_bar, "field 'llNotifyBar' and method 'onNotifyBarClick'");
    target.llNotifyBar = Utils.castView(view, cn.belviro.ttcx.R.id.ll_notify_bar, "field 'llNotifyBar'", LinearLayout.class);
    viewNotifyBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotifyBarClick();
      }
    });
    target.tvCarpoolContent = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_carpool_content, "field 'tvCarpoolContent'", TextView.class);
    target.ivCarpoolBar = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.iv_carpool_bar, "field 'ivCarpoolBar'", ImageView.class);
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.ll_carpool_bar, "field 'llCarpoolBar' and method 'onCarpoolBarClick'");
    target.llCarpoolBar = Utils.castView(view, cn.belviro.ttcx.R.id.ll_carpool_bar, "field 'llCarpoolBar'", LinearLayout.class);
    viewCarpoolBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarpoolBarClick();
      }
    });
    // The map, pager and indicator come from the Baidu map SDK, the support library and
    // circleindicator. The required lookup still checks their exact classes.
    target.bMapView = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.bmapView, "field 'bMapView'", MapView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.llStart = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.nested_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.ivYellowLight = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.iv_yellow_light, "field 'ivYellowLight'", ImageView.class);
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.iv_user_center, "field 'ivUserCenter' and method 'onUserCenterClick'");
    target.ivUserCenter = Utils.castView(view, cn.belviro.ttcx.R.id.iv_user_center, "field 'ivUserCenter'", ImageView.class);
    viewUserCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserCenterClick();
      }
    });
    target.ivScanCode = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    // The location, help and filter views are cast to ImageButton rather than ImageView, so the
    // layout must declare them as ImageButton or the cast throws. onLoacationClick is spelled as
    // the activity declares it.
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.iv_location, "field 'ivLocation' and method 'onLoacationClick'");
    target.ivLocation = Utils.castView(view, cn.belviro.ttcx.R.id.iv_location, "field 'ivLocation'", ImageButton.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoacationClick();
      }
    });
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.iv_need_help, "field 'ivNeedHelp' and method 'onNeedHelpClick'");
    target.ivNeedHelp = Utils.castView(view, cn.belviro.ttcx.R.id.iv_need_help, "field 'ivNeedHelp'", ImageButton.class);
    viewNeedHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedHelpClick();
      }
    });
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.iv_car_filter, "field 'ivCarFilter' and method 'onFilterClick'");
    target.ivCarFilter = Utils.castView(view, cn.belviro.ttcx.R.id.iv_car_filter, "field 'ivCarFilter'", ImageButton.class);
    viewCarFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
    target.tvStartInfo = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_start_info, "field 'tvStartInfo'", TextView.class);
    target.rlMainMenu = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.rl_main_menu, "field 'rlMainMenu'", RelativeLayout.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    // The whole has-order panel is the click target, so a tap anywhere on it, including over its
    // car, status, amount and price texts, reaches onHasOrderClick unless a child takes the click
    // itself.
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.rl_has_order, "field 'rlHasOrder' and method 'onHasOrderClick'");
    target.rlHasOrder = Utils.castView(view, cn.belviro.ttcx.R.id.rl_has_order, "field 'rlHasOrder'", RelativeLayout.class);
    viewHasOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHasOrderClick();
      }
    });
    target.tvCarInfo = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // tvPersonAmount is bound to tv_carpool_amount. The field name and the id differ, so search by
    // id when editing the layout.
    target.tvPersonAmount = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_carpool_amount, "field 'tvPersonAmount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.iv_close_bar, "field 'ivCloseBar' and method 'onCloseBarClick'");
    target.ivCloseBar = Utils.castView(view, cn.belviro.ttcx.R.id.iv_close_bar, "field 'ivCloseBar'", ImageView.class);
    viewCloseBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseBarClick();
      }
    });
    target.ivThumbtack = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.iv_thumbtack, "field 'ivThumbtack'", ImageView.class);
    target.llActivityBar = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.ll_activity_bar, "field 'llActivityBar'", LinearLayout.class);
    // iv_activity is looked up only for its click and is never cast, so any View type works there.
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.iv_activity, "method 'onActivityClick'");
    viewActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityClick();
      }
    });
  }

  /**
   * Afterwards every field bound above in NewMainActivity is null, so the activity must not touch
   * these views once this has run.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets a repeated call fail here, before any field or view
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were bound.
    target.rlMain = null;
    target.arcView = null;
    target.ivIntelNotification = null;
    target.tvRemindTime = null;
    target.sbTime = null;
    target.tvRemindRange = null;
    target.sbRange = null;
    target.llIntelRemind = null;
    target.ivTimeDistance = null;
    target.ivRangeDistance = null;
    target.tvNotifyContent = null;
    target.ivNotifyBar = null;
    target.llNotifyBar = null;
    target.tvCarpoolContent = null;
    target.ivCarpoolBar = null;
    target.llCarpoolBar = null;
    target.bMapView = null;
    target.viewPager = null;
    target.circleIndicator = null;
    target.llStart = null;
    target.nestedScrollView = null;
    target.ivYellowLight = null;
    target.ivUserCenter = null;
    target.ivScanCode = null;
    target.ivLocation = null;
    target.ivNeedHelp = null;
    target.ivCarFilter = null;
    target.tvStartInfo = null;
    target.rlMainMenu = null;
    target.rlTopBar = null;
    target.rlHasOrder = null;
    target.tvCarInfo = null;
    target.tvOrderStatus = null;
    target.tvPersonAmount = null;
    target.tvPrice = null;
    target.tvActivityContent = null;
    target.ivCloseBar = null;
    target.ivThumbtack = null;
    target.llActivityBar = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // capture target and a retained view would otherwise keep the activity reachable.
    viewIntelNotification.setOnClickListener(null);
    viewIntelNotification = null;
    viewNotifyBar.setOnClickListener(null);
    viewNotifyBar = null;
    viewCarpoolBar.setOnClickListener(null);
    viewCarpoolBar = null;
    viewUserCenter.setOnClickListener(null);
    viewUserCenter = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewNeedHelp.setOnClickListener(null);
    viewNeedHelp = null;
    viewCarFilter.setOnClickListener(null);
    viewCarFilter = null;
    viewHasOrder.setOnClickListener(null);
    viewHasOrder = null;
    viewCloseBar.setOnClickListener(null);
    viewCloseBar = null;
    viewActivity.setOnClickListener(null);
    viewActivity = null;

    // Setting target to null last marks the binding as spent, which is what the check at the top
    // of unbind tests for.
    this.target = null;
  }
}
