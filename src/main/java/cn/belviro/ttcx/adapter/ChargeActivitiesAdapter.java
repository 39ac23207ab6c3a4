/*
 * Shows charge activities as fixed-size tiles in a RecyclerView and keeps at most one tile
 * selected. Binding and clicking share selectedPosition and selectedHolder. onBindViewHolder
 * paints each tile from selectedPosition. A click toggles the clicked tile, repaints the
 * previously selected holder in place rather than asking for a rebind, and then reports the new
 * state to the listener. Rows appear only after setData, since getItemCount is 0 while data is
 * null.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.ChargeActivitiesBean;
import cn.belviro.ttcx.utils.ScreenUtil;

import com.zalleria.library.util.DisplayUtils;

import java.util.List;

public class ChargeActivitiesAdapter extends RecyclerView.Adapter {
    private List<ChargeActivitiesBean.DataBean> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Screen width is read once in the constructor and is used only to size each tile in
     * onCreateViewHolder.
     */
    private int screenWidth;
    private OnChargeItemClickListener listener;
    //记录上次选中的位置
    private int selectedPosition=-1;
    /**
     * Holder currently drawn in the selected style, kept so a click on another tile can restyle
     * the old one directly.
     */
    private ChargeViewHolder selectedHolder;//上次选择的viewHolder

    public ChargeActivitiesAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        screenWidth= ScreenUtil.getScreenWidth(context);
    }

    public void setData(List<ChargeActivitiesBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(OnChargeItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_charge_activities,parent,false);
        final ChargeViewHolder viewHolder = new ChargeViewHolder(view);
        viewHolder.frameLayout = (LinearLayout) view.findViewById(R.id.frameLayout);
        viewHolder.contentText = (TextView) view.findViewById(R.id.tv_content);
        viewHolder.titleText = (TextView) view.findViewById(R.id.tv_title);
        ViewGroup.LayoutParams layoutParams = viewHolder.frameLayout.getLayoutParams();
        // The tile height is 60 dp converted to pixels, while the 60 subtracted from the width
        // below is used as a plain pixel value.
        layoutParams.height= DisplayUtils.dpToPx(context,60);
        //设置圆的宽度
        int viewWidth =screenWidth-(int)(2*context.getResources().getDimension(R.dimen.x10))-60;
        // Four tiles share the usable width. For example, a 1080 px screen with x10 resolving to
        // 15 px gives 1080 - 30 - 60 = 990, and 990 / 4 = 247 px per tile.
        layoutParams.width =viewWidth/4;
        viewHolder.frameLayout.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ChargeActivitiesBean.DataBean item = data.get(position);
        final ChargeViewHolder viewHolder = (ChargeViewHolder) holder;
        viewHolder.contentText.setText(item.getSubtitle());
        viewHolder.titleText.setText(item.getTitle());
        // When a bound row is the selected position, its holder becomes selectedHolder, so the
        // selection survives scrolling and rebinding.
        if (selectedPosition == position) {
            viewHolder.frameLayout.setBackgroundResource(R.mipmap.bg_charge_selected);
            viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.white));
            selectedHolder = viewHolder;
        } else {
            viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.main_color));
            viewHolder.frameLayout.setBackgroundResource(R.drawable.bg_oval_transparent_with_green_stroke);
            // A recycled holder that now shows an unselected position must stop being remembered.
            // Otherwise a later click would repaint a tile that no longer holds the selection.
            if (selectedHolder == viewHolder) {
                selectedHolder = null;
            }
        }
        // Click handlers are attached only if a listener was set before this row was bound. Rows
        // bound earlier stay unclickable until they are bound again.
        if(listener !=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关键:判断点击位置是否是上次点击的位置
                    if (selectedPosition == position) {
                        selectedPosition = -1; // 设置-1就是一张未选中项
                        viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.black));
                        viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.main_color));
                        viewHolder.frameLayout.setBackgroundResource(R.drawable.bg_oval_transparent_with_green_stroke);
                        selectedHolder = null;
                    } else {
                        // A different tile was clicked, so the old selected tile is returned to
                        // the normal style before this one takes the selected style.
                        if (selectedHolder != null) { // 判断是否有上次点击的对象
                            selectedHolder.contentText.setTextColor(context.getResources().getColor(R.color.black));
                            selectedHolder.titleText.setTextColor(context.getResources().getColor(R.color.main_color));
                            selectedHolder.frameLayout.setBackgroundResource(R.drawable.bg_oval_transparent_with_green_stroke);
                        }
                        selectedPosition = position;
                        viewHolder.frameLayout.setBackgroundResource(R.mipmap.bg_charge_selected);
                        viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                        selectedHolder = viewHolder;
                    }
                    // The third argument is the selection after the click. Clicking position 2
                    // twice reports (item, 2, 2) and then (item, 2, -1). The position is the one
                    // captured when this row was bound.
                    listener.onItemSelected(item,position,selectedPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setData.
        return data==null?0:data.size();
    }

    /**
     * The holder's views are looked up and assigned in onCreateViewHolder, not in this
     * constructor.
     */
    public class ChargeViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView titleText;
        LinearLayout frameLayout;
        public ChargeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The second argument is the clicked position. The third is selectedPosition after the click,
     * or -1 when the click cleared the selection.
     */
    public interface  OnChargeItemClickListener{
        void onItemSelected(ChargeActivitiesBean.DataBean item,int unselesctedPosition,int selectePosition);
    }
}
