package cn.belviro.ttcx.bean;

import com.zalleria.library.bean.ResultBean;

/**
 * Reply envelope with only a code and a message.
 */
public class BaseBean extends ResultBean {
}
