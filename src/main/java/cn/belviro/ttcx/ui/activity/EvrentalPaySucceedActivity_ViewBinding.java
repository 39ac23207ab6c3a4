/*
 * Looks up the views of an EvrentalPaySucceedActivity layout inside a given root view, stores each
 * one in the matching field of the target activity, and sends clicks on the icon and on the
 * discuss text to the target's loadPhoto and onClick. The constructor does all binding at once and
 * keeps the two clickable views, so that unbind can later detach their listeners. unbind then
 * clears every target field and the stored target, so it works only once per binding.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.ClearableEditText;

public class EvrentalPaySucceedActivity_ViewBinding<T extends EvrentalPaySucceedActivity> implements Unbinder {
  /**
   * Held from construction until unbind, and null afterwards, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the icon's click listener.
   */
  private View iconClickView;

  private View discussClickView;

  @UiThread
  public EvrentalPaySucceedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup gives the view that serves both as the ivIconSucceed field and as the click
    // source. The description string is used in the error thrown if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_icon_succeed, "field 'ivIconSucceed' and method 'loadPhoto'");
    target.ivIconSucceed = Utils.castView(view, R.id.iv_icon_succeed, "field 'ivIconSucceed'", ImageView.class);
    iconClickView = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeated taps do not each call
    // loadPhoto.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadPhoto();
      }
    });
    target.tvOrderSucceed = Utils.findRequiredViewAsType(source, R.id.tv_order_succeed, "field 'tvOrderSucceed'", TextView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvTalkTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_talk_title_one, "field 'tvTalkTitleOne'", TextView.class);
    target.tvTalkTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_talk_title_two, "field 'tvTalkTitleTwo'", TextView.class);
    target.rbtnSmile = Utils.findRequiredViewAsType(source, R.id.rbtn_smile, "field 'rbtnSmile'", RadioButton.class);
    target.rbtnCry = Utils.findRequiredViewAsType(source, R.id.rbtn_cry, "field 'rbtnCry'", RadioButton.class);
    target.llSmile = Utils.findRequiredViewAsType(source, R.id.ll_smile, "field 'llSmile'", RadioGroup.class);
    // The discuss text is found once and used both for its field and for the onClick handler, in
    // the same way as the icon above.
    view = Utils.findRequiredView(source, R.id.tv_comit_discuss, "field 'tvComitDiscuss' and method 'onClick'");
    target.tvComitDiscuss = Utils.castView(view, R.id.tv_comit_discuss, "field 'tvComitDiscuss'", TextView.class);
    discussClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.cetEnter = Utils.findRequiredViewAsType(source, R.id.cet_enter, "field 'cetEnter'", ClearableEditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of quietly running again on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIconSucceed = null;
    target.tvOrderSucceed = null;
    target.tvPayTitle = null;
    target.tvTalkTitleOne = null;
    target.tvTalkTitleTwo = null;
    target.rbtnSmile = null;
    target.rbtnCry = null;
    target.llSmile = null;
    target.tvComitDiscuss = null;
    target.cetEnter = null;

    // Removing the listeners drops the anonymous listeners' reference to the target, so the views
    // no longer hold the activity after unbinding.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    discussClickView.setOnClickListener(null);
    discussClickView = null;

    this.target = null;
  }
}
