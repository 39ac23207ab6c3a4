package cn.belviro.ttcx.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.belviro.ttcx.R;

import com.bumptech.glide.g_2;

/**
 * Glide加载图片
 */
public class GlideImageUtil {
    public static void loadImage(Context context, String url, ImageView iv) {
        // 加载中和加载失败时都显示应用图标
        g_2.b(context)        // 上下文
                .a(url)     // 图片地址
                .b(R.mipmap.ic_launcher)
                .a(R.mipmap.ic_launcher)
                .a(iv);            // 图片显示控件
    }
}
