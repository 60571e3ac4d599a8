/*
 * Holds a saved route as plain mutable fields: start and end coordinates, their address texts and
 * an integer id, all set once by the constructor.
 */
package app.model;

/**
 * One FavLocation row: a saved route from a start point to an end point.
 */
public class RouteLocation {

    public int id;
    public double sourceLatitude;
    public double sourceLongitude;
    public double destinationLatitude;
    public double destinationLongitude;
    public String startAddress;
    public String endAddress;

    /**
     * Arguments go id, source pair, destination pair, then the two addresses; swapping two of the
     * doubles still compiles but silently mixes up the points.
     */
    public RouteLocation(int id, double sourceLatitude, double sourceLongitude, double destinationLatitude,
                         double destinationLongitude, String startAddress, String endAddress) {
        this.id = id;
        this.sourceLatitude = sourceLatitude;
        this.sourceLongitude = sourceLongitude;
        this.destinationLatitude = destinationLatitude;
        this.destinationLongitude = destinationLongitude;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }
}
