package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payment records (recharges and spending), one page of them.
 */
public class EvrentalMoneyBean extends BaseBean {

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
            private String type;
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
