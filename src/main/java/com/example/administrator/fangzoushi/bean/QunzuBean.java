/*
 * Describes one group inside data: the list of its members and the list of its devices. Each
 * member record repeats the group id as text and carries a user id, nickname and picture; each
 * device carries id, name and picture. Code that needs the owner reads clusterUserList.get(0).
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * One group (/cluster/getClusterInfo): its members, the owner first, and its devices.
 */
public class QunzuBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Order carries meaning, so sorting or filtering this list before reading index 0 loses
         * the owner; on an empty list get(0) throws IndexOutOfBoundsException.
         */
        private List<ClusterUserListBean> clusterUserList;
        /**
         * Null until set; guard it, and the member list, before iterating.
         */
        private List<DeviceListBean> deviceList;

        public List<ClusterUserListBean> getClusterUserList() {
            return clusterUserList;
        }

        public void setClusterUserList(List<ClusterUserListBean> clusterUserList) {
            this.clusterUserList = clusterUserList;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        public static class ClusterUserListBean {

            private String userId;
            /**
             * Text copy of the group id on each member row.
             */
            private String clusterId;
            private String nickName;
            private String picUrl;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getClusterId() {
                return clusterId;
            }

            public void setClusterId(String clusterId) {
                this.clusterId = clusterId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }

        /**
         * A device in this group: just id, name and picture, without the location fields of
         * HoBean's device entries.
         */
        public static class DeviceListBean {

            private String id;
            private String name;
            private String picUrl;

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
        }
    }
}
