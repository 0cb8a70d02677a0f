package com.brinetor.qijubang.Bean;

import java.io.Serializable;

/**
 * Common part of every server answer: code 1 is success, -1 logs out, anything else carries
 * message for the user.
 */
public class DataClass implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
