package com.example.administrator.fangzoushi.bean;

/**
 * The plain server answer: errorCode "0000" means success, errorMsg is shown to the user.
 */
public class AllBean {

    private String errorCode;
    private String errorMsg;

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
}
