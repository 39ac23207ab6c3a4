package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Site messages: content, send date and read state ("0" unread).
 */
public class WebsiteLetterBean extends BaseBean {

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
            private String content;
            private String sendDate;
            private String state;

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
