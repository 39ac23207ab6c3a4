/*
 * Supplies car category images to an image gallery; the base ImageGalleryAdapter builds each image
 * view, and this subclass only says which URL path to load for each item.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;

import cn.belviro.ttcx.bean.GetCanCarListBean;

import java.util.List;

public class CarCategoryAdapter extends ImageGalleryAdapter<GetCanCarListBean.DataBean.ListBean>{

    public CarCategoryAdapter(Context context, List<GetCanCarListBean.DataBean.ListBean> items) {
        super(context, items);
    }

    @Override
    public String getImageUrl(GetCanCarListBean.DataBean.ListBean listBean) {
        return listBean.getCategoryImg();
    }
}
