package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Advertisement list reply (splash, home popup and fee page).
 */
public class AdveriseBean implements Serializable {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String imagesPath;
            private String imglink;

            public String getImagesPath() {
                return imagesPath;
            }

            public String getImglink() {
                return imglink;
            }
        }
    }
}
