/*
 * Holds the signed-in user's profile in one data object: picture URL, description, nickname, a
 * numeric gender and phone number, each read and written through getters and setters.
 */
package com.example.administrator.fangzoushi.bean;

/**
 * The user's own profile (/user/myInfo). gender 1 is 男, anything else 女.
 */
public class MineBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String picUrl;
        private String description;
        private String nickName;
        /**
         * Defaults to 0 if never set, which under the 1-is-男 rule reads as 女, not as unknown.
         */
        private int gender;
        /**
         * Text, so a leading 0 or a "+" country prefix is kept as written.
         */
        private String phoneNo;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }
    }
}
