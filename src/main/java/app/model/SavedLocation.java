/*
 * Holds one saved location row: its id, plus latitude, longitude and address kept as text.
 */
package app.model;

public class SavedLocation {

    public int id;
    public String latitude;
    public String longitude;
    public String address;

    public SavedLocation(int id, String latitude, String longitude, String address) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }
}
