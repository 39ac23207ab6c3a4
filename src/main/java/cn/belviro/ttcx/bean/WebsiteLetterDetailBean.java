package cn.belviro.ttcx.bean;

/**
 * Reply to reading one site message.
 */
public class WebsiteLetterDetailBean extends BaseBean {
}
