/*
 * Binds the status views and the two clickable rows of an AuthCenterActivity. Clicks on either row
 * go to onViewClicked with the clicked view, so the activity can branch on its id. Both rows are
 * also kept in private fields, the only state besides the target, so unbind can detach their
 * listeners after nulling the activity's six fields. Construction must come before unbind, which
 * throws on a second call.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class AuthCenterActivity_ViewBinding<T extends AuthCenterActivity> implements Unbinder {
  protected T target;

  private View personInfoAuthView;

  private View drivingLicenseAuthView;

  @UiThread
  public AuthCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPersonStatus = Utils.findRequiredViewAsType(source, R.id.tv_person_status, "field 'tvPersonStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_person_info_auth, "field 'llPersonInfoAuth' and method 'onViewClicked'");
    target.llPersonInfoAuth = Utils.castView(view, R.id.ll_person_info_auth, "field 'llPersonInfoAuth'", LinearLayout.class);
    personInfoAuthView = view;
    // Both rows share one handler, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDrivingLicenseStatus = Utils.findRequiredViewAsType(source, R.id.tv_driving_license_status, "field 'tvDrivingLicenseStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_driving_license_auth, "field 'llDrivingLicenseAuth' and method 'onViewClicked'");
    target.llDrivingLicenseAuth = Utils.castView(view, R.id.ll_driving_license_auth, "field 'llDrivingLicenseAuth'", LinearLayout.class);
    drivingLicenseAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPersonStatus = Utils.findRequiredViewAsType(source, R.id.iv_person_status, "field 'ivPersonStatus'", ImageView.class);
    target.ivDrivingStatus = Utils.findRequiredViewAsType(source, R.id.iv_driving_status, "field 'ivDrivingStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled last, so this check is what makes a repeated unbind fail rather than
    // reach the already-null row fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPersonStatus = null;
    target.llPersonInfoAuth = null;
    target.tvDrivingLicenseStatus = null;
    target.llDrivingLicenseAuth = null;
    target.ivPersonStatus = null;
    target.ivDrivingStatus = null;

    personInfoAuthView.setOnClickListener(null);
    personInfoAuthView = null;
    drivingLicenseAuthView.setOnClickListener(null);
    drivingLicenseAuthView = null;

    this.target = null;
  }
}
