/*
 * Feeds the home screen from one data object: the id of the group in focus, the list of the user's
 * groups and the list of devices. Each device carries its group id, a binding flag,
 * latitude/longitude doubles plus an address text, the last refresh time and a battery level. The
 * group ids differ in type: DataBean.clusterId and ClusterListBean.id are ints, while
 * DeviceListBean.clusterId is a String, so matching a device to its group needs a conversion such
 * as String.valueOf.
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * Home data (/user/frontPage): the user's groups and the devices of the current group.
 * battery is a percentage, refreshTime "yyyy-MM-dd HH:mm:ss".
 */
public class HoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing group
         * id.
         */
        private int clusterId;
        /**
         * Null until set; an empty list and a missing list are different cases and both need
         * handling.
         */
        private List<ClusterListBean> clusterList;
        private List<DeviceListBean> deviceList;

        public int getClusterId() {
            return clusterId;
        }

        public void setClusterId(int clusterId) {
            this.clusterId = clusterId;
        }

        public List<ClusterListBean> getClusterList() {
            return clusterList;
        }

        public void setClusterList(List<ClusterListBean> clusterList) {
            this.clusterList = clusterList;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        /**
         * ownerId is text so a missing owner reads "null" when joined to a string.
         */
        public static class ClusterListBean {

            /**
             * Same int type as DataBean.clusterId, so the two can be compared with == directly.
             */
            private int id;
            private String name;
            private String ownerId;
            private String picUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOwnerId() {
                return ownerId;
            }

            public void setOwnerId(String ownerId) {
                this.ownerId = ownerId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }

        /**
         * binding 1 means the device is bound.
         */
        public static class DeviceListBean {

            /**
             * Text id, unlike the int group ids; compare it with equals.
             */
            private String id;
            private String clusterId;
            /**
             * Any value other than 1 counts as not bound, including the default 0 of a field never
             * set.
             */
            private int binding;
            private String name;
            private String picUrl;
            /**
             * Defaults to 0.0 if never set, so an unset device location reads as the point (0, 0).
             */
            private double latitude;
            private double longitude;
            private String position;
            /**
             * Kept as text, not a date type; string order matches time order only while both
             * values keep the same fixed-width pattern.
             */
            private String refreshTime;
            /**
             * An int percentage, e.g. 75 for three quarters charge; a value never set reads as 0,
             * the same as an empty battery.
             */
            private int battery;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getClusterId() {
                return clusterId;
            }

            public void setClusterId(String clusterId) {
                this.clusterId = clusterId;
            }

            public int getBinding() {
                return binding;
            }

            public void setBinding(int binding) {
                this.binding = binding;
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

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getRefreshTime() {
                return refreshTime;
            }

            public void setRefreshTime(String refreshTime) {
                this.refreshTime = refreshTime;
            }

            public int getBattery() {
                return battery;
            }

            public void setBattery(int battery) {
                this.battery = battery;
            }
        }
    }
}
