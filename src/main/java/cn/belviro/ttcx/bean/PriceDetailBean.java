/*
 * Reuses OrderBean's nested price-line type, so data is a bare List of those lines.
 */
package cn.belviro.ttcx.bean;

import java.util.List;

/**
 * Price lines of one order; data is a list.
 */
public class PriceDetailBean extends BaseBean {

    private List<OrderBean.DataEntity.ListEntity.PriceLogEntity> data;

    public List<OrderBean.DataEntity.ListEntity.PriceLogEntity> getData() {
        return data;
    }
}
