/*
 * Displays one image in a zoomable PhotoView, taken from either a URL or a drawable resource. The
 * two static starters put an openType code (1 for URL, 2 for resource) and the matching extra into
 * the Intent, and onCreate reads the code back to pick a branch. URL images are fetched as bitmaps
 * through Glide. A progress dialog opens when loading starts and is dismissed on success, failure
 * or stop.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageDetailsActivity extends BaseActivity {
    private final String tag = "ImageDetailsActivity";
    /**
     * Holds the launch mode read from the Intent: 1 means URL, 2 means drawable resource, and -1
     * means the extra was missing.
     */
    private int openType = -1;

    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, ImageDetailsActivity.class);
        intent.putExtra("openType", 1);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithDrawable(Context context, int imgResId) {
        Intent intent = new Intent(context, ImageDetailsActivity.class);
        intent.putExtra("openType", 2);
        intent.putExtra("drawable", imgResId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
        // Binding must follow setContentView so the photo view exists before either branch uses
        // it.
        ButterKnife.bind(this);
        // Any openType other than 1 or 2, including the -1 default, matches no branch and leaves
        // the view empty.
        openType = getIntent().getIntExtra("openType", -1);
        if (openType == 1) {
            final String url = getIntent().getStringExtra("url");
            loadImage(url);
        } else if (openType == 2) {
            int imgResId = getIntent().getIntExtra("drawable", -1);
            // -1 is the fallback when the "drawable" extra is absent; in that case the screen
            // shows a toast and closes instead of displaying an image.
            if (imgResId == -1) {
                toast("数据错误");
                finish();
            } else {
                mPhotoView.setImageResource(imgResId);
            }
        }
    }

    private void loadImage(String url) {
        Glide.with(this)
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                        // Each terminal callback dismisses the dialog opened in onLoadStarted, so
                        // it does not stay on screen after success, failure or a stopped request.
                        dismissDialog();
                        mPhotoView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        dismissDialog();
                        // On failure the launcher icon is shown in place of the requested image.
                        mPhotoView.setImageResource(R.mipmap.ic_launcher);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        showDialog(ImageDetailsActivity.this, true, "获取图片中...");
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        dismissDialog();
                    }
                });
    }
}
