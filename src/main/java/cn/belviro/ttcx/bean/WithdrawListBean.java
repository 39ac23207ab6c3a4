/*
 * Models the withdrawal-record reply as a BaseDataBean whose data is a list of DataEntity rows,
 * one per withdrawal, each read only through getters.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Withdrawal records: amount, time, bank, remaining balance and review status.
 */
public class WithdrawListBean extends BaseDataBean<List<WithdrawListBean.DataEntity>> {

    /**
     * Every field is a String, including money, remainMoney and status, so callers compare or
     * parse the text themselves; there are no setters.
     */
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
