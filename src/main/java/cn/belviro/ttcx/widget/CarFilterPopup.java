/*
 * Shows a list of car models in a popup window placed near the right edge of the screen and above
 * a given view, and reports which row the user picked. The constructor inflates the layout and
 * sizes the window from the real screen metrics and the number of models. It then hands the same
 * model list to the adapter, so the selection flags set in the click handler are what the rows
 * redraw from. showAtAnchor toggles the window: it opens it when hidden and closes it when
 * showing.
 */
package cn.belviro.ttcx.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.CarModelAdapter;
import cn.belviro.ttcx.bean.CarModelBean;

import com.zalleria.library.util.DisplayUtils;

import java.util.List;

/**
 * description:车型过滤弹窗
 */
public class CarFilterPopup extends PopupWindow {
    private Context context;
    private ListView listView;
    private View contentView;
    /**
     * Full physical screen size in pixels, read once in the constructor with getRealMetrics; used
     * for the window width, the half-screen height and the horizontal offset.
     */
    int screenWidth;
    int screenHeight;
    private List<CarModelBean.DataEntity> modelList;
    CarModelAdapter adapter;
    OnItemSelectListener itemSelectListener;

    public CarFilterPopup(Activity context, List<CarModelBean.DataEntity> modelList) {
         contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_car_filter,null);
         listView = (ListView)contentView.findViewById(R.id.lv_list);
        this.context = context;
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        this.modelList = modelList;
        setContentView(contentView);
        // Width is a third of the screen minus 50 px, e.g. a 1080 px wide screen gives 310.
        setWidth(screenWidth/3-50);
        // More than eight models get a fixed half-screen height so the list scrolls inside it;
        // eight or fewer let the window wrap its content.
        if(modelList.size()>8){
            setHeight(screenHeight/2);
        }else{
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Focusable plus outside-touchable lets a tap outside the window close it.
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();

        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // back键可以关闭popupwindow
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        initAdapter();
    }

    private void initAdapter() {

        adapter = new CarModelAdapter(context,modelList,R.layout.item_filter_textview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every row but the last acts as a single choice: among the first size-1 entries
                // only entry i is marked selected. Tapping the last row marks every entry
                // selected, e.g. with 5 models, i=4 sets all five flags.
                if(i<modelList.size()-1){
                    for(int j=0;j<modelList.size()-1;j++){
                        if(j!=i){
                            modelList.get(j).setSelected(false);
                        }else{
                            modelList.get(j).setSelected(true);
                        }
                    }
                }else{
                    for(CarModelBean.DataEntity dataEntity:modelList){
                        dataEntity.setSelected(true);
                    }
                }
                // Rows are redrawn from the changed flags before the listener runs and the window
                // closes; the listener gets the raw row index.
                adapter.notifyDataSetChanged();
                if(itemSelectListener!=null){
                    itemSelectListener.onItemSelected(i);
                }
                dismiss();
            }
        });
    }

    /**
     * Builds each row fresh from the adapter, measures it unconstrained (measure spec 0) and sums
     * the heights, plus one divider between each pair of rows. The result is used as the list
     * height when the window wraps content, since the window has no measured height before it is
     * shown.
     */
    private int measureContentHeight() {
        int h = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View temp = adapter.getView(i, null, listView);
            temp.measure(0, 0);
            h += temp.getMeasuredHeight();
        }
        h += listView.getDividerHeight() * (listView.getCount() - 1);
        return h;
    }


    public void showAtAnchor(View view) {
        if(!isShowing()){
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // The window's top is placed at the anchor's screen y minus the window height, so it
            // opens above the anchor. That height is half the screen for more than eight models,
            // else the measured rows plus half the anchor height. x keeps a 20dp margin from the
            // right edge, e.g. screen 1080, width 310 and 20dp = 60 px gives x = 710.
            int contentHeight = modelList.size()>8?getHeight():measureContentHeight()+view.getHeight()/2;
            showAtLocation(view,Gravity.NO_GRAVITY,screenWidth-getWidth()-DisplayUtils.dpToPx(context,20),location[1]-contentHeight);
        }else{
            this.dismiss();
        }

    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the callbacks.
     */
    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface  OnItemSelectListener{
        void onItemSelected(int position);
    }
}
