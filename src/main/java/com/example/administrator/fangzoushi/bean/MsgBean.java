/*
 * Holds one page of alarm messages: data wraps a records list, each record naming the device by
 * id, picture and name, with its time, a numeric type and the optional fence name and position
 * text. fenceName is the field that fits types 3 and 4; nothing here checks which optional fields
 * are filled.
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * Device alarm messages (/message/page). type 1 SOS, 2 abnormal stay, 3 entered a fence, 4 left a
 * fence; id is the row to delete, messageId the message to open.
 */
public class MsgBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Only the records of one page; null until set, and no total or page number is held here.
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
            private String messageId;
            /**
             * Text id of the device the alarm came from, separate from the record's own id.
             */
            private String deviceId;
            private String devicePic;
            private String name;
            /**
             * Text time; nothing here parses or validates it.
             */
            private String createTime;
            /**
             * Codes outside 1-4, and the default 0 of a field never set, match no alarm kind, so a
             * switch on it needs a default branch.
             */
            private int type;
            /**
             * Meaningful for types 3 and 4; stays null when never set.
             */
            private String fenceName;
            private String position;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDevicePic() {
                return devicePic;
            }

            public void setDevicePic(String devicePic) {
                this.devicePic = devicePic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getFenceName() {
                return fenceName;
            }

            public void setFenceName(String fenceName) {
                this.fenceName = fenceName;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }
    }
}
