package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Point records: points earned, what for, and when.
 */
public class IntegrateListBean extends BaseBean {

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
            private String integrate;
            private String remark;
            private String createDate;

            public String getIntegrate() {
                return integrate;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
