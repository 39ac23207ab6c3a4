/*
 * Both levels hold only a name. SubEntity is a separate nested class, and no field links it to a
 * parent.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * A city (or one of its sub-areas) in the city lists: only the name is shown.
 */
public class CityListBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public static class SubEntity implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
