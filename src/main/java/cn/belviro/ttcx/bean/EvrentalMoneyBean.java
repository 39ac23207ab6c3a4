/*
 * Paged reply: getData().getList() returns one page of records, each holding a type, an amount and
 * a creation date, all kept as Strings.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Payment records (recharges and spending), one page of them.
 */
public class EvrentalMoneyBean extends BaseDataBean<EvrentalMoneyBean.DataEntity> {

    public static class DataEntity extends ListData<DataEntity.ListEntity> {

        public static class ListEntity implements Serializable {
            private String type;
            /**
             * Kept as a String; parse it before any arithmetic.
             */
            private String payAndPresentMoney;
            private String createDate;

            public String getType() {
                return type;
            }

            public String getPayAndPresentMoney() {
                return payAndPresentMoney;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
