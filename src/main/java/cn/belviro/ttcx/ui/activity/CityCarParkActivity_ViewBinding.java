/*
 * Looks up the four views of CityCarParkActivity by id and stores them in its fields, then sets
 * those fields back to null on unbind. findRequiredViewAsType fails at construction when a view is
 * missing or has another type, with the field description naming which one. After one unbind, the
 * target is null, so a second unbind throws IllegalStateException instead of clearing again.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.widget.SearcheViewEditText;

public class CityCarParkActivity_ViewBinding<T extends CityCarParkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityCarParkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", SearcheViewEditText.class);
    target.lvCitySearch = Utils.findRequiredViewAsType(source, R.id.lv_city_search, "field 'lvCitySearch'", ListView.class);
    target.lvCityCarPark = Utils.findRequiredViewAsType(source, R.id.lv_city_car_park, "field 'lvCityCarPark'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNodata = null;
    target.searchLocation = null;
    target.lvCitySearch = null;
    target.lvCityCarPark = null;

    this.target = null;
  }
}
