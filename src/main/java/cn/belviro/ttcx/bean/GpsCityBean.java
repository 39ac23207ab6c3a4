package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * City found for a location: the city id and name.
 */
public class GpsCityBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String cityName;

        public String getId() {
            return id;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
