package com.example.administrator.fangzoushi.bean;

/**
 * Answer to a request for an SMS code; errorCode "0000" means the code was sent.
 */
public class LoginCodeBean {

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
