/*
 * Shows a wheel of cities from one CityBean.DataEntity and preselects the city name saved in
 * UserPrefs. The runnable handed to setButtons posts the chosen ListEntity on the default
 * EventBus. Create the dialog through newInstance, because onCreateView reads the entity back from
 * the arguments.
 */
package cn.belviro.ttcx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.CityBean;
import cn.belviro.ttcx.widget.CityPickerView;

import com.zalleria.library.dialog.BaseFragmentDialog;

import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;

import java.util.List;

/**
 * 选择城市：滚轮选中一个城市，确定后通过 EventBus 发出所选的 CityBean.DataEntity.ListEntity
 */
public class CityDialogFragment extends BaseFragmentDialog {

    /**
     * Stores the entity under the key "data", the same key onCreateView reads; putSerializable
     * needs it to be Serializable.
     */
    public static CityDialogFragment newInstance(CityBean.DataEntity item) {
        CityDialogFragment dialog = new CityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_city, container, false);
        // Without arguments set by newInstance, getArguments() returns null and this line throws.
        final List<CityBean.DataEntity.ListEntity> cities = ((CityBean.DataEntity) getArguments().getSerializable("data")).getList();
        final CityPickerView picker = (CityPickerView) view.findViewById(R.id.city_picker);
        picker.setData(cities);
        picker.setSelected(UserPrefs.getCityName());
        // cities and picker are final so the anonymous Runnable can capture them.
        setButtons(view, new Runnable() {
            @Override
            public void run() {
                // The picker turns the list in place, so the chosen city is always at selectedIndex.
                EventBus.getDefault().post(cities.get(picker.selectedIndex));
            }
        });
        return view;
    }
}
