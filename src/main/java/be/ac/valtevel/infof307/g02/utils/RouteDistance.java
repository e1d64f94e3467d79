/*
 * Computes the road distance in kilometres between two positions. It asks the GraphHopper matrix
 * API for the distance matrix of a two-point list and falls back to the straight-line distance
 * from Utils when the call throws ApiException. The points are sent as "lat,lon" strings with the
 * car profile.
 */
package be.ac.valtevel.infof307.g02.utils;

import be.ac.valtevel.infof307.g02.models.Position;

import com.graphhopper.directions.api.client.ApiException;
import com.graphhopper.directions.api.client.api.MatrixApi;
import com.graphhopper.directions.api.client.model.MatrixResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteDistance {

    public static final String API_KEY = "YOUR_GRAPHHOPPER_API_KEY";
    public static final String vehicle = "car";

    /**
     * Road distance in km between two positions, falling back to the
     * straight-line distance when the routing API fails.
     */
    public static double getRealDistance(Position position1, Position position2){
        double distance;
        MatrixApi api = new MatrixApi();
        List<String> allPoints = convertPositionsToStringList(position1, position2);
        // Only the distances matrix is requested, so the response carries the values read below.
        List<String> requiredFields = Arrays.asList("distances");
        try {
            MatrixResponse response = api.matrixGet(API_KEY, allPoints, null,
                    null, requiredFields, vehicle);
            distance = getRouteDistanceInKm(response.getDistances());
        } catch (ApiException e) {
            distance = Utils.getDistance(position1, position2);
        }
        return distance;
    }

    private static double getRouteDistanceInKm(List<List<BigDecimal>> distances) {
        // Cell [0][1] is the distance from the first point to the second. It is given in metres,
        // so 2500 becomes 2.5 km.
        BigDecimal routeDistance = distances.get(0).get(1);
        return routeDistance.doubleValue() / 1000;
    }

    private static List<String> convertPositionsToStringList(Position position1, Position position2) {
        String latitude1 = String.valueOf(position1.getLatitude());
        String latitude2 = String.valueOf(position2.getLatitude());
        String longitude1 = String.valueOf(position1.getLongitude());
        String longitude2 = String.valueOf(position2.getLongitude());
        List<String> allPoints = new ArrayList<>();
        // Each point is written latitude first, such as "50.8,4.35", matching the order the API
        // expects.
        allPoints.add(latitude1 + "," + longitude1);
        allPoints.add(latitude2 + "," + longitude2);
        return allPoints;
    }
}
