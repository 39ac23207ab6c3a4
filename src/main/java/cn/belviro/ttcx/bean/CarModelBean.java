/*
 * Reply listing a city's car models. Unlike the ListData replies, data is a bare List, so
 * getData() returns the rows directly.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Car models of a city, for the map filter. data is a list.
 */
public class CarModelBean extends BaseDataBean<List<CarModelBean.DataEntity>> {

    /**
     * One model; selected is the filter list's local state.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        /**
         * Defaults to false, so every model starts unselected until the filter list calls
         * setSelected.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        /**
         * The setters let the filter build or edit entries locally, not only read rows from a
         * reply.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
