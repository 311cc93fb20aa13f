/*
 * Holds one day's track for a device: two counts as text and a list of lists of positions, where
 * each inner list gathers the points of one city. Each point carries city, time, address text and
 * latitude/longitude as doubles. The nesting order is the only grouping; nothing here sorts or
 * checks it.
 */
package com.example.administrator.fangzoushi.bean;

import java.util.List;

/**
 * A device's track of one day (/position/getList), grouped by city. locationTime is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class GuijiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A count held as text; convert it before doing arithmetic, and Integer.parseInt throws
         * NumberFormatException if it is blank.
         */
        private String cityCount;
        private String positionCount;
        /**
         * The outer index picks a city, the inner one a point in it; for example
         * positionList.get(1).get(0) is the first point of the second city group.
         */
        private List<List<PositionListBean>> positionList;

        public String getCityCount() {
            return cityCount;
        }

        public void setCityCount(String cityCount) {
            this.cityCount = cityCount;
        }

        public String getPositionCount() {
            return positionCount;
        }

        public void setPositionCount(String positionCount) {
            this.positionCount = positionCount;
        }

        public List<List<PositionListBean>> getPositionList() {
            return positionList;
        }

        public void setPositionList(List<List<PositionListBean>> positionList) {
            this.positionList = positionList;
        }

        public static class PositionListBean {

            private String city;
            private String locationTime;
            private String position;
            /**
             * Both default to 0.0 if never set, so a missing fix looks like the point (0, 0)
             * rather than like no point.
             */
            private double latitude;
            private double longitude;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getLocationTime() {
                return locationTime;
            }

            public void setLocationTime(String locationTime) {
                this.locationTime = locationTime;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
