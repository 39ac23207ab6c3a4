/*
 * Reuses CityBean's row type as data, so it has the same fields.
 */
package cn.belviro.ttcx.bean;

/**
 * City found for a location: the city id and name.
 */
public class GpsCityBean extends BaseDataBean<GpsCityBean.DataEntity> {

    public static class DataEntity extends CityBean.DataEntity.ListEntity {
    }
}
