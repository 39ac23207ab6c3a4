/*
 * Upload reply: data holds a relative path and a list of recognition rows, each with a name, a
 * number and two String flags.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Upload reply: the stored file's relative path and, for identity photos, the recognition result.
 */
public class UploaderImageBean extends BaseDataBean<UploaderImageBean.DataEntity> {

    public static class DataEntity implements Serializable {
        private String relativePath;
        /**
         * Null unless set, so check it before reading any entry.
         */
        private List<FacereturnEntity> facereturn;

        public String getRelativePath() {
            return relativePath;
        }

        public List<FacereturnEntity> getFacereturn() {
            return facereturn;
        }

        public static class FacereturnEntity implements Serializable {
            private String name;
            /**
             * Kept as a String, so leading zeros and any letter in the number are kept.
             */
            private String id_card_number;
            /**
             * isface and isCorrect are String flags, compared as text rather than as booleans.
             */
            private String isface;
            private String isCorrect;

            public String getName() {
                return name;
            }

            public String getId_card_number() {
                return id_card_number;
            }

            public String getIsface() {
                return isface;
            }

            public String getIsCorrect() {
                return isCorrect;
            }
        }
    }
}
