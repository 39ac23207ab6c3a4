package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cities the service runs in.
 */
public class CityBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Serializable {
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
}
