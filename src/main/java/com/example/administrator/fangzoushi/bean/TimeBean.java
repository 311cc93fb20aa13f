/*
 * Lists a device's abnormal-stay slots directly under data; each slot has an id, start and end
 * times as text and a comma-separated weekday list.
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * Abnormal-stay time slots of a device (/retention/retentionList). Times are "HH:mm:ss";
 * period lists weekdays, 0 Sunday and 1-6 Monday to Saturday, e.g. "1,3,0".
 */
public class TimeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * Compared as text, "HH:mm:ss" strings sort in time order because every part has fixed
         * width.
         */
        private String startTime;
        private String endTime;
        /**
         * Split on commas to get day codes; "1,3,0" yields Monday, Wednesday and Sunday, in the
         * order written rather than sorted.
         */
        private String period;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
