/*
 * Lists withdrawal records. Each row shows the amount and remaining balance through
 * NumberUtils.formatMoney, and the time and bank as given. The status code is turned into text:
 * "0" is processing, "1" is approved, and "2" is rejected at review. entries holds the same list
 * reference given to the base CommonAdapter.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.WithdrawListBean;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import commonlibrary.util.NumberUtils;

import java.util.List;

public class WithdrawRecordAdapter extends CommonAdapter<WithdrawListBean.DataEntity>{

    private Context context;
    List<WithdrawListBean.DataEntity> entries;

    public WithdrawRecordAdapter(Context context, List<WithdrawListBean.DataEntity> list, int
            layoutId) {

        super(context , list , layoutId);
        this.context = context;
        this.entries = list;
    }

    @Override
    public void convert(CommonViewHolder holder, WithdrawListBean.DataEntity dataEntity) {

        TextView withdrawMoney = (TextView) holder.getView(R.id.tv_withdraw_money);
        TextView withdrawDate = (TextView) holder.getView(R.id.tv_withdraw_date);
        TextView remainMoney = (TextView)holder.getView(R.id.tv_remain_money);
        TextView withDrawBank = (TextView) holder.getView(R.id.tv_withdraw_bank);
        TextView withDrawStatus =(TextView)holder.getView(R.id.tv_withdraw_status);

        withdrawMoney.setText(NumberUtils.formatMoney(dataEntity.getMoney()));

        withdrawDate.setText(dataEntity.getCtime());
        withDrawBank.setText(dataEntity.getBankDeposit());
        remainMoney.setText(NumberUtils.formatMoney(dataEntity.getRemainMoney()));

        String status = dataEntity.getStatus();
        // TextUtils.equals accepts a null status without throwing. A status other than "0", "1" or
        // "2" leaves the text as it was, so a recycled row can still show an earlier record's
        // status.
        if(TextUtils.equals("0",status)){

            withDrawStatus.setText("处理中");
        }else if(TextUtils.equals("2",status)){

            withDrawStatus.setText("审核驳回");
        }else if(TextUtils.equals("1",status)){

            withDrawStatus.setText("审核通过");
        }
    }
}
