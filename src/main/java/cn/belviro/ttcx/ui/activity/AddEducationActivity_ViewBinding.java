/*
 * Connects AddEducationActivity's annotated fields to views in source and routes clicks on the
 * submit button and the photo area to target.onViewClicked. unbind clears every field, detaches
 * both listeners and forgets the target.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.ClearableEditText;

public class AddEducationActivity_ViewBinding<T extends AddEducationActivity> implements Unbinder {
    protected T target;

    /**
     * Listener holders, kept only so unbind can detach them.
     */
    private View viewBtnSubmit;
    private View viewRlChoosePic;

    @UiThread
    public AddEducationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is what findRequiredView reports if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivPic is only displayed, so it is bound without a listener.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_choose_pic, "field 'rlChoosePic' and method 'onViewClicked'");
        target.rlChoosePic = Utils.castView(view, R.id.rl_choose_pic, "field 'rlChoosePic'", RelativeLayout.class);
        viewRlChoosePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three text fields are looked up and cast in one step because they need no listener.
        target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'etSchoolName'", ClearableEditText.class);
        target.etSchoolTel = Utils.findRequiredViewAsType(source, R.id.et_school_tel, "field 'etSchoolTel'", ClearableEditText.class);
        target.etSchoolAddress = Utils.findRequiredViewAsType(source, R.id.et_school_address, "field 'etSchoolAddress'", ClearableEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSubmit = null;
        target.ivPic = null;
        target.rlChoosePic = null;
        target.etSchoolName = null;
        target.etSchoolTel = null;
        target.etSchoolAddress = null;

        // Detaching the listeners stops late clicks from reaching the activity after its fields
        // are nulled.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewRlChoosePic.setOnClickListener(null);
        viewRlChoosePic = null;
        this.target = null;
    }
}
