/*
 * Holds one fence in data: its id, its centre as latitude and longitude, an address text and the
 * radius as a double.
 */
package com.example.administrator.fangzoushi.bean;

/**
 * One electronic fence (/fence/get); radius in metres.
 */
public class QunzuweilanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * Centre point; both default to 0.0 if never set, so an unset fence sits at (0, 0).
         */
        private double latitude;
        private double longitude;
        private String position;
        /**
         * A double, so fractional metres such as 150.5 keep their fraction; 0.0 when never set,
         * which is a fence with no area.
         */
        private double radius;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public double getRadius() {
            return radius;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }
    }
}
