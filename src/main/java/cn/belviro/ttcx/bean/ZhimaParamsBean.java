package cn.belviro.ttcx.bean;

/**
 * Reply to the Sesame credit score request.
 */
public class ZhimaParamsBean extends BaseBean {
}
