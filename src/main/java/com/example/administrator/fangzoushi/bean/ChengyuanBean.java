/*
 * Holds one device record in a single data object: its picture, name, birthday, IMEI and grade
 * code, each read and written through plain getters and setters.
 */
package com.example.administrator.fangzoushi.bean;

/**
 * One device (/device/get). birthday is "yyyy-MM-dd HH:mm:ss"; childrenType 0 学前班, 1-6
 * 一~六年级, 7 初中, 8 高中, 9 其他.
 */
public class ChengyuanBean {

    /**
     * Null until set, so callers must check it before reading any device field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String picUrl;
        private String name;
        private String birthday;
        /**
         * Kept as a String, so leading zeros and long digit runs survive unchanged.
         */
        private String imei;
        /**
         * Defaults to 0 when never set, which under the grade codes reads as 学前班 rather than as
         * missing.
         */
        private int childrenType;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public int getChildrenType() {
            return childrenType;
        }

        public void setChildrenType(int childrenType) {
            this.childrenType = childrenType;
        }
    }
}
