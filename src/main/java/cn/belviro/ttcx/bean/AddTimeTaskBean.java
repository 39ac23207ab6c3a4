/*
 * Binds BaseDataBean to a one-field entity, so callers reach the id through getData().getId().
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply to adding a car reminder task: the new task id.
 */
public class AddTimeTaskBean extends BaseDataBean<AddTimeTaskBean.DataEntity> {

    public static class DataEntity implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
