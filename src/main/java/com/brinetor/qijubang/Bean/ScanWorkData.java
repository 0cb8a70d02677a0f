/*
 * Three public String fields with no accessors; each is null until assigned.
 */
package com.brinetor.qijubang.Bean;

public class ScanWorkData extends DataClass {
    public String storeName;
    public String realName;
    public String workTime;
}
