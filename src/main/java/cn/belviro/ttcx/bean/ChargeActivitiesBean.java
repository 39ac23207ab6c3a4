/*
 * Reply listing recharge offers as a bare List in data, with no ListData wrapper.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recharge offers: each item has a title, a subtitle and the amount paid.
 */
public class ChargeActivitiesBean extends BaseDataBean<List<ChargeActivitiesBean.DataBean>> {

    public static class DataBean implements Serializable {
        /**
         * The id is a String here, unlike the int ids of some other beans.
         */
        private String id;
        private String title;
        private String subtitle;
        /**
         * The amount is a String; callers must parse it before comparing or summing.
         */
        private String paymoney;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPaymoney() {
            return paymoney;
        }
    }
}
