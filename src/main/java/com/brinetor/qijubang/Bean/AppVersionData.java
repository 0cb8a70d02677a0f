/*
 * Server answer carrying the app's version rules. The shared code and message come from DataClass,
 * and the version details sit in the nested android object.
 */
package com.brinetor.qijubang.Bean;

/**
 * Version info: extendAttributeOne is the forced minimum versionCode, extendAttributeTwo the
 * optional one, paramValue the APK address.
 */
public class AppVersionData extends DataClass {

    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    /**
     * All four fields are strings, so the versionCode limits must be parsed to numbers before they
     * are compared with the installed version.
     */
    public static class AndroidBean {

        private String extendAttributeOne;
        private String extendAttributeTwo;
        private String description;
        private String paramValue;

        public String getExtendAttributeOne() {
            return extendAttributeOne;
        }

        public String getExtendAttributeTwo() {
            return extendAttributeTwo;
        }

        public String getDescription() {
            return description;
        }

        public String getParamValue() {
            return paramValue;
        }
    }
}
