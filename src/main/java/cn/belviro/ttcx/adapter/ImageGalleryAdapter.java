/*
 * Base adapter for an image gallery. Subclasses give a relative image path through getImageUrl,
 * and each path is loaded after BaseRequest.baseUrl with the Universal Image Loader. The item
 * count comes from the imageViews array, which is sized to the item list in the constructor and
 * again in setItems. A list changed in place, without setItems, therefore does not change the
 * count.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.belviro.ttcx.utils.DateImageUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import commonlibrary.request.BaseRequest;

import java.util.List;

public abstract class ImageGalleryAdapter<T> extends BaseAdapter {
    private Context context;//运行上下文
    public List<T> items;
    private int columnWidth;
    private ImageView[] imageViews;

    /**
     * 图片适配器
     * @param c 上下文
     */
    public ImageGalleryAdapter(Context c,List<T> items){
        this.context=c;
        this.items=items;
        // Each image is a quarter of the screen width minus 20 pixels, using integer division; a
        // 1080-pixel-wide screen gives 1080/4-20 = 250.
        columnWidth = (DateImageUtil.getScreenWidth(context)/4-20);
        // The count is taken from the size of the current item list.
        imageViews = new ImageView[items.size()];
    }

    @Override
    public int getCount() {
        return imageViews.length;
    }

    @Override
    public Object getItem(int position) {
        return imageViews[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T t = items.get(position);
        // A new ImageView is built on each call and convertView is not reused.
        ImageView imageView = new ImageView(context);
        ImageLoader.getInstance().displayImage(BaseRequest.baseUrl + getImageUrl(t),imageView, DateImageUtil.CAR_DEFAULT_OPTIONS);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAlpha(70);
        imageView.setLayoutParams(new Gallery.LayoutParams(columnWidth,Gallery.LayoutParams
                .WRAP_CONTENT));
        return imageView;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // The array is resized here because getCount reads its length, not the list's size.
        imageViews = new ImageView[items.size()];
        notifyDataSetChanged();
    }

    public abstract String getImageUrl(T t);
}
