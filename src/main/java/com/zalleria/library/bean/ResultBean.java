/*
 * Serializable pair of a reply code and its message, with plain getters and setters.
 */
package com.zalleria.library.bean;

import java.io.Serializable;

/**
 * The code and message of a reply envelope.
 */
public class ResultBean implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
