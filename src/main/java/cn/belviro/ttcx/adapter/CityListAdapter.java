/*
 * Shows city sub-entries in a CommonAdapter list, writing each entry's name into the row's tv_text
 * view.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.CityListBean;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import java.util.List;

public class CityListAdapter extends CommonAdapter<CityListBean.SubEntity> {
    private Context context;
    public CityListAdapter(Context context, List<CityListBean.SubEntity> datas, int layoutRes) {
        super(context, datas, layoutRes);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final CityListBean.SubEntity data) {
        // The row layout passed to the constructor must contain a TextView with id tv_text,
        // because the cast and setText rely on it.
        TextView tvName = (TextView) holder.getView(R.id.tv_text);
        tvName.setText(data.getName());
    }
}
