/*
 * Stores a latitude and longitude that are only set when built, with a copy constructor so holders
 * such as Shop can hand out copies, and value equality so positions with the same coordinates
 * match.
 */
package be.ac.valtevel.infof307.g02.models;

import java.util.Objects;

/**
 * A geographic position given by a latitude and a longitude, in degrees.
 */
public class Position {
    private double latitude;
    private double longitude;

    public Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Copy constructor
     *
     * @param position the position to copy
     */
    public Position(Position position) {
        // A null position throws NullPointerException here.
        this(position.getLatitude(), position.getLongitude());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Position position = (Position) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==, which
        // keeps equals consistent with hashCode.
        return Double.compare(latitude, position.latitude) == 0
                && Double.compare(longitude, position.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }
}
