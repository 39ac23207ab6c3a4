/*
 * Reply to creating a payment. One flat entity carries the fields of every channel, so a caller
 * reads only those for the channel it chose, and the rest may be null.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Payment order reply: WeChat pay fields, the Alipay order string (sign) or an Alipay auth URL.
 */
public class OrderPayMentBean extends BaseDataBean<OrderPayMentBean.DataEntity> {

    public static class DataEntity implements Serializable {
        private String url;
        private String sign;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp is a String, kept as received rather than parsed.
         */
        private String timestamp;
        /**
         * package is a Java keyword, so a field cannot take that name.
         */
        private String wx_package;
        /**
         * The amount is a String; parse it before any arithmetic.
         */
        private String amount;
        private String orderId;
        private String orderSn;

        public String getUrl() {
            return url;
        }

        public String getSign() {
            return sign;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getWx_package() {
            return wx_package;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }
    }
}
