package cn.belviro.ttcx.bean;

/**
 * Reply to deleting site messages.
 */
public class DelWebsiteBean extends BaseBean {
}
