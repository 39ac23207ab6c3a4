/*
 * Serializable pair of a city id and name, both null until set.
 */
package commonlibrary.bean;

import java.io.Serializable;

/**
 * The current city (id and name) kept in the prefs.
 */
public class ShareCityBean implements Serializable {

    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
