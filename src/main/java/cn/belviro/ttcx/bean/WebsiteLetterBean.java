/*
 * Paged reply of site messages: getData().getList() returns rows with a String id, content, send
 * date and read state.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Site messages: id, content, send date and read state ("0" unread).
 */
public class WebsiteLetterBean extends BaseDataBean<WebsiteLetterBean.DataEntity> {

    public static class DataEntity extends ListData<DataEntity.ListEntity> {

        public static class ListEntity implements Serializable {
            private String id;
            private String content;
            /**
             * The send date stays a String as received, with no parsing here.
             */
            private String sendDate;
            /**
             * A String, so test for unread with "0".equals(state); the state is not a boolean.
             */
            private String state;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getSendDate() {
                return sendDate;
            }

            public String getState() {
                return state;
            }
        }
    }
}
