/*
 * Binds carpool passenger entries to rows and sends four row actions to one listener. convert
 * picks the gender icon and decides which action buttons show from the status. It also fills the
 * text fields, loads the avatar with Glide, and attaches click handlers that pass a row position.
 * The listener is checked at click time, so setListener may be called before or after rows are
 * bound.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.PassengerListBean;

import com.bumptech.glide.Glide;
import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PassengerAdapter extends CommonAdapter<PassengerListBean.DataEntity> {
    private Context context;
    private OnPassengerActionListener listener;

    public PassengerAdapter(Context context, List<PassengerListBean.DataEntity> datas, int layoutRes) {
        super(context, datas, layoutRes);
        this.context = context;
    }

    @Override
    public void convert(final CommonViewHolder holder, PassengerListBean.DataEntity data) {
        final TextView tvName = (TextView) holder.getView(R.id.tv_name);
        final TextView tvConfirShareCar = (TextView) holder.getView(R.id.tv_confirm_carpool);
        final TextView tvRouteDetail = (TextView) holder.getView(R.id.tv_route_detail);
        final TextView tvContactPassenger = (TextView) holder.getView(R.id.tv_contact_passenger);
        final TextView tvCancelOrder = (TextView) holder.getView(R.id.tv_cancel_order);
        CircleImageView ivHead = (CircleImageView) holder.getView(R.id.iv_logo);

        // Gender 0 gets the male icon and every other value gets the female icon, drawn at the
        // right of the name.
        if(data.getGender()==0){
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_male, 0);
        }else{
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_female, 0);
        }

        // Status 1 shows the contact and cancel buttons and hides confirm. Every other status does
        // the reverse. INVISIBLE keeps each button's space, so the row layout does not shift
        // between states.
        if(data.getStatus()==1){
            tvContactPassenger.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvConfirShareCar.setVisibility(View.INVISIBLE);
        }else{
            tvContactPassenger.setVisibility(View.INVISIBLE);
            tvCancelOrder.setVisibility(View.INVISIBLE);
            tvConfirShareCar.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_name, data.getName());
        // Appending an empty string turns the points value into text before it is passed to
        // setText.
        holder.setText(R.id.tv_point, data.getIntegrate()+"");
        holder.setText(R.id.tv_starting_place, data.getStartPointName()+"（车辆位置）");
        holder.setText(R.id.tv_destination, data.getMidPointName());
        holder.setText(R.id.tv_save_money, "拼车成功后，预计节省 "+data.getCostSaving()+"元");
        // The avatar URL is a fixed prefix plus imgPath. The default logo is shown while loading
        // and also when loading fails.
        Glide.with(context).load("http://img.example/"+data.getImgPath()).placeholder(R.mipmap.ic_default_logo).error(R.mipmap.ic_default_logo)
                .into(ivHead);

        //确认拼车
        tvConfirShareCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position comes from holder.getPosition() when the button is tapped, not
                    // from a value captured during convert.
                    listener.onConfirmCarpool(holder.getPosition());
                }
            }
        });

        //路线详情
        tvRouteDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRouteDetail(holder.getPosition());
                }
            }
        });

        //联系乘客
        tvContactPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onContactPassenger(holder.getPosition());
                }
            }
        });


        //取消订单
        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelOrder(holder.getPosition());
                }
            }
        });
        
    }


    /**
     * May be null. Every click handler checks for null and then does nothing.
     */
    public void setListener(OnPassengerActionListener listener) {
        this.listener = listener;
    }


    /**
     * Every callback receives only the row position. The receiver looks up the passenger entry
     * itself.
     */
    public interface OnPassengerActionListener{
        void onConfirmCarpool(int position);
        void onRouteDetail(int position);
        void onContactPassenger(int position);
        void onCancelOrder(int position);
    }
}
