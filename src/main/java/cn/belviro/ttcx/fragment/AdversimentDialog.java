/*
 * Shows a dismissible dialog with a banner of advert images, where tapping an image opens its link
 * in a web page. newInstance packs the advert list into the fragment arguments. onCreateView reads
 * the list back, keeps only adverts with a valid image path and gives their paths to the banner.
 * The banner then calls back to load each image and reports clicks by position, which is mapped
 * back to the kept adverts. The know button and the outer container both close the dialog.
 */
package cn.belviro.ttcx.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.AdveriseBean;
import cn.belviro.ttcx.ui.activity.WebActivity;
import cn.belviro.ttcx.utils.RoundedCornerTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalleria.library.dialog.BaseFragmentDialog;
import com.zalleria.library.view.gallery.BannerLayout;

import commonlibrary.request.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdversimentDialog extends BaseFragmentDialog implements View.OnClickListener {


    @BindView(R.id.ll_add_image)
    LinearLayout llAddImage;
    @BindView(R.id.iv_know)
    ImageView ivKnow;
    @BindView(R.id.ll_catenter)
    LinearLayout llCatenter;

    @BindView(R.id.banner)
    BannerLayout banner;

    private Drawable grayBackground, redBackground;

    private List<AdveriseBean.DataBean.ListBean> adverts;

    //获取图片资源
    private ArrayList<ImageView> imageViews;

    /**
     * The list is stored as a Serializable argument, so it must be a Serializable implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static final AdversimentDialog newInstance(Activity mContext, List<AdveriseBean.DataBean.ListBean> adverts) {
        AdversimentDialog englishDialog = new AdversimentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("adversiment0", (Serializable) adverts);
        englishDialog.setArguments(bundle);
        return englishDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_adversiment, null);
        ButterKnife.bind(this, view);
        grayBackground = getResources().getDrawable(R.drawable.round_gray);
        redBackground = getResources().getDrawable(R.drawable.round_red);
        // getArguments() is non-null only when the dialog was built by newInstance, and the list
        // read back is null if none was passed.
        adverts = (List<AdveriseBean.DataBean.ListBean>) getArguments().getSerializable("adversiment0");
        List<String> myImageUrl = new ArrayList<>();
        final List<AdveriseBean.DataBean.ListBean> shownAdverts = new ArrayList<>();
        imageViews = new ArrayList<>();
        // With a null or empty list the banner gets no URLs and no listeners, but the close
        // handlers below are still set.
        if (adverts != null && adverts.size() > 0) {
            for (int h = 0, length = adverts.size(); h < length; h++) {
                String imagesPath = adverts.get(h).getImagesPath();
                // 加载图片
                if (isValidPath(imagesPath)) {
                    // Paths and adverts are added together, so index i in myImageUrl and in
                    // shownAdverts always refers to the same advert, and skipped adverts leave no
                    // gap.
                    myImageUrl.add(imagesPath);
                    shownAdverts.add(adverts.get(h));
                }
                // An ImageView is created for every advert, including those whose path was
                // skipped, so imageViews can be longer than the banner's URL list.
                ImageView img = new ImageView(getActivity());
                imageViews.add(img);
            }

            banner.setOnImageLisnter(new BannerLayout.OnImageListener() {
                @Override
                public void onSetImage(String u, ImageView img, int position) {
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The stored path is relative: it is prefixed with BaseRequest.baseUrl, then
                    // center-cropped and given rounded corners of radius 10 before display.
                    Glide.with(getContext()).load(BaseRequest.baseUrl + u)
                            .transform(new BitmapTransformation[]{
                                    new CenterCrop(getContext()),
                                    new RoundedCornerTransformation(getContext(), 10)
                            })
                            .into(img);
                }
            });

            banner.setViewUrls(myImageUrl);
            banner.setOnPageChangeListener(new BannerLayout.OnPageChangeListener() {
                @Override
                public void onPageChangeListener(int position) {
                }
            });
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The position from the banner is used directly as an index into the adverts shown.
                    String imglink = shownAdverts.get(i).getImglink();
                    if (!TextUtils.isEmpty(imglink)) {
                        // Only a non-empty link opens a page; the link is appended to a fixed site
                        // prefix and passed to WebActivity.
                        WebActivity.start3(getActivity(), "http://app.example/rental" + imglink);
                    }
                }
            });
        }
        ivKnow.setOnClickListener(this);
        llCatenter.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Both registered controls fall through to the same case, so either one dismisses the
        // dialog.
        switch (v.getId()) {
            case R.id.iv_know:
            case R.id.ll_catenter:
                dismiss();
                break;
        }
    }
}
