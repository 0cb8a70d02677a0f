/*
 * Holds one String, isReceivePush, returned as set and null until set.
 */
package com.brinetor.qijubang.Bean;

public class RemindPushData extends DataClass {

    private String isReceivePush;

    public String getIsReceivePush() {
        return isReceivePush;
    }

    public void setIsReceivePush(String isReceivePush) {
        this.isReceivePush = isReceivePush;
    }


}
