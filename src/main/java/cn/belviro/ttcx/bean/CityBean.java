/*
 * Paged reply: getData().getList() returns the city rows, each carrying a String id and a display
 * name.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * The cities the service runs in.
 */
public class CityBean extends BaseDataBean<CityBean.DataEntity> {

    public static class DataEntity extends ListData<DataEntity.ListEntity> {

        /**
         * GpsCityBean reuses this row type for its single located city.
         */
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
