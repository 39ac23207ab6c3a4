/*
 * Holds a response carrying a list of traffic violation records: code, message and a List of
 * DataEntity. Each entry has a reason, score, fine, address, plate number, three long dates and a
 * status. Neither class implements Serializable, unlike the other response beans, so writing one
 * through Java serialization throws NotSerializableException.
 */
package cn.belviro.ttcx.bean;

import java.util.List;

public class ViolationRecordBean {

    private String code;
    private String message;
    /**
     * May be null or empty, and getData() returns this same list, so callers' changes alter the
     * bean.
     */
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String illegalReason;
        /**
         * Score and fine are ints that default to 0, so a missing value reads as no points and no
         * fine; the fine holds whole numbers only.
         */
        private int illegalScore;
        private int illegalFine;
        private String illegalAddress;
        private String plateNumber;
        /**
         * The three dates are raw longs with no conversion, reading 0 when unset. Check that
         * illegalDate falls between chargingStartDate and returnVehicleDate only after confirming
         * all three were supplied.
         */
        private long illegalDate;
        private long chargingStartDate;
        private long returnVehicleDate;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Declared after its accessors, which still read and write it. An int defaulting to 0, so
         * an absent status reads as 0.
         */
        private int status;
        public long getReturnVehicleDate() {
            return returnVehicleDate;
        }

        public void setReturnVehicleDate(long returnVehicleDate) {
            this.returnVehicleDate = returnVehicleDate;
        }

        public String getIllegalReason() {
            return illegalReason;
        }

        public void setIllegalReason(String illegalReason) {
            this.illegalReason = illegalReason;
        }

        public int getIllegalScore() {
            return illegalScore;
        }

        public void setIllegalScore(int illegalScore) {
            this.illegalScore = illegalScore;
        }

        public int getIllegalFine() {
            return illegalFine;
        }

        public void setIllegalFine(int illegalFine) {
            this.illegalFine = illegalFine;
        }

        public String getIllegalAddress() {
            return illegalAddress;
        }

        public void setIllegalAddress(String illegalAddress) {
            this.illegalAddress = illegalAddress;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public long getIllegalDate() {
            return illegalDate;
        }

        public void setIllegalDate(long illegalDate) {
            this.illegalDate = illegalDate;
        }

        public long getChargingStartDate() {
            return chargingStartDate;
        }

        public void setChargingStartDate(long chargingStartDate) {
            this.chargingStartDate = chargingStartDate;
        }
    }
}
