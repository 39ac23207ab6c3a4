/*
 * Keeps an int data directly on the envelope, without a nested entity.
 */
package cn.belviro.ttcx.bean;

/**
 * Membership state of the user: data 0 means not a member.
 */
public class MemberActionBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
