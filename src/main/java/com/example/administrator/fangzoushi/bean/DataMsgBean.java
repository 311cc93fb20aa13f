/*
 * Carries the outcome of a bind request: an error code and message beside the bound device's id,
 * name and picture, nested in data.
 */
package com.example.administrator.fangzoushi.bean;

/**
 * Answer to binding a device by its typed ID (/cluster/bindingDevice): the bound device.
 */
public class DataMsgBean {

    /**
     * Held as text so a code such as "0000" keeps its leading zeros; compare it with equals, not
     * ==.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * Stays null until set; a caller should check it before reading id, name or picUrl.
     */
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

    /**
     * id is the bound device.
     */
    public static class DataBean {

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
