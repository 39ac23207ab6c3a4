/*
 * Connects OrderLineActivity to its layout. The constructor finds views by id in source and writes
 * six of them into the target's fields. It also attaches click listeners to six views, forwarding
 * to onViewClicked, closeActivity or openMap. unbind reverses this: it clears the fields, detaches
 * every listener and marks the binding as used, so it can run only once.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.baidu.mapapi.map.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class OrderLineActivity_ViewBinding<T extends OrderLineActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check there rejects a second call.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View closeMapView;

  private View locationView;

  private View switchView;

  private View cancelView;

  private View openMapView;

  private View carpoolView;

  @UiThread
  public OrderLineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The text names the field and
    // the method, for the error message.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageButton.class);
    locationView = view;
    // Clicks go through doClick. The debouncing listener drops a click that comes right after
    // another, before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_view, "field 'ivSwitchView' and method 'onViewClicked'");
    target.ivSwitchView = Utils.castView(view, R.id.iv_switch_view, "field 'ivSwitchView'", ImageButton.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler, so they are found and cast in one step.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'panelLayout'", SlidingUpPanelLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    // The close, open-map and carpool views get only a listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_close_map, "method 'closeActivity'");
    closeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_map, "method 'openMap'");
    openMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMap();
      }
    });
    // The carpool view goes to onViewClicked, which tells the clicks apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_carpool, "method 'onViewClicked'");
    carpoolView = view;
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
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from holding views after unbind.
    target.ivLocation = null;
    target.ivSwitchView = null;
    target.tvCancel = null;
    target.ivImage = null;
    target.panelLayout = null;
    target.mapView = null;

    // Each listener is detached before the reference to its view is dropped.
    locationView.setOnClickListener(null);
    locationView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeMapView.setOnClickListener(null);
    closeMapView = null;
    openMapView.setOnClickListener(null);
    openMapView = null;
    carpoolView.setOnClickListener(null);
    carpoolView = null;

    this.target = null;
  }
}
