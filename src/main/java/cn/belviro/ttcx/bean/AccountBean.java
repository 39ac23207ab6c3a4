/*
 * Serializable holder for a single refresh flag, set in the constructor and changeable through the
 * setter.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {
    private boolean isNeedRefresh;

    public AccountBean(boolean needRefresh) {
        this.isNeedRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.isNeedRefresh = needRefresh;
    }
}
