/*
 * Callback that receives the city list entry the user selected.
 */
package cn.belviro.ttcx.config;

import cn.belviro.ttcx.bean.CityBean;

public interface OnCitySelectedListener {
    void onCitySelected(CityBean.DataEntity.ListEntity entity);
}
