/*
 * Binds the data part to an entity of two Strings, read through getData(); the order id stays a
 * String, not a number.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply to submitting a new order: the order id and the text shown on success.
 */
public class CreateNewOrderTwoBean extends BaseDataBean<CreateNewOrderTwoBean.DataEntity> {

    public static class DataEntity implements Serializable {
        private String orderId;
        private String content;

        public String getOrderId() {
            return orderId;
        }

        public String getContent() {
            return content;
        }
    }
}
