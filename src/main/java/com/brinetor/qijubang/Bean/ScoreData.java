/*
 * Paged answer for the points screen. The two totals and the page count describe the whole query,
 * while list holds only the records of the requested page.
 */
package com.brinetor.qijubang.Bean;

import java.util.List;

/**
 * One page of the store's points records with the issued and used totals.
 */
public class ScoreData extends DataClass {

    private int provideIntegral;
    private int useIntegral;
    /**
     * Number of pages the query spans, for deciding whether another page can still be loaded.
     */
    private int totalpage;
    private List<ListBean> list;

    public int getProvideIntegral() {
        return provideIntegral;
    }

    public int getUseIntegral() {
        return useIntegral;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One points change. amount and rawAddTime are kept as text exactly as received, so any
     * arithmetic or date handling must parse them first.
     */
    public static class ListBean {

        private String changeType;
        private String direction;
        private String amount;
        private String nickname;
        private String mobile;
        private String rawAddTime;

        public String getChangeType() {
            return changeType;
        }

        public String getDirection() {
            return direction;
        }

        public String getAmount() {
            return amount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRawAddTime() {
            return rawAddTime;
        }
    }
}
