/*
 * Mutable refresh flag, false by default; unlike the other flag beans it is not Serializable.
 */
package cn.belviro.ttcx.bean;

public class EventOrderBean {
    boolean isNeedRefresh;

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }
}
