/*
 * Binds coupon entries to list rows. It formats the dates and shows the end date as the validity
 * line. The coupon's string type code chooses the row background, the type label and the value
 * text. Amount-based types show the formatted money plus a unit, and SpanUtil gives that unit its
 * own size. The free type shows a fixed text, and the remark always fills the description.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.CouponListBean;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.SpanUtil;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import commonlibrary.util.NumberUtils;

import java.util.List;

public class CouponListAdapter extends CommonAdapter<CouponListBean.DataEntity.ListEntity> {
    private Context context;

    public CouponListAdapter(Context context, List<CouponListBean.DataEntity.ListEntity> datas, int layoutRes) {
        super(context, datas, layoutRes);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final CouponListBean.DataEntity.ListEntity data) {
        RelativeLayout rlCoupon = (RelativeLayout) holder.getView(R.id.rl_couponse);
        //优惠劵类型
        TextView tvCouponItemType = (TextView) holder.getView(R.id.tv_coupon_item_type);
        //优惠劵描述
        TextView tvCouponItemDescription = (TextView) holder.getView(R.id.tv_coupon_item_description);
         //优惠劵金额
        TextView tvCouponItemMoney = (TextView) holder.getView(R.id.tv_coupon_item_money);
        //优惠券使用期限
        TextView tvCouponItemEnddate = (TextView) holder.getView(R.id.tv_coupon_item_enddate);

        String endDate = data.getEndDate();
        String startDate = data.getStartDate();

        startDate = DateImageUtil.formatDate(startDate);
        // Both dates go through DateImageUtil.formatDate, but the row displays only the end date
        // after the validity prefix.
        endDate = DateImageUtil.formatDate(endDate);
        tvCouponItemEnddate.setText("有效至—"+endDate);

        //0：通用卷;1:里程券;2:免单券;3:折扣券;4:满减券;
        if(TextUtils.equals("0",data.getType())){
            // TextUtils.equals compares strings and allows null. A null type therefore matches
            // none of the branches.
            rlCoupon.setBackgroundResource(R.mipmap.bg_coupon_common);
            // The value is NumberUtils.formatAmount of the money followed by the unit 元.
            // setSizeSpan is given that same unit and size 14, so the unit is styled apart from
            // the number.
            String value = NumberUtils.formatAmount(data.getMoney())+"元";
            tvCouponItemMoney.setText(SpanUtil.setSizeSpan(context,null,value,"元",14));//计标准单位大小
            tvCouponItemType.setText("租车通用优惠券");
        }else if(TextUtils.equals("1",data.getType())){
            rlCoupon.setBackgroundResource(R.mipmap.bg_coupon_mileage);
            String value = NumberUtils.formatAmount(data.getMoney())+"公里";
            tvCouponItemMoney.setText(SpanUtil.setSizeSpan(context,null,value,"公里",14));//计标准单位大小
            tvCouponItemType.setText("租车里程优惠券");
        }else if(TextUtils.equals("2",data.getType())){
            // A free coupon shows only the fixed text and ignores the money field.
            tvCouponItemMoney.setText("免费");
            rlCoupon.setBackgroundResource(R.mipmap.bg_coupon_free);
            tvCouponItemType.setText("租车免单优惠券");
        }else if(TextUtils.equals("3",data.getType())){
            // For a discount coupon the money field is shown as a discount figure with the 折 unit
            // rather than a currency amount.
            String value = NumberUtils.formatAmount(data.getMoney()) + "折";
            tvCouponItemMoney.setText(SpanUtil.setSizeSpan(context, null, value, "折", 14));//计标准单位大小
            rlCoupon.setBackgroundResource(R.mipmap.bg_coupon_discount);
            tvCouponItemType.setText("租车折扣优惠券");
        }else if(TextUtils.equals("4",data.getType())){
            rlCoupon.setBackgroundResource(R.mipmap.bg_coupon_reduce);
            String value = NumberUtils.formatAmount(data.getMoney())+"元";
            tvCouponItemMoney.setText(SpanUtil.setSizeSpan(context,null,value,"元",14));//计标准单位大小
            tvCouponItemType.setText("租车满减优惠券");
        }

        //优惠劵描述
        tvCouponItemDescription.setText(data.getRemark());
    }
}
