/*
 * Lets the user type a place and pick one of Baidu's suggestions, returning its name and
 * coordinate to the caller. Each text change from the search field sends a suggestion request for
 * the located city. The answer arrives in onGetSuggestionResult, which refills the shared places
 * list behind the adapter, and a tap reads that same list by position. Clearing the field empties
 * the list without sending a request. The SuggestionSearch is created in onCreate and destroyed in
 * onDestroy.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.SuggestionAdapter;
import cn.belviro.ttcx.base.BaseActivity;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zalleria.library.view.widget.SearcheViewEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地点：返回所选地点的名称 "key_name" 和坐标 LatLng "data"
 */
public class SearchPlaceActivity extends BaseActivity implements OnGetSuggestionResultListener {

    /**
     * Passed to the adapter once; afterwards it is only cleared and refilled in place, each time
     * followed by notifyDataSetChanged.
     */
    private final List<SuggestionResult.SuggestionInfo> places = new ArrayList<>();
    private SuggestionAdapter adapter;
    private SuggestionSearch suggestionSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_place);
        setTitleText(getString(R.string.search_place_title));
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_place);
        adapter = new SuggestionAdapter(this, places, R.layout.item_suggestion);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes places directly, and places holds only entries with a
                // coordinate, so info.pt is non-null here.
                SuggestionResult.SuggestionInfo info = places.get(position);
                Intent data = new Intent();
                data.putExtra("key_name", info.key);
                data.putExtra("data", info.pt);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        ((SearcheViewEditText) findViewById(R.id.search_place)).setOnContentLisnter(new SearcheViewEditText.OnContentListener() {
            @Override
            public void showContent(String content) {
                // Falls back to the fixed city string when no located city is recorded, so every
                // request carries a city.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .city(isNotEmpty(MyApplication.locatedCity) ? MyApplication.locatedCity : "北京")
                        .keyword(content));
            }

            @Override
            public void clearContent() {
                places.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        // Cleared even for a null result, so suggestions for an earlier keyword never stay on
        // screen.
        places.clear();
        if (result != null && result.getAllSuggestions() != null) {
            // 只保留有坐标的地点
            for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                if (info.pt != null) {
                    places.add(info);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        suggestionSearch.destroy();
    }
}
