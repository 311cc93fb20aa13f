/*
 * Lists a group's members directly under data, each with an int id, picture, nickname and an int
 * remind switch.
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * Members of a group with their notification switch (/cluster/getUserList); remind 1 on, 0 off.
 */
public class TongzhiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, while QunzuBean keeps user ids as text, so joining the two needs a conversion.
         */
        private int id;
        private String picUrl;
        private String nickName;
        /**
         * Defaults to 0 when never set, which reads as notifications off; values other than 0 and
         * 1 have no meaning here.
         */
        private int remind;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }
    }
}
