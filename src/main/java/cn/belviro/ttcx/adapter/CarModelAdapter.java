/*
 * Renders car-model entries into list rows through the shared CommonAdapter. Each row shows the
 * entry name in the main color when the entry is selected and in the common text color otherwise.
 * The row's line view is shown only for the entry whose id is -1.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.CarModelBean;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import java.util.List;

public class CarModelAdapter extends CommonAdapter<CarModelBean.DataEntity> {
    private Context context;
    public CarModelAdapter(Context context, List<CarModelBean.DataEntity> datas, int layoutRes) {
        super(context, datas, layoutRes);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final CarModelBean.DataEntity data) {
        TextView tvName = (TextView) holder.getView(R.id.tv_text);
        View view = holder.getView(R.id.line);
        if (data.isSelected()) {
            tvName.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.text_common_color));
        }

        // Only id -1 gets a visible line. INVISIBLE rather than GONE keeps the space the line
        // takes, so every row has the same height.
        if(data.getId()==-1){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.INVISIBLE);
        }
        tvName.setText(data.getName());
    }
}
