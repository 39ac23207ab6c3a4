/*
 * Fills the view fields of a UserCarpoolActivity from a given view hierarchy, then undoes that
 * work when asked. The constructor looks up each required id in the source view, casts it and
 * stores it on the target. Five of those views also get a debouncing click listener that sends
 * every click to the target's single onViewClicked method. The binding keeps its own references to
 * those five views so that unbind can detach their listeners. unbind clears the target's fields
 * and listeners, and works only once per binding.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.widget.ArcHead;

import com.baidu.mapapi.map.MapView;

public class UserCarpoolActivity_ViewBinding<T extends UserCarpoolActivity> implements Unbinder {
  /**
   * The target is non-null from construction until unbind, and unbind uses null here to detect a
   * second call.
   */
  protected T target;

  /**
   * Each of these five fields holds the raw view that received a click listener, kept only so
   * unbind can remove that listener.
   */
  private View closeMapView;

  private View llButtonView;

  private View cancelView;

  private View billingView;

  private View callDriverView;

  @UiThread
  public UserCarpoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because that view is needed both for the typed
    // field and for attaching its listener.
    View view;
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    // The description names both the field and the method, so a lookup failure reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.iv_close_map, "field 'ivCloseMap' and method 'onViewClicked'");
    target.ivCloseMap = Utils.castView(view, R.id.iv_close_map, "field 'ivCloseMap'", ImageView.class);
    closeMapView = view;
    // The debouncing listener drops a click that arrives right after one that was just handled, so
    // a fast double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler, so onViewClicked must tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference to them is kept
    // here.
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcHead.class);
    target.tvStartInfo = Utils.findRequiredViewAsType(source, R.id.tv_start_info, "field 'tvStartInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_button, "field 'llButton' and method 'onViewClicked'");
    target.llButton = Utils.castView(view, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    llButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.ivDriverLogo = Utils.findRequiredViewAsType(source, R.id.iv_driver_logo, "field 'ivDriverLogo'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvUserPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_point_title, "field 'tvUserPointTitle'", TextView.class);
    target.tvUserPoint = Utils.findRequiredViewAsType(source, R.id.tv_user_point, "field 'tvUserPoint'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.ivSpecialOfferTips = Utils.findRequiredViewAsType(source, R.id.iv_special_offer_tips, "field 'ivSpecialOfferTips'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvMileagePrice = Utils.findRequiredViewAsType(source, R.id.tv_mileage_price, "field 'tvMileagePrice'", TextView.class);
    target.ivLearnMore = Utils.findRequiredViewAsType(source, R.id.iv_learn_more, "field 'ivLearnMore'", ImageView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.ivDetailCost = Utils.findRequiredViewAsType(source, R.id.iv_detail_cost, "field 'ivDetailCost'", ImageView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    // The cancel, billing and call-driver views follow the same four steps as the close-map view:
    // find, cast, remember, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_billing, "field 'rlBilling' and method 'onViewClicked'");
    target.rlBilling = Utils.castView(view, R.id.rl_billing, "field 'rlBilling'", RelativeLayout.class);
    billingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_driver, "field 'llCallDriver' and method 'onViewClicked'");
    target.llCallDriver = Utils.castView(view, R.id.ll_call_driver, "field 'llCallDriver'", LinearLayout.class);
    callDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll view and the bottom-sheet container are plain lookups and finish the binding.
    target.nestedView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'nestedView'", NestedScrollView.class);
    target.activityBottomSheet = Utils.findRequiredViewAsType(source, R.id.activity_bottom_sheet, "field 'activityBottomSheet'", CoordinatorLayout.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must still call this version, or the
   * fields and listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of failing on the cleared views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field means the target holds no views from this hierarchy once unbind
    // returns.
    target.bmapView = null;
    target.ivCloseMap = null;
    target.rlMap = null;
    target.arcView = null;
    target.tvStartInfo = null;
    target.llButton = null;
    target.tvCarNum = null;
    target.tvCarType = null;
    target.ivCarLogo = null;
    target.ivDriverLogo = null;
    target.tvDriverName = null;
    target.tvUserPointTitle = null;
    target.tvUserPoint = null;
    target.tvCountDown = null;
    target.ivSpecialOfferTips = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvMileagePrice = null;
    target.ivLearnMore = null;
    target.llCountDown = null;
    target.tvTime = null;
    target.tvMileage = null;
    target.ivDetailCost = null;
    target.tvTotalCost = null;
    target.tvCancel = null;
    target.rlBilling = null;
    target.llCallDriver = null;
    target.nestedView = null;
    target.activityBottomSheet = null;

    // Each listener captures the target, so removing it cuts the link from the views back to the
    // target. The saved view is then set to null.
    closeMapView.setOnClickListener(null);
    closeMapView = null;
    llButtonView.setOnClickListener(null);
    llButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    billingView.setOnClickListener(null);
    billingView = null;
    callDriverView.setOnClickListener(null);
    callDriverView = null;

    // This is cleared last so the null check above treats the binding as finished only after all
    // cleanup is done.
    this.target = null;
  }
}
