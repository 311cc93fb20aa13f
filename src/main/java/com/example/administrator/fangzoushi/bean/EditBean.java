package com.example.administrator.fangzoushi.bean;

/**
 * Answer to a file upload (/file/uploadFile): the path of the stored file on the server.
 */
public class EditBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
