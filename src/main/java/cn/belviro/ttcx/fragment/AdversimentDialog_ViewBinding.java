/*
 * Binds the dialog's four layout views to its fields after inflation and clears them on unbind.
 */
package cn.belviro.ttcx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.gallery.BannerLayout;

public class AdversimentDialog_ViewBinding<T extends AdversimentDialog> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing from the inflated view or the view there has a
     * different type, so the layout must contain all four views.
     */
    @UiThread
    public AdversimentDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.llAddImage = Utils.findRequiredViewAsType(source, R.id.ll_add_image, "field 'llAddImage'", LinearLayout.class);
        target.ivKnow = Utils.findRequiredViewAsType(source, R.id.iv_know, "field 'ivKnow'", ImageView.class);
        target.llCatenter = Utils.findRequiredViewAsType(source, R.id.ll_catenter, "field 'llCatenter'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.llAddImage = null;
        target.ivKnow = null;
        target.llCatenter = null;
        target.banner = null;

        this.target = null;
    }
}
