/*
 * A generic page body; getList() returns null until the field is set, so check it before
 * iterating.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reply's data that is one list of rows of type T.
 */
public class ListData<T> implements Serializable {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
