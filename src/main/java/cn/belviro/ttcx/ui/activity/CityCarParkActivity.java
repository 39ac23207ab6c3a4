/*
 * Shows the car parks open in the user's current city and a keyword place search, and hands the
 * user's choice back through the EventBus before closing. On every resume it requests the open
 * parks for the current city id and fills the park list, or shows a no-data text when the reply is
 * empty. The city menu item fetches the city list and opens a city dialog. A city entry that then
 * arrives as an event is saved to UserPrefs and reloads the parks. Typing in the search field runs
 * a Baidu POI city search and swaps the park list for the result list, while clearing the field
 * swaps back. Both network replies come back through loadNetData, routed by the request id given
 * to each model.
 */
package cn.belviro.ttcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.ParkAdapter;
import cn.belviro.ttcx.adapter.ParkListAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.CityBean;
import cn.belviro.ttcx.bean.OpenParkBean;
import cn.belviro.ttcx.fragment.CityDialogFragment;
import cn.belviro.ttcx.model.CityListModel;
import cn.belviro.ttcx.model.OpenParkModel;
import cn.belviro.ttcx.utils.SignUtil;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zalleria.library.view.widget.SearcheViewEditText;

import commonlibrary.bean.ShareCityBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * NetDataCallback lets OpenParkModel and CityListModel report back to loadNetData, tagged with the
 * id passed to them (1 for parks, 2 for cities).
 */
public class CityCarParkActivity extends BaseActivity implements NetDataCallback {

    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.search_location)
    SearcheViewEditText searchLocation;
    @BindView(R.id.lv_city_search)
    ListView lvCitySearch;
    @BindView(R.id.lv_city_car_park)
    ListView lvCityCarPark;
    /**
     * Starts as an empty list so the item-click guard works before any reply; showParkList
     * replaces it only with a non-empty server list.
     */
    private List<OpenParkBean.DataBean> parkList = new ArrayList<OpenParkBean.DataBean>();
    private MenuItem cityMenuItem;
    /**
     * Position handed to start(); it is sent unchanged as the orderType request parameter.
     */
    private int currentPosition;
    private String currentCityId;
    private ShareCityBean shareCity;
    private PoiSearch poiSearch;
    private List<PoiInfo> poiList;
    private ParkAdapter poiAdapter;
    private String cityName;

    /**
     * Nests the position in a Bundle stored under "bundle"; onCreate reads it back from there, so
     * an intent without that extra makes getBundleExtra return null and getInt fail.
     */
    public static void start(Activity activity, int currentPosition) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, CityCarParkActivity.class);
        bundle.putInt("currentposition", currentPosition);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_car_park);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        currentPosition = bundle.getInt("currentposition");
        // Both values come from saved preferences; cityName becomes the menu title, and
        // currentCityId drives the park request in onResume.
        currentCityId = UserPrefs.getCityId();
        cityName = UserPrefs.getCityName();
        lvCityCarPark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while no parks have been loaded.
                if (parkList.size() <= 0) return;

                OpenParkBean.DataBean dataBean = parkList.get(position);
                // Subscribers receive the chosen park by its type, OpenParkBean.DataBean, and this
                // screen closes right after.
                EventBus.getDefault().post(dataBean);
                finish();
            }
        });
        lvCitySearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // poiList stays null until the first non-empty search result arrives.
                if (poiList == null || poiList.size() <= 0) return;
                PoiInfo poiInfo = poiList.get(position);
                EventBus.getDefault().post(poiInfo);
                finish();
            }
        });
        setupSearchView();
    }

    /**
     * Exactly one of the two lists is visible at a time: true shows search results, false shows
     * parks.
     */
    private void showSearchList(boolean isShowSrarchList) {
        if (isShowSrarchList) {
            lvCityCarPark.setVisibility(View.GONE);
            lvCitySearch.setVisibility(View.VISIBLE);
        } else {
            lvCityCarPark.setVisibility(View.VISIBLE);
            lvCitySearch.setVisibility(View.GONE);
        }
    }

    private void setupSearchView() {
        searchLocation.setOnContentLisnter(new SearcheViewEditText.OnContentListener() {
            @Override
            public void clearContent() {
                showSearchList(false);
            }

            @Override
            public void showContent(String text) {
                // Runs a new search for each text the field reports, then shows the result list
                // even before results arrive.
                searchPoi(text);
                showSearchList(true);
            }
        });
    }

    /**
     * An empty city id sends no request, so the list keeps whatever it showed before.
     */
    private void loadOpenParks(String cityId) {
        if (isNotEmpty(cityId)) {
            RequestMap requestMap = new RequestMap();
            //添加过度的对话框
            requestMap.setShowNetDialog(this);
            //添加对应的参数
            requestMap.put("cityId", cityId);
            // For example, a position of 2 is sent as orderType "2".
            requestMap.put("orderType", String.valueOf(currentPosition));

            // The signature is generated from the API path and the map before "token" is put, so
            // the token itself is not part of what is signed.
            String sign = SignUtil.generateSign("longhai/carRental/openPark", requestMap);
            requestMap.put("token", sign);
            //传入上下文和请求参数
            new OpenParkModel(this, requestMap, 1);
        }
    }

    /**
     * Drops entries lacking a name or id. It uses cityMenuItem, so it relies on
     * onCreateOptionsMenu having run first.
     */
    public void onEventMainThread(CityBean.DataEntity.ListEntity entity) {
        String name = entity.getCityName();
        String id = entity.getId();

        if (isNotEmpty(name) && isNotEmpty(id)) {
            cityMenuItem.setTitle(name);
            currentCityId = id;
            cityName = name;

            // One ShareCityBean is created lazily and reused for later picks, then saved as a
            // whole.
            if (shareCity == null) {
                shareCity = new ShareCityBean();
            }

            shareCity.setCityId(id);
            shareCity.setCityName(name);
            UserPrefs.saveShareCity(shareCity);

            // Reloads parks for the new city at once, without waiting for the next resume.
            loadOpenParks(id);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The city shown in the toolbar opens the city picker once the list arrives (id 2).
        if (item == cityMenuItem) {
            // Request id 2 routes the city list reply to the second case of loadNetData.
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(this);
            requestMap.put("token", SignUtil.generateSign("longhai/city/cityList", requestMap));
            new CityListModel(this, requestMap, 2);
            return true;
        }
        switch (item.getItemId()) {
            // Up navigation leaves with the same fade-out as the back key.
            case android.R.id.home:
                finish();
                overridePendingTransition(0, R.anim.fade_out_center);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added with the name read in onCreate and kept in a field so a later city
        // pick can retitle it.
        cityMenuItem = menu.add(cityName);
        cityMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key finishes the screen; repeats fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(0, R.anim.fade_out_center);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showCityDialog(CityBean.DataEntity item) {
        CityDialogFragment dialogFragment = CityDialogFragment.newInstance(item);
        dialogFragment.showDialog(this, dialogFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads with the current city id, which a later pick replaces.
        loadOpenParks(currentCityId);
    }

    @Override
    public void loadNetData(Object result, int id) {
        // The id matches the one given to the model that made the request.
        switch (id) {
            case 1:
                OpenParkBean bean = (OpenParkBean) result;
                // The park reply's code is compared as text through String.valueOf, while the city
                // reply's code is compared with equals directly; "10000" marks success in both,
                // and anything else shows the server message.
                if (String.valueOf(bean.getCode()).equals("10000")) {
                    showParkList(bean.getData());
                } else {
                    toast(bean.getMessage());
                }
                break;
            case 2:
                CityBean bean1 = (CityBean) result;
                if (bean1.getCode().equals("10000")) {
                    CityBean.DataEntity dataEntity = bean1.getData();
                    // The dialog opens only for a non-empty city list; an empty list does nothing
                    // and shows no message.
                    if (dataEntity.getList() != null && dataEntity.getList().size() > 0) {
                        showCityDialog(dataEntity);
                    }
                } else {
                    toast(bean1.getMessage());
                }
                break;
        }
    }

    private void showParkList(List<OpenParkBean.DataBean> data) {
        // On a null or empty reply only the no-data text shows; parkList keeps its earlier
        // contents.
        if (data != null && data.size() > 0) {
            this.parkList = data;
            tvNodata.setVisibility(View.GONE);
            lvCityCarPark.setVisibility(View.VISIBLE);
            ParkListAdapter parkListAdapter = new ParkListAdapter(this, data, R.layout.item_car_park_list);
            lvCityCarPark.setAdapter(parkListAdapter);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            lvCityCarPark.setVisibility(View.GONE);
        }
    }

    /**
     * 进行搜索
     *
     * @param keyWord 检索关键字
     */
    protected void searchPoi(final String keyWord) {
        // 创建Poi搜索实例
        poiSearch = PoiSearch.newInstance();
        // Poi搜索的结果回调函数，使用该方法获取结果
        OnGetPoiSearchResultListener resultListener = new OnGetPoiSearchResultListener() {
            // poi查询结果回调
            @Override
            public void onGetPoiResult(final PoiResult result) {
                // 若搜索不到结果
                if (result == null || result.getAllPoi() == null || result.getAllPoi().size() == 0) {
                    // No results clear the existing adapter's items. Unlike the success path, this
                    // runs directly in the callback rather than through runOnUiThread.
                    if (poiAdapter != null) {
                        poiAdapter.setItems(null);
                        poiAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // Results are applied on the UI thread because they touch the list view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPoiResults(result);
                    }
                });
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult arg0) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
            }
        };

        // 设置POI检索监听者
        poiSearch.setOnGetPoiSearchResultListener(resultListener);
        // 设置POI城市检索选项
        PoiCitySearchOption option = new PoiCitySearchOption();
        // 查询的城市
        option.city(isNotEmpty(MyApplication.locatedCity) ? MyApplication.locatedCity : "北京");
        // 检索关键字
        option.keyword(keyWord);
        // 页码
        option.pageNum(10);
        // 检索
        poiSearch.searchInCity(option);
    }

    private void showPoiResults(PoiResult poiResult) {
        // The adapter is built once and later refilled with setItems, but it is set on the list
        // again each time.
        poiList = poiResult.getAllPoi();
        if (poiAdapter == null) {
            poiAdapter = new ParkAdapter(CityCarParkActivity.this, R.layout.item_car_park_list, poiList);
        } else {
            poiAdapter.setItems(poiList);
        }
        lvCitySearch.setAdapter(poiAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent PoiSearch is kept in the field, so this releases that one.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }
}
