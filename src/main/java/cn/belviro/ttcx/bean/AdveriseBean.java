/*
 * Wraps the ads twice: getData() returns a ListData, and its getList() returns rows holding an
 * image path and a link.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Advertisement list reply (splash, home popup and fee page).
 */
public class AdveriseBean extends BaseDataBean<AdveriseBean.DataBean> {

    public static class DataBean extends ListData<DataBean.ListBean> {

        /**
         * No defaults are set, so either string is null when the reply omits it.
         */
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
