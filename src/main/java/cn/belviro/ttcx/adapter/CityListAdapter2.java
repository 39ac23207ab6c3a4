/*
 * Shows a list of cities by writing each CityListBean's name into the tv_text view of the row.
 * Rows, recycling and the layout come from the library CommonAdapter, using the layoutId passed to
 * the constructor.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.CityListBean;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import java.util.List;

public class CityListAdapter2 extends CommonAdapter<CityListBean> {

    private Context context;

    public CityListAdapter2(Context context, List<CityListBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, CityListBean bean) {
        TextView textView = (TextView) holder.getView(R.id.tv_text);
        textView.setText(bean.getName());
    }
}
