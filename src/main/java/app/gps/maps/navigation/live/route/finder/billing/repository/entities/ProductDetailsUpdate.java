package app.gps.maps.navigation.live.route.finder.billing.repository.entities;

/**
 * The ad-free product as the store lists it, e.g. title "Remove ads" and price "$1.99".
 */
public class ProductDetailsUpdate {

    public String sku;
    public String title;
    public String price;

    public ProductDetailsUpdate(String sku, String title, String price) {
        this.sku = sku;
        this.title = title;
        this.price = price;
    }
}
