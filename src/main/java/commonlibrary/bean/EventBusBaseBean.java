/*
 * Serializable holder of a single isDismiss flag, false until setDismiss is called.
 */
package commonlibrary.bean;

import java.io.Serializable;

public class EventBusBaseBean implements Serializable {

    private boolean isDismiss;

    public boolean isDismiss() {
        return isDismiss;
    }

    public void setDismiss(boolean dismiss) {
        isDismiss = dismiss;
    }
}
