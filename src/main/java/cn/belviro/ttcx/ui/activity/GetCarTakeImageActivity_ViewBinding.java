/*
 * Binds the activity's six views from the layout and stores each one in its field with a checked
 * cast. Each view gets a debouncing click listener that forwards to onViewClicked. The views are
 * kept so that unbind can detach their listeners and clear the activity's fields. The constructor
 * needs a source view that already holds the layout, and unbind may run only once.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

/**
 * GetCarTakeImageActivity ViewBinding
 */

public class GetCarTakeImageActivity_ViewBinding<T extends GetCarTakeImageActivity> implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    private View viewIvImg1;
    private View viewIvImg2;
    private View viewIvImg3;
    private View viewIvImg4;
    private View viewTvCommit;
    private View viewTvCommitGetCar;

    @UiThread
    public GetCarTakeImageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_img1, "field 'ivImg1' and method 'onViewClicked'");
        target.ivImg1 = Utils.castView(view, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
        viewIvImg1 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked runs its own
        // duplicate-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img2, "field 'ivImg2' and method 'onViewClicked'");
        target.ivImg2 = Utils.castView(view, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
        viewIvImg2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img3, "field 'ivImg3' and method 'onViewClicked'");
        target.ivImg3 = Utils.castView(view, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
        viewIvImg3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img4, "field 'ivImg4' and method 'onViewClicked'");
        target.ivImg4 = Utils.castView(view, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
        viewIvImg4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit_get_car, "field 'tvCommitGetCar' and method 'onViewClicked'");
        target.tvCommitGetCar = Utils.castView(view, R.id.tv_commit_get_car, "field 'tvCommitGetCar'", TextView.class);
        viewTvCommitGetCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivImg1 = null;
        target.ivImg2 = null;
        target.ivImg3 = null;
        target.ivImg4 = null;
        target.tvCommit = null;
        target.tvCommitGetCar = null;

        // Removing the listeners drops the anonymous classes that hold a reference to target.
        viewIvImg1.setOnClickListener(null);
        viewIvImg1 = null;
        viewIvImg2.setOnClickListener(null);
        viewIvImg2 = null;
        viewIvImg3.setOnClickListener(null);
        viewIvImg3 = null;
        viewIvImg4.setOnClickListener(null);
        viewIvImg4 = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
        viewTvCommitGetCar.setOnClickListener(null);
        viewTvCommitGetCar = null;

        this.target = null;
    }
}
