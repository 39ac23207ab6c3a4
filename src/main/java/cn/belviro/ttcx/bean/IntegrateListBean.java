/*
 * Paged reply: getData().getList() returns the point rows, each storing the points, the reason and
 * the date as Strings.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Point records: points earned, what for, and when.
 */
public class IntegrateListBean extends BaseDataBean<IntegrateListBean.DataEntity> {

    public static class DataEntity extends ListData<DataEntity.ListEntity> {

        public static class ListEntity implements Serializable {
            /**
             * Points are kept as a String, so parse them before any sum or comparison.
             */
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
