/*
 * Connects the member-centre screen to its layout. The constructor looks up each required view in
 * source and stores it in the matching field of target. Five of these views also get a click
 * listener: four forward the clicked view to target.onViewClicked, and ll_help calls
 * target.helpOnClick. Those five views are also kept in private fields so that unbind can detach
 * their listeners. unbind clears every target field, removes the listeners and drops target, so it
 * works once and throws if called again.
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

/**
 * Binds the member centre's views and sends its clicks to onViewClicked and helpOnClick; unbind
 * undoes both.
 */
public class MemberManagementActivity_ViewBinding<T extends MemberManagementActivity> implements Unbinder {
    /**
     * Held until unbind, then set to null; that null is how unbind detects a second call.
     */
    protected T target;

    /**
     * These fields hold the views that got a click listener, so unbind can still reach them after
     * target's fields are nulled. viewLlHelp is the only reference to ll_help, because that view
     * has no target field.
     */
    private View viewIvLeftButton;
    private View viewIvRightButton;
    private View viewLlInvite;
    private View viewLlWz;
    private View viewLlHelp;

    @UiThread
    public MemberManagementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, and the message names
        // the field and method. A layout change therefore fails here at bind time, not later as a
        // null field.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'ivLeftButton' and method 'onViewClicked'");
        // The view found once above is both cast into the field and given the listener below.
        target.ivLeftButton = Utils.castView(view, R.id.iv_left_button, "field 'ivLeftButton'", ImageView.class);
        viewIvLeftButton = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled. The clicked view is passed on, so one onViewClicked serves all four
        // buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_button, "field 'ivRightButton' and method 'onViewClicked'");
        target.ivRightButton = Utils.castView(view, R.id.iv_right_button, "field 'ivRightButton'", ImageView.class);
        viewIvRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are only displayed: each is found and cast in one call and gets no listener,
        // so unbind only has to null its field.
        target.ivStatusCar = Utils.findRequiredViewAsType(source, R.id.iv_status_car, "field 'ivStatusCar'", ImageView.class);
        target.ivStatusMotor = Utils.findRequiredViewAsType(source, R.id.iv_status_motor, "field 'ivStatusMotor'", ImageView.class);
        target.llAuthStatus = Utils.findRequiredViewAsType(source, R.id.ll_auth_status, "field 'llAuthStatus'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
        target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
        viewLlInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llMemberManagementAccount = Utils.findRequiredViewAsType(source, R.id.ll_member_management_account, "field 'llMemberManagementAccount'", LinearLayout.class);
        target.llMemberManagementJifen = Utils.findRequiredViewAsType(source, R.id.ll_member_management_jifen, "field 'llMemberManagementJifen'", LinearLayout.class);
        target.llMemberManagementWebsiteletter = Utils.findRequiredViewAsType(source, R.id.ll_member_management_websiteletter, "field 'llMemberManagementWebsiteletter'", LinearLayout.class);
        target.llUserinfoToken = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_token, "field 'llUserinfoToken'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_wz, "field 'llWz' and method 'onViewClicked'");
        target.llWz = Utils.castView(view, R.id.ll_wz, "field 'llWz'", LinearLayout.class);
        viewLlWz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvNoReadCount = Utils.findRequiredViewAsType(source, R.id.tv_no_read, "field 'mTvNoReadCount'", TextView.class);
        // The view is cast to LinearLayout whatever the field name suggests, so the element with
        // this id must be a LinearLayout or a subclass, or binding fails.
        target.rlSetOne = Utils.findRequiredViewAsType(source, R.id.rl_set_one, "field 'rlSetOne'", LinearLayout.class);
        target.tvAuthCenter = Utils.findRequiredViewAsType(source, R.id.tv_auth_center, "field 'tvAuthCenter'", TextView.class);
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        target.tvMemberManagementInvitationcode = Utils.findRequiredViewAsType(source, R.id.tv_member_management_invitationcode, "field 'tvMemberManagementInvitationcode'", TextView.class);
        target.tvNoAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_no_authentication, "field 'tvNoAuthentication'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.vipView = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vipView'", ImageView.class);
        // ll_help is looked up only for its click: no target field is set, and the handler takes
        // no view argument.
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'helpOnClick'");
        viewLlHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.helpOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields lets the views be released while target still lives, so target must
        // not use them after unbind.
        target.ivLeftButton = null;
        target.ivRightButton = null;
        target.ivStatusCar = null;
        target.ivStatusMotor = null;
        target.llAuthStatus = null;
        target.llInvite = null;
        target.llMemberManagementAccount = null;
        target.llMemberManagementJifen = null;
        target.llMemberManagementWebsiteletter = null;
        target.llUserinfoToken = null;
        target.llWz = null;
        target.mTvNoReadCount = null;
        target.rlSetOne = null;
        target.tvAuthCenter = null;
        target.tvJifen = null;
        target.tvMemberManagementInvitationcode = null;
        target.tvNoAuthentication = null;
        target.tvTitle = null;
        target.vipView = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold target.
        viewIvLeftButton.setOnClickListener(null);
        viewIvLeftButton = null;
        viewIvRightButton.setOnClickListener(null);
        viewIvRightButton = null;
        viewLlInvite.setOnClickListener(null);
        viewLlInvite = null;
        viewLlWz.setOnClickListener(null);
        viewLlWz = null;
        viewLlHelp.setOnClickListener(null);
        viewLlHelp = null;

        // Cleared last, so a later unbind hits the check above.
        this.target = null;
    }
}
