/*
 * ButterKnife binding for StartActivity. It fills the three view fields and sends clicks on the
 * one_splash layout to the no-argument onClick, and unbind clears the fields and detaches that
 * listener.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.gallery.BannerLayout;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
  protected T target;

  private View viewOneSplash;

  @UiThread
  public StartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.one_splash, "field 'oneSplash' and method 'onClick'");
    target.oneSplash = Utils.castView(view, R.id.one_splash, "field 'oneSplash'", RelativeLayout.class);
    // Kept so unbind can detach the listener, which holds the target through the anonymous class.
    viewOneSplash = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before it calls
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llImageShaps = Utils.findRequiredViewAsType(source, R.id.ll_image_shaps, "field 'llImageShaps'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oneSplash = null;
    target.llImageShaps = null;
    target.banner = null;

    // Detaching the listener releases the activity reference it holds.
    viewOneSplash.setOnClickListener(null);
    viewOneSplash = null;

    this.target = null;
  }
}
