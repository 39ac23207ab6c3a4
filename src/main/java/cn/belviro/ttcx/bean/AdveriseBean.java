package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Advertisement list reply (splash, home popup and fee page).
 */
public class AdveriseBean extends BaseBean {

    private DataBean data;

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
