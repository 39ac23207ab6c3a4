/*
 * Shows map search suggestions: each row gets the suggestion keyword in tv_name and the region as
 * city and district joined by a dash, so city A and district B give "A-B". A null city or district
 * is printed as the text "null" by Java string concatenation.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;

import cn.belviro.ttcx.R;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import java.util.List;

public class SuggestionAdapter extends CommonAdapter<SuggestionResult.SuggestionInfo> {

    private Context context;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, SuggestionResult.SuggestionInfo suggestionInfo) {
        holder.setText(R.id.tv_name, suggestionInfo.key);
        holder.setText(R.id.tv_region, suggestionInfo.city+"-"+suggestionInfo.district);
    }
}
