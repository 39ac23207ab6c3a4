/*
 * Lists in-app messages and colors them by read state. The three colors are read from resources
 * once, in the constructor, rather than on each bind. convert sets the content and the formatted
 * send date, then applies the colors. Each step is skipped when its string is empty. In that case
 * a recycled row keeps the text or colors it had before.
 */
package cn.belviro.ttcx.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.WebsiteLetterBean;
import cn.belviro.ttcx.utils.DateImageUtil;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import java.util.List;

public class WebsiteLetterAdapter extends CommonAdapter<WebsiteLetterBean.DataEntity.ListEntity> {

    private Activity activity;
    private final int colorMain;
    private final int colorBlack;
    private final int colorGray;

    public WebsiteLetterAdapter(Activity activity, List<WebsiteLetterBean.DataEntity
            .ListEntity> list, int layoutId) {

        super(activity , list , layoutId);
        this.activity = activity;
        // A getResources().getColor call with only a resource id is used, so each color is
        // resolved against the activity's theme-free resources.
        colorBlack = this.activity.getResources().getColor(R.color.black);
        colorGray = this.activity.getResources().getColor(R.color.transparent_gray);
        colorMain = this.activity.getResources().getColor(R.color.main_color);
    }

    @Override
    public void convert(CommonViewHolder holder, WebsiteLetterBean.DataEntity.ListEntity listEntity) {

        TextView contentView = (TextView) holder.getView(R.id.tv_content);
        TextView dateView = (TextView) holder.getView(R.id.tv_date);
        TextView readView = (TextView) holder.getView(R.id.tv_read);
        RelativeLayout itemLayout = (RelativeLayout) holder.getView(R.id.rl_item);

        String content = listEntity.getContent();
        String date = listEntity.getSendDate();
        String readState = listEntity.getState();
        if (!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(date)){
            // The raw send date is passed through DateImageUtil.formatMinute before display.
            dateView.setText(DateImageUtil.formatMinute(date));
        }
        if (!TextUtils.isEmpty(readState)){
            applyStateColor(contentView, dateView, readView, readState);
        }
    }

    private void applyStateColor(TextView contentView, TextView dateView, TextView readView, String
            readState) {

        // State "0" gives black content and a gray date. Any other non-empty state grays both, so
        // a message with state "1" shows fully gray.
        if ("0".equals(readState)){
            contentView.setTextColor(colorBlack);
            dateView.setTextColor(colorGray);
        }else {
            contentView.setTextColor(colorGray);
            dateView.setTextColor(colorGray);
        }
    }
}
