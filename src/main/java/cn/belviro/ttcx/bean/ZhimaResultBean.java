package cn.belviro.ttcx.bean;

/**
 * Reply to the Sesame credit score request, as read by ZhimaParamsModel.
 */
public class ZhimaResultBean extends BaseBean {
}
