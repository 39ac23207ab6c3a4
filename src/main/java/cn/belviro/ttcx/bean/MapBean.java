/*
 * An immutable pair set in the constructor; the tag identifies the choice, while the name is only
 * the text shown.
 */
package cn.belviro.ttcx.bean;

/**
 * One entry of the navigation app chooser: a tag ("baidu", "gaode", "tengxun", "cancel") and
 * the name shown.
 */
public class MapBean {

    private String tag;
    private String name;

    public MapBean(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }
}
