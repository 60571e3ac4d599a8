package app.gps.maps.navigation.live.route.finder.billing.repository.entities;

/**
 * How a purchase flow ended: the store's response code and a message to show.
 */
public class PurchaseUpdate {

    public int responseCode;
    public String message;

    public PurchaseUpdate(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }
}
