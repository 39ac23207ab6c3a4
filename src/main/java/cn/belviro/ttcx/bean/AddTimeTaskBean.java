package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply to adding a car reminder task: the new task id.
 */
public class AddTimeTaskBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
