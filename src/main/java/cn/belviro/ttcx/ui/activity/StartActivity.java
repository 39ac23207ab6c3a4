/*
 * Splash screen that shows advert images passed in the launching intent and then opens
 * NewMainActivity, either after a delay or when the close button is tapped. With adverts, the
 * banner gets the non-empty image URLs and reports each image load back to this screen. The first
 * load that completes or fails starts a three-second countdown, and splashPending makes sure this
 * happens once. Without adverts the countdown starts at once. The countdown is a delayed handler
 * message that leads to gotoMain, and onDestroy removes it so a screen closed early does not open
 * the main screen again.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AdveriseBean;
import cn.belviro.ttcx.utils.DateImageUtil;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalleria.library.manager.AppManager;
import com.zalleria.library.view.gallery.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.one_splash)
    RelativeLayout oneSplash;
    @BindView(R.id.ll_image_shaps)
    LinearLayout llImageShaps;
    @BindView(R.id.banner)
    BannerLayout banner;
    /**
     * The what code of the countdown message, checked in handleMessage and removed in onDestroy.
     */
    private final int startWhat = 0;
    private TextView closeView;
    private List<String> imageUrls;
    private List<ImageView> imageViews;
    public List<AdveriseBean.DataBean.ListBean> adverts;
    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * start an activity.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == startWhat){

                gotoMain();
            }
        }
    };

    /**
     * 首张广告图加载结束后才开始倒计时，只触发一次
     */
    boolean splashPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the status bar is made translucent so the splash can draw behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        initCloseButton();
        setToolBarVisible(View.GONE);
        // Unchecked cast of the serialized extra; a missing extra gives null, which initBanner
        // treats the same as an empty list.
        adverts = (List<AdveriseBean.DataBean.ListBean>) getIntent().getSerializableExtra("AdveriseBean");

        initBanner();
    }

    private void initBanner() {
        imageUrls = new ArrayList<>();
        imageViews = new ArrayList<>();
        if (adverts != null && adverts.size() > 0) {
            oneSplash.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            int size = adverts.size();
            for (int i = 0; i < size; i++) {
                String imgUrl = adverts.get(i).getImagesPath();
                // Adverts with an empty path are left out of imageUrls, so three adverts with one
                // blank path give the banner two URLs.
                if (isNotEmpty(imgUrl)) {
                    imageUrls.add(imgUrl);
                }
                ImageView imageView = new ImageView(this);
                imageViews.add(imageView);
            }
            banner.setOnImageLisnter(new BannerLayout.OnImageListener() {
                @Override
                public void onSetImage(String uri, ImageView imageView, int position) {
                    // With one advert or several, the listener starts the countdown on the first
                    // load that completes or fails, and does nothing when a load starts or is
                    // cancelled.
                    if (adverts.size() == 1) {
                        DateImageUtil.displayImage2(uri, imageView, DateImageUtil.IMAGE_OPTIONS, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                // Checking and then clearing splashPending stops later images,
                                // such as the next banner page, from queuing more countdown
                                // messages.
                                if (splashPending) {
                                    startCountdown();
                                    splashPending = false;
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (splashPending) {
                                    startCountdown();
                                    splashPending = false;
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                    } else {
                        DateImageUtil.displayImage2(uri, imageView, DateImageUtil.IMAGE_OPTIONS, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                if (splashPending) {
                                    startCountdown();
                                    splashPending = false;
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (splashPending) {
                                    startCountdown();
                                    splashPending = false;
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                    }
                }
            });
            // Once the banner has its URLs it calls onSetImage for the images it shows, so with
            // adverts the countdown is started only from the load listener.
            banner.setViewUrls(imageUrls);
        } else {
            oneSplash.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            // With no adverts, both splash layouts are hidden and the countdown begins right away.
            startCountdown();
        }
    }

    public void initCloseButton() {
        closeView = (TextView) findViewById(R.id.btn_close);
        closeView.setOnClickListener(this);
    }
    public void startCountdown() {
        // Posts the message with a 3000 ms delay, and the handler calls gotoMain when it arrives.
        handler.sendEmptyMessageDelayed(startWhat,3000);
    }

    @Override
    public void onClick(View v) {
        // The close button skips whatever wait is left.
        if (v.getId() == R.id.btn_close) {
            gotoMain();
        }
    }

    public void gotoMain() {
        startActivity(new Intent(this, NewMainActivity.class));
        // finish takes the splash off the back stack, and the onDestroy that follows drops any
        // pending countdown message so gotoMain does not run twice.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing startWhat stops a pending message from launching the main screen after this
        // screen is gone.
        handler.removeMessages(startWhat);
    }

    /**
     * Target of the one_splash click binding; its body is empty, so taps on that layout do
     * nothing.
     */
    @OnClick(R.id.one_splash)
    public void onClick() {
    }
}
