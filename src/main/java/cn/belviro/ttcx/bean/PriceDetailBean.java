package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Price lines of one order; data is a list.
 */
public class PriceDetailBean implements Serializable {

    private String code;
    private String message;
    private List<OrderBean.DataEntity.ListEntity.PriceLogEntity> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderBean.DataEntity.ListEntity.PriceLogEntity> getData() {
        return data;
    }
}
