/*
 * Holds one alarm message as read from JSON. The outer object only wraps data, which carries the
 * time text, the coordinates, the numeric type and a position text. Callers go through getData()
 * and then the nested getters, and nothing here checks or converts a value.
 */
package com.example.administrator.fangzoushi.bean;

/**
 * One alarm message (/message/get). type as in MsgBean, createTime "yyyy-MM-dd HH:mm:ss".
 */
public class XiaoxiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String createTime;
        /**
         * latitude and longitude are primitive doubles, so a message without coordinates reads 0.0
         * rather than null.
         */
        private double latitude;
        private double longitude;
        private int type;
        private String position;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
