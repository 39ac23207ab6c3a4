/*
 * The date is a String at the envelope's top level, with no data part.
 */
package cn.belviro.ttcx.bean;

/**
 * Reply envelope with a code, a message and a top-level date.
 */
public class StatusBean extends BaseBean {

    private String date;

    public String getDate() {
        return date;
    }
}
