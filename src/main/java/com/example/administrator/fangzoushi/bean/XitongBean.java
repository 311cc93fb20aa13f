/*
 * Holds one page of system notices. data wraps a records list, and each record carries an id, a
 * picture URL, a title, a publish time, a numeric type and a group name. Every field is stored
 * exactly as given: the bean does no checks, and it maps no type code to a meaning.
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * System notices (/notice/page). type 1, 5, 7 plain notices; 2 left, 3 joined, 4 became owner
 * of, 6 dissolved the group clusterName.
 */
public class XitongBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null unless it is set. When this list feeds a BaseRecycleAdapter, getItemCount
         * there turns a null list into zero rows.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String id;
            private String picUrl;
            private String title;
            private String publishTime;
            /**
             * This is an int, so a record with no type reads 0, which is none of the codes 1 to 7.
             */
            private int type;
            /**
             * It stays null unless it is set, and it only carries meaning for the group codes 2,
             * 3, 4 and 6.
             */
            private String clusterName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getClusterName() {
                return clusterName;
            }

            public void setClusterName(String clusterName) {
                this.clusterName = clusterName;
            }
        }
    }
}
