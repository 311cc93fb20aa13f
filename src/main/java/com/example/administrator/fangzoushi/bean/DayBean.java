package com.example.administrator.fangzoushi.bean;

/**
 * One choice row of a selection list (a weekday or a grade), built locally. select "1" means
 * selected, "0" not.
 */
public class DayBean {

    private String day;
    private String select;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
