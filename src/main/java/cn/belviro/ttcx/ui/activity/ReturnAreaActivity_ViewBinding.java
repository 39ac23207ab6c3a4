/*
 * Attaches ReturnAreaActivity's map field and its close button to views under a source view, and
 * undoes both on unbind. A click on the close button goes through a debouncing listener to the
 * activity's onClick, which finishes it.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.baidu.mapapi.map.MapView;

public class ReturnAreaActivity_ViewBinding<T extends ReturnAreaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the close button.
   */
  private View closeMapView;

  @UiThread
  public ReturnAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_map, "method 'onClick'");
    closeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;

    closeMapView.setOnClickListener(null);
    closeMapView = null;

    this.target = null;
  }
}
