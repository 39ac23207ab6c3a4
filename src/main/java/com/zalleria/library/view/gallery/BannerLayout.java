/*
 * Banner of swipeable pages: a ViewPager fills the layout. setViewUrls builds one ImageView per
 * URL, lets the OnImageListener fill each one, and hands the views to a HomeViewPagerAdapter. Page
 * selections and image taps are passed to their listeners by position. The image listener must be
 * set before setViewUrls, since it is read only while the views are built. The other two listeners
 * are read when events occur, so they may be set at any time.
 */
package com.zalleria.library.view.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.belviro.ttcx.adapter.HomeViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable row of images, one per URL. The OnImageListener loads each image into its view.
 */
public class BannerLayout extends RelativeLayout {

    public interface OnImageListener {
        void onSetImage(String url, ImageView img, int position);
    }

    public interface OnPageChangeListener {
        void onPageChangeListener(int position);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private OnImageListener imageListener;
    private OnPageChangeListener pageChangeListener;
    private OnBannerItemClickListener itemClickListener;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs for every page the pager selects; with no listener set, the selection goes
                // unreported.
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChangeListener(position);
                }
            }
        });
    }

    public void setOnImageLisnter(OnImageListener listener) {
        imageListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setViewUrls(List<String> urls) {
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            // A final copy of i for each image, so each click reports its own position.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            // Without an image listener the views stay blank.
            if (imageListener != null) {
                imageListener.onSetImage(urls.get(i), image, i);
            }
            views.add(image);
        }
        // Each call replaces the whole adapter; an empty list leaves a pager with no pages.
        pager.setAdapter(new HomeViewPagerAdapter(views));
    }
}
