/*
 * Typed reply for the reminder task. When id is 0 there is no task, so the status, end time and
 * limits carry no meaning.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * The user's car reminder task (id 0 = none): status, end time, minutes and metres.
 */
public class GetTimeTaskBean extends BaseDataBean<GetTimeTaskBean.DataEntity> {

    public static class DataEntity implements Serializable {
        private int id;
        private int status;
        /**
         * Kept as a long, so it can hold values beyond the int range of the other four fields.
         */
        private long invalidDate;
        private int timer;
        private int distance;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public long getInvalidDate() {
            return invalidDate;
        }

        public int getTimer() {
            return timer;
        }

        public int getDistance() {
            return distance;
        }
    }
}
