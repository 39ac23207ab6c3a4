/*
 * Reply describing the newest client version. All four fields are Strings, so the code must be
 * parsed before it is compared with the installed version.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Latest client version: code, name, forced flag ("1") and notes.
 */
public class GetVersionBean extends BaseDataBean<GetVersionBean.DataEntity> {

    public static class DataEntity implements Serializable {
        private String versionCode;
        private String versionName;
        /**
         * A String flag, so compare it with "1" using equals, not ==.
         */
        private String isForced;
        private String instruction;

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getIsForced() {
            return isForced;
        }

        public String getInstruction() {
            return instruction;
        }
    }
}
