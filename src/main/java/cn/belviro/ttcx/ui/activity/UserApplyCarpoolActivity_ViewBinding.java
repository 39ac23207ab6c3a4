/*
 * Binds the views of a carpool-request screen to fields of the target activity, finding each by
 * resource id inside the given root view and casting it to the field's type. Three views, the
 * close-map icon, the button row and the add-route-point text, also get debounced click listeners
 * that all forward to the activity's onViewClicked. References to those three are kept here so
 * unbind can detach their listeners. The constructor does all binding at once; unbind then clears
 * every field, removes the listeners and drops the target, so calling it twice throws.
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

/**
 * The type parameter lets the same binder fill fields declared on any subclass of the activity.
 */
public class UserApplyCarpoolActivity_ViewBinding<T extends UserApplyCarpoolActivity> implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, and unbind uses that null as its
   * already-cleared marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View closeMapView;

  private View llButtonView;

  private View addRoutePointView;

  @UiThread
  public UserApplyCarpoolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcHead.class);
    target.nestedView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'nestedView'", NestedScrollView.class);
    target.activityBottomSheet = Utils.findRequiredViewAsType(source, R.id.activity_bottom_sheet, "field 'activityBottomSheet'", CoordinatorLayout.class);
    View view;
    // The lookup and the cast are separate steps here so the untyped View can be stored for
    // unbinding as well as assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.iv_close_map, "field 'ivCloseMap' and method 'onViewClicked'");
    target.ivCloseMap = Utils.castView(view, R.id.iv_close_map, "field 'ivCloseMap'", ImageView.class);
    closeMapView = view;
    // A debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvStartInfo = Utils.findRequiredViewAsType(source, R.id.tv_start_info, "field 'tvStartInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_button, "field 'llButton' and method 'onViewClicked'");
    target.llButton = Utils.castView(view, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    llButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.ivDriverLogo = Utils.findRequiredViewAsType(source, R.id.iv_driver_logo, "field 'ivDriverLogo'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvUserPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_point_title, "field 'tvUserPointTitle'", TextView.class);
    target.tvUserPoint = Utils.findRequiredViewAsType(source, R.id.tv_user_point, "field 'tvUserPoint'", TextView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_route_point, "field 'tvAddRoutePoint' and method 'onViewClicked'");
    target.tvAddRoutePoint = Utils.castView(view, R.id.tv_add_route_point, "field 'tvAddRoutePoint'", TextView.class);
    addRoutePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFeeInfo = Utils.findRequiredViewAsType(source, R.id.tv_fee_info, "field 'tvFeeInfo'", TextView.class);
    target.ivSpecialOfferTips = Utils.findRequiredViewAsType(source, R.id.iv_special_offer_tips, "field 'ivSpecialOfferTips'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvMileagePrice = Utils.findRequiredViewAsType(source, R.id.tv_mileage_price, "field 'tvMileagePrice'", TextView.class);
    target.ivLearnMore = Utils.findRequiredViewAsType(source, R.id.iv_learn_more, "field 'ivLearnMore'", ImageView.class);
    target.tvDriverInsurance = Utils.findRequiredViewAsType(source, R.id.tv_driver_insurance, "field 'tvDriverInsurance'", TextView.class);
    target.llUserCarpool = Utils.findRequiredViewAsType(source, R.id.ll_user_carpool, "field 'llUserCarpool'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind this.target is null, so a second call ends here instead of
    // dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the activity object is still
    // referenced.
    target.bmapView = null;
    target.rlMap = null;
    target.arcView = null;
    target.nestedView = null;
    target.activityBottomSheet = null;
    target.ivCloseMap = null;
    target.tvStartInfo = null;
    target.llButton = null;
    target.tvCarNum = null;
    target.tvCarType = null;
    target.ivCarLogo = null;
    target.ivDriverLogo = null;
    target.tvDriverName = null;
    target.tvUserPointTitle = null;
    target.tvUserPoint = null;
    target.tvStartPlace = null;
    target.tvDestination = null;
    target.tvAddRoutePoint = null;
    target.tvFeeInfo = null;
    target.ivSpecialOfferTips = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvMileagePrice = null;
    target.ivLearnMore = null;
    target.tvDriverInsurance = null;
    target.llUserCarpool = null;

    // Each anonymous listener captured the target, so clearing the listeners stops these views
    // from keeping the activity reachable.
    closeMapView.setOnClickListener(null);
    closeMapView = null;
    llButtonView.setOnClickListener(null);
    llButtonView = null;
    addRoutePointView.setOnClickListener(null);
    addRoutePointView = null;

    // Cleared last, after every other reference, so the null check above reliably marks a
    // completed unbind.
    this.target = null;
  }
}
