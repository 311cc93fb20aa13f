/*
 * Lists the devices of a group as a list directly under data, each with id, name, picture, its
 * count of abnormal-stay slots and the emergency flag as an int.
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * Devices of a group (/device/deviceList). emergency 1 means the emergency mode is on;
 * retentionCount is the number of abnormal-stay time slots.
 */
public class JinjiBean {

    /**
     * A list directly under data rather than inside a nested object; null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String picUrl;
        /**
         * 0 both when the device has no slots and when the field was never set; e.g. 3 means three
         * slots exist.
         */
        private int retentionCount;
        /**
         * Any value other than 1, including the default 0, reads as emergency mode off.
         */
        private int emergency;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getRetentionCount() {
            return retentionCount;
        }

        public void setRetentionCount(int retentionCount) {
            this.retentionCount = retentionCount;
        }

        public int getEmergency() {
            return emergency;
        }

        public void setEmergency(int emergency) {
            this.emergency = emergency;
        }
    }
}
