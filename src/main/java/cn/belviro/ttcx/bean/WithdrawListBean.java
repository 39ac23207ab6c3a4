package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Withdrawal records: amount, time, bank, remaining balance and review status.
 */
public class WithdrawListBean extends BaseBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String money;
        private String ctime;
        private String bankDeposit;
        private String remainMoney;
        private String status;

        public String getMoney() {
            return money;
        }

        public String getCtime() {
            return ctime;
        }

        public String getBankDeposit() {
            return bankDeposit;
        }

        public String getRemainMoney() {
            return remainMoney;
        }

        public String getStatus() {
            return status;
        }
    }
}
