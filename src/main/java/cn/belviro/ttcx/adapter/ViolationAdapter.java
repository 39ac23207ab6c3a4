/*
 * Shows violation records in a RecyclerView. onCreateViewHolder and onBindViewHolder delegate to
 * the public inflateViewHolder and bindItem. These inflate item_violation_record and fill the
 * ButterKnife-bound holder from the record at the given position. Dates are formatted with
 * DateImageUtil.formatMinute. The list from the constructor is used directly and must not be null.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.ViolationRecordBean;
import cn.belviro.ttcx.utils.DateImageUtil;

import java.util.List;

public class ViolationAdapter extends RecyclerView.Adapter<ViolationAdapter.ViewHolder> {
    private Context context;
    private List<ViolationRecordBean.DataEntity> entities;

    public ViolationAdapter(Context context, List<ViolationRecordBean.DataEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public ViolationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViolationAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViolationAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching the
        // view. The RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_violation_record, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public void bindItem(ViewHolder vh, int position) {
        ViolationRecordBean.DataEntity entity = entities.get(position);
        // Only eight of the holder's ten views are filled here.
        vh.tvCarNum.setText(entity.getPlateNumber());
        vh.tvViolatedReason.setText(entity.getIllegalReason());
        vh.tvViolatedPlace.setText(entity.getIllegalAddress());
        // The fine and the penalty score are turned into text by appending an empty string.
        vh.tvFine.setText(entity.getIllegalFine()+"");
        vh.tvPenaltyPoint.setText(entity.getIllegalScore()+"");
        vh.tvStartDate.setText(DateImageUtil.formatMinute(entity.getChargingStartDate()));
        vh.tvEndDate.setText(DateImageUtil.formatMinute(entity.getReturnVehicleDate()));
        vh.tvViolatedDate.setText(DateImageUtil.formatMinute(entity.getIllegalDate()));
    }

    @Override
    public int getItemCount() {
        // There is no null check, so a null list makes this throw.
        return entities.size();
    }

    /**
     * The ten fields are assigned by ButterKnife.bind in the constructor through
     * ViolationAdapter$ViewHolder_ViewBinding. Each id must exist in the row layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_car_status)
        TextView tvCarStatus;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_violated_date)
        TextView tvViolatedDate;
        @BindView(R.id.tv_violated_reason)
        TextView tvViolatedReason;
        @BindView(R.id.tv_violated_place)
        TextView tvViolatedPlace;
        @BindView(R.id.tv_fine)
        TextView tvFine;
        @BindView(R.id.tv_penalty_point)
        TextView tvPenaltyPoint;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
