/*
 * Reply with one park's outline: data holds the type code, a String radius and a list of points
 * whose coordinates are Strings.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outline of one park: type 1 circle (first point + radius), 2/3 polygon; x is longitude, y
 * latitude.
 */
public class ParkCoordBean extends BaseDataBean<ParkCoordBean.DataBean> {

    public static class DataBean implements Serializable {
        private int type;
        private String radius;
        private List<BaiduPositionsBean> baiduPositions;

        public int getType() {
            return type;
        }

        public String getRadius() {
            return radius;
        }

        public List<BaiduPositionsBean> getBaiduPositions() {
            return baiduPositions;
        }

        public static class BaiduPositionsBean implements Serializable {
            /**
             * x and y are Strings. Parse them with x as longitude and y as latitude, which is the
             * reverse of the usual latitude-first order.
             */
            private String x;
            private String y;

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }
        }
    }
}
