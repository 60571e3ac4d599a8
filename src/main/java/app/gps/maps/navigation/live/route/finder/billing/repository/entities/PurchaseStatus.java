package app.gps.maps.navigation.live.route.finder.billing.repository.entities;

/**
 * Whether the ad-free product has been bought.
 */
public class PurchaseStatus {

    public boolean isPurchased;

    public PurchaseStatus(boolean isPurchased) {
        this.isPurchased = isPurchased;
    }
}
