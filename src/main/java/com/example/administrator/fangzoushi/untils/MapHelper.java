package com.example.administrator.fangzoushi.untils;

/**
 * Great-circle distance between two points given as longitude, latitude in degrees.
 */
public class MapHelper {

    private static final double EARTH_RADIUS_KM = 6371.0088;

    /**
     * Haversine distance in kilometres; longitude comes before latitude for each point.
     */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
