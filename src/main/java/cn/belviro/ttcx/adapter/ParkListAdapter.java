/*
 * Fills park rows with each entry's park name and detailed location. It requires a
 * CityCarParkActivity as its context and keeps a reference to it.
 */
package cn.belviro.ttcx.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.OpenParkBean;
import cn.belviro.ttcx.ui.activity.CityCarParkActivity;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import java.util.List;

public class ParkListAdapter extends CommonAdapter<OpenParkBean.DataBean> {
    private CityCarParkActivity activity;

    public ParkListAdapter(CityCarParkActivity context, List<OpenParkBean.DataBean> datas, int layoutRes) {
        super(context, datas, layoutRes);
        this.activity = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final OpenParkBean.DataBean data) {
        TextView tvParkName = (TextView) holder.getView(R.id.tv_park_name);
        TextView tvParkAdress = (TextView) holder.getView(R.id.tv_park_adress);
        String parkName = data.getParkName();
        String detailLocation = data.getDetailLocation();
        
        // An empty or null name or location leaves that TextView untouched, so it keeps whatever
        // text it showed before.
        if (!TextUtils.isEmpty(parkName)) {
            tvParkName.setText(parkName);
        }

        if (!TextUtils.isEmpty(detailLocation)) {
            tvParkAdress.setText(detailLocation);
        }
    }
}
