/*
 * Reply giving a carpool request's state: data holds the int request id and status, plus the order
 * and vehicle ids as Strings.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Carpool request status (0 searching; 1, 2 matched) with its ids.
 */
public class GetCarpoolStatusBean extends BaseDataBean<GetCarpoolStatusBean.DataEntity> {

    public static class DataEntity implements Serializable {
        /**
         * The request id is an int while the order id is a String, so the two cannot be used in
         * place of each other.
         */
        private int id;
        private int status;
        private String orderId;
        private String vehicleId;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getVehicleId() {
            return vehicleId;
        }
    }
}
