/*
 * Holds a response with a String errorCode, an errorMsg and a nested DataBean of integer settings.
 * Callers read and write it only through plain getters and setters. No value is checked, converted
 * or tied to another here.
 */
package com.example.administrator.fangzoushi.bean;

public class JIjiBeanz {

    /**
     * errorCode is a String, so any check against it must compare text, not numbers.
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

    /**
     * Groups the integer settings; any field left unset reads as 0.
     */
    public static class DataBean {

        private int id;
        private int sportModeMinute;
        private int slienceModeMinute;
        /**
         * urgencyModeSecond and urgencyModeMinute are stored separately, and nothing here keeps
         * them consistent with each other.
         */
        private int urgencyModeSecond;
        private int urgencyModeMinute;
        /**
         * No range is enforced on the two sleep hours, nor any order between sleepStartHour and
         * sleepEndHour.
         */
        private int sleepStartHour;
        private int sleepEndHour;
        /**
         * offlineMinute and exceptionMinute are stored as given, with any unit only in their
         * names.
         */
        private int offlineMinute;
        private int exceptionMinute;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSportModeMinute() {
            return sportModeMinute;
        }

        public void setSportModeMinute(int sportModeMinute) {
            this.sportModeMinute = sportModeMinute;
        }

        public int getSlienceModeMinute() {
            return slienceModeMinute;
        }

        public void setSlienceModeMinute(int slienceModeMinute) {
            this.slienceModeMinute = slienceModeMinute;
        }

        public int getUrgencyModeSecond() {
            return urgencyModeSecond;
        }

        public void setUrgencyModeSecond(int urgencyModeSecond) {
            this.urgencyModeSecond = urgencyModeSecond;
        }

        public int getUrgencyModeMinute() {
            return urgencyModeMinute;
        }

        public void setUrgencyModeMinute(int urgencyModeMinute) {
            this.urgencyModeMinute = urgencyModeMinute;
        }

        public int getSleepStartHour() {
            return sleepStartHour;
        }

        public void setSleepStartHour(int sleepStartHour) {
            this.sleepStartHour = sleepStartHour;
        }

        public int getSleepEndHour() {
            return sleepEndHour;
        }

        public void setSleepEndHour(int sleepEndHour) {
            this.sleepEndHour = sleepEndHour;
        }

        public int getOfflineMinute() {
            return offlineMinute;
        }

        public void setOfflineMinute(int offlineMinute) {
            this.offlineMinute = offlineMinute;
        }

        public int getExceptionMinute() {
            return exceptionMinute;
        }

        public void setExceptionMinute(int exceptionMinute) {
            this.exceptionMinute = exceptionMinute;
        }
    }
}
