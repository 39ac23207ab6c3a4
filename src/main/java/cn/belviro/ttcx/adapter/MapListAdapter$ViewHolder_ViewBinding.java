/*
 * Binds MapListAdapter.ViewHolder to its row. The constructor finds the required TextView
 * tv_member_item_photo in the source view and stores it in the holder. unbind clears that field
 * and then the target.
 */
package cn.belviro.ttcx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class MapListAdapter$ViewHolder_ViewBinding<T extends MapListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MapListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMemberItemPhoto = Utils.findRequiredViewAsType(source, R.id.tv_member_item_photo, "field 'tvMemberItemPhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second call reaches this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMemberItemPhoto = null;

    this.target = null;
  }
}
