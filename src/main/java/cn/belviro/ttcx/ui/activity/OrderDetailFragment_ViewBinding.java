/*
 * Binds the order-detail fragment's views from a source view into the target's fields. Four
 * clickable views, namely whistle, open, caution and car guide, are routed through debouncing
 * listeners to the target's single onClick handler. The constructor must run on the UI thread and
 * throws if a required id is missing or a view has an unexpected class. unbind nulls each target
 * field, detaches the four listeners kept in this binding's private fields, then drops the target;
 * a second call throws.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

/**
 * The bound T lets the binding write the fragment's view fields and call its onClick directly.
 */
public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a repeated call.
   */
  protected T target;

  /**
   * This and the next three fields are held only so unbind can remove each listener; they are
   * non-null from the end of the constructor until unbind.
   */
  private View whistleView;

  private View openView;

  private View cautionView;

  private View carGuideView;

  @UiThread
  public OrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollMain = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'scrollMain'", ScrollView.class);
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tv_car_model'", TextView.class);
    target.tv_timing = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tv_timing'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    // Fetched untyped, then cast to ImageButton for the field; the same View is kept for unbind
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_whistle, "field 'ibtn_whistle' and method 'onClick'");
    target.ibtn_whistle = Utils.castView(view, R.id.tv_whistle, "field 'ibtn_whistle'", ImageButton.class);
    whistleView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been re-enabled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same onClick with the clicked view, so the handler
        // must tell them apart by that argument.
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
    view = Utils.findRequiredView(source, R.id.tv_caution, "field 'btnCaution' and method 'onClick'");
    target.btnCaution = Utils.castView(view, R.id.tv_caution, "field 'btnCaution'", ImageButton.class);
    cautionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_car_controll_one = Utils.findRequiredViewAsType(source, R.id.layout_car_controll_one, "field 'layout_car_controll_one'", LinearLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_car_guide, "field 'ivCarGuide' and method 'onClick'");
    target.ivCarGuide = Utils.castView(view, R.id.iv_car_guide, "field 'ivCarGuide'", ImageView.class);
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
    // A repeated unbind sees a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollMain = null;
    target.tv_car_model = null;
    target.tv_timing = null;
    target.tvCarColor = null;
    target.tvCarNum = null;
    target.ibtn_whistle = null;
    target.ibtn_open = null;
    target.btnCaution = null;
    target.layout_car_controll_one = null;
    target.llPassword = null;
    target.mTvPassword = null;
    target.ivCarGuide = null;

    // Each anonymous listener captures target, so removing them stops the views from referring to
    // the fragment.
    whistleView.setOnClickListener(null);
    whistleView = null;
    openView.setOnClickListener(null);
    openView = null;
    cautionView.setOnClickListener(null);
    cautionView = null;
    carGuideView.setOnClickListener(null);
    carGuideView = null;

    // Cleared last, after the fields and listeners, because this is the value that the check at
    // the top of unbind reads.
    this.target = null;
  }
}
