/*
 * Paged reply of invoice applications: getData().getList() returns rows with the amount, the
 * mailing details and the tax data, all as Strings with getters only.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Invoices the customer applied for.
 */
public class InvoiceListBean extends BaseDataBean<InvoiceListBean.DataEntity> {

    public static class DataEntity extends ListData<DataEntity.ListEntity> {

        public static class ListEntity implements Serializable {
            /**
             * The amount is a String; parse it before any arithmetic.
             */
            private String money;
            private String address;
            /**
             * A String flag rather than a boolean, so callers compare its text.
             */
            private String isopen;
            private String inname;
            private String mobile;
            /**
             * Kept as a String, so a postal code with leading zeros keeps them.
             */
            private String postalCode;
            private String contacts;
            private String taxpayerNo;

            public String getMoney() {
                return money;
            }

            public String getAddress() {
                return address;
            }

            public String getIsopen() {
                return isopen;
            }

            public String getInname() {
                return inname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public String getContacts() {
                return contacts;
            }

            public String getTaxpayerNo() {
                return taxpayerNo;
            }
        }
    }
}
