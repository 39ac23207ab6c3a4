/*
 * Subclasses bind D to their own payload type; getData() returns null until data is set.
 */
package cn.belviro.ttcx.bean;

/**
 * Reply envelope with a data part of type D.
 */
public class BaseDataBean<D> extends BaseBean {

    private D data;

    public D getData() {
        return data;
    }
}
