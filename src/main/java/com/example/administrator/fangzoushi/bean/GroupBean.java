/*
 * Splits a user's groups into two lists inside data: the groups they created and the groups they
 * joined. Entries of both lists carry the same three fields, id, name and picture URL, but are
 * separate types, so code handling either list must be written for each type or convert between
 * them. Every field starts null until set.
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * Groups the user created and groups the user joined (/cluster/getClusterList).
 */
public class GroupBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when never set; iterate only after a null check.
         */
        private List<CreateClusterListBean> createClusterList;
        /**
         * Same rule as createClusterList: null until set, so guard it before looping.
         */
        private List<JoinClusterListBean> joinClusterList;

        public List<CreateClusterListBean> getCreateClusterList() {
            return createClusterList;
        }

        public void setCreateClusterList(List<CreateClusterListBean> createClusterList) {
            this.createClusterList = createClusterList;
        }

        public List<JoinClusterListBean> getJoinClusterList() {
            return joinClusterList;
        }

        public void setJoinClusterList(List<JoinClusterListBean> joinClusterList) {
            this.joinClusterList = joinClusterList;
        }

        /**
         * A group the user owns; its id is text here, unlike the int id in HoBean's cluster
         * entries.
         */
        public static class CreateClusterListBean {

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

        /**
         * A group the user belongs to but did not create; its fields mirror CreateClusterListBean
         * one for one.
         */
        public static class JoinClusterListBean {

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
