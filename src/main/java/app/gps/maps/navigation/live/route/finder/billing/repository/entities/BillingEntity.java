package app.gps.maps.navigation.live.route.finder.billing.repository.entities;

/**
 * One purchase saved in the local billing database.
 */
public class BillingEntity {

    public String sku;
    public String purchaseToken;

    public BillingEntity(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }
}
