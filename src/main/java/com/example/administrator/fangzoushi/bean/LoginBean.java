/*
 * Shares one shape between two answers: error code and message, plus data with the user's id and
 * picture and the cluster id to open first. data and its nested user stay null when never set, so
 * each level needs a null check before reading ids.
 */
package com.example.administrator.fangzoushi.bean;

/**
 * Answer of /user/login and /user/checkCode. On login data holds the user and the
 * cluster to show first.
 */
public class LoginBean {

    /**
     * Text, so a success code like "0000" must be compared with equals.
     */
    private String errorCode;
    private String errorMsg;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Text here, while HoBean holds cluster ids as int, so passing it on may need
         * Integer.parseInt.
         */
        private String clusterId;
        private UserBean user;

        public String getClusterId() {
            return clusterId;
        }

        public void setClusterId(String clusterId) {
            this.clusterId = clusterId;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String id;
            private String picUrl;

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
        }
    }
}
