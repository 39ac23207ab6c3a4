/*
 * Attaches the photo view from the inflated layout to the target activity's field and detaches it
 * on unbind. The lookup throws if the photo_view id is missing or is not a PhotoView. unbind nulls
 * the field and then the target, so a second unbind throws.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.github.chrisbanes.photoview.PhotoView;

public class ImageDetailsActivity_ViewBinding<T extends ImageDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ImageDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhotoView = null;

        this.target = null;
    }
}
