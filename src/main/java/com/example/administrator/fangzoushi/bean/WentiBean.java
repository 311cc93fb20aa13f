/*
 * Holds one page of questions: data wraps a records list, each record a question title in name and
 * its answer in content.
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * Frequently asked questions (/question/page): a title and its answer text.
 */
public class WentiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Records of this page only; null until set, so guard before use.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String name;
            /**
             * Answer text kept as a String; nothing here limits its length or format.
             */
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
