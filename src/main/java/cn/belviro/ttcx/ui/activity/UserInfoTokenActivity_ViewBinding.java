/*
 * Wires a UserInfoTokenActivity's views to its fields and its four clickable views to its handler
 * methods, one binding per target. The constructor looks up each view by id in source and throws
 * with the field's name if a view is missing or has the wrong type. It keeps the four clickable
 * views in its own fields so unbind can later detach their listeners. unbind nulls every field it
 * set on the target, clears those listeners and drops the target. It may run only once; a second
 * call throws.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.ClearableEditText;

/**
 * Binds the identity upload form and its photo and submit click handlers; unbind undoes both.
 */
public class UserInfoTokenActivity_ViewBinding<T extends UserInfoTokenActivity> implements Unbinder {
    /**
     * Null after unbind, which is what makes a second unbind throw.
     */
    protected T target;

    /**
     * Kept apart from the target's fields because unbind nulls those fields first and still needs
     * these views to remove their listeners.
     */
    private View viewRlUpUserCarImg;
    private View viewRlUpUserTokenImg;
    private View viewRlUpUserImg;
    private View viewTvComit;

    @UiThread
    public UserInfoTokenActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: found untyped first so the listener can be set on it,
        // then cast to the field's type.
        View view;
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearableEditText.class);
        target.etUserNum = Utils.findRequiredViewAsType(source, R.id.et_user_num, "field 'etUserNum'", ClearableEditText.class);
        target.ivCarCard = Utils.findRequiredViewAsType(source, R.id.iv_car_card, "field 'ivCarCard'", ImageView.class);
        target.ivUserCard = Utils.findRequiredViewAsType(source, R.id.iv_user_card, "field 'ivUserCard'", ImageView.class);
        target.ivUserInfoCard = Utils.findRequiredViewAsType(source, R.id.iv_user_papers, "field 'ivUserInfoCard'", ImageView.class);
        // The description names both the field and the method, so a failed lookup points at the
        // binding that needed the view.
        view = Utils.findRequiredView(source, R.id.rl_up_user_car_img, "field 'rlUpUserCarImg' and method 'setSelectPhoto'");
        target.rlUpUserCarImg = Utils.castView(view, R.id.rl_up_user_car_img, "field 'rlUpUserCarImg'", RelativeLayout.class);
        viewRlUpUserCarImg = view;
        // The debouncing listener runs the handler once for a rapid double tap, so setSelectPhoto
        // isn't entered twice from one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSelectPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_up_user_token_img, "field 'rlUpUserTokenImg' and method 'setUserSelectPhoto'");
        target.rlUpUserTokenImg = Utils.castView(view, R.id.rl_up_user_token_img, "field 'rlUpUserTokenImg'", RelativeLayout.class);
        viewRlUpUserTokenImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setUserSelectPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_up_user_img, "field 'rl_up_user_img' and method 'setUserInfoPhoto'");
        target.rl_up_user_img = Utils.castView(view, R.id.rl_up_user_img, "field 'rl_up_user_img'", RelativeLayout.class);
        viewRlUpUserImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setUserInfoPhoto();
            }
        });
        // Submit button. Its click calls comitPhoto, while the three clickables before it call the
        // photo selection methods.
        view = Utils.findRequiredView(source, R.id.tv_comit, "field 'tvComit' and method 'comitPhoto'");
        target.tvComit = Utils.castView(view, R.id.tv_comit, "field 'tvComit'", TextView.class);
        viewTvComit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comitPhoto();
            }
        });
        target.tvUpUserCarImg = Utils.findRequiredViewAsType(source, R.id.tv_up_user_car_img, "field 'tvUpUserCarImg'", TextView.class);
        target.tvUpUserTokenImg = Utils.findRequiredViewAsType(source, R.id.tv_up_user_token_img, "field 'tvUpUserTokenImg'", TextView.class);
        target.tv_up_user_img = Utils.findRequiredViewAsType(source, R.id.tv_up_user_img, "field 'tv_up_user_img'", TextView.class);
        target.tv_bg_drive_papers = Utils.findRequiredViewAsType(source, R.id.tv_bg_drive_papers, "field 'tv_bg_drive_papers'", TextView.class);
        target.tv_bg_user_and_papers = Utils.findRequiredViewAsType(source, R.id.tv_bg_user_and_papers, "field 'tv_bg_user_and_papers'", TextView.class);
        target.tv_bg_user_papers = Utils.findRequiredViewAsType(source, R.id.tv_bg_user_papers, "field 'tv_bg_user_papers'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: the target reference is cleared at the end, so a repeat
        // call finds null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any later use of these fields on the target throws a NullPointerException
        // instead of touching the detached views.
        target.etUserName = null;
        target.etUserNum = null;
        target.ivCarCard = null;
        target.ivUserCard = null;
        target.ivUserInfoCard = null;
        target.rlUpUserCarImg = null;
        target.rlUpUserTokenImg = null;
        target.rl_up_user_img = null;
        target.tvComit = null;
        target.tvUpUserCarImg = null;
        target.tvUpUserTokenImg = null;
        target.tv_up_user_img = null;
        target.tv_bg_drive_papers = null;
        target.tv_bg_user_and_papers = null;
        target.tv_bg_user_papers = null;

        // Each listener's anonymous class refers to the target; clearing it through the stored
        // view breaks that reference from the view side.
        viewRlUpUserCarImg.setOnClickListener(null);
        viewRlUpUserCarImg = null;
        viewRlUpUserTokenImg.setOnClickListener(null);
        viewRlUpUserTokenImg = null;
        viewRlUpUserImg.setOnClickListener(null);
        viewRlUpUserImg = null;
        viewTvComit.setOnClickListener(null);
        viewTvComit = null;

        this.target = null;
    }
}
