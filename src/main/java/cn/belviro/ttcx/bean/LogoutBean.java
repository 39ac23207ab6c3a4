/*
 * The int data sits directly in the envelope, not in a nested entity.
 */
package cn.belviro.ttcx.bean;

/**
 * Login validity: data 0 means the login has expired.
 */
public class LogoutBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
