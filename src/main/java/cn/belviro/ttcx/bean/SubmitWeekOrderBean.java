package cn.belviro.ttcx.bean;

/**
 * Reply to submitting a week-rental order.
 */
public class SubmitWeekOrderBean extends BaseBean {
}
