/*
 * Wraps one Glide call that loads a URL into an ImageView; Glide.with(context) ties the request to
 * the lifecycle of the given context.
 */
package cn.belviro.ttcx.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.belviro.ttcx.R;

import com.bumptech.glide.Glide;

/**
 * Glide加载图片
 */
public class GlideImageUtil {
    public static void loadImage(Context context, String url, ImageView iv) {
        // 加载中和加载失败时都显示应用图标
        Glide.with(context)        // 上下文
                .load(url)     // 图片地址
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(iv);            // 图片显示控件
    }
}
