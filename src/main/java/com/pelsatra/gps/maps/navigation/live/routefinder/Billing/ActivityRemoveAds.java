/*
 * Binds the remove-ads layout to BillingViewModel. The button opens the store's purchase flow
 * through the view model's repository. Three LiveData observers, tied to this activity's
 * lifecycle, fill in the product title and price, the purchased state and the outcome toast. The
 * view model comes from ViewModelProvider scoped to this activity, so it outlives a rotation while
 * the observers are added again on each onCreate.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.Billing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import java.util.List;

import app.gps.maps.navigation.live.route.finder.billing.repository.entities.BillingEntity;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.ProductDetailsUpdate;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.PurchaseUpdate;
import app.gps.maps.navigation.live.route.finder.billing.viewmodel.BillingViewModel;

/**
 * Shows the ad-free product and buys it. The state line reads "Purchased" once a purchase is
 * saved, else "Not purchased"; each finished purchase flow also shows its outcome in a toast.
 */
public class ActivityRemoveAds extends AppCompatActivity {
    public BillingViewModel billingViewModel;
    public TextView productTitle, productPrice, purchaseState;
    public Button purchaseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        Toolbar toolbar = findViewById(R.id.remove_ads_toolbar);
        toolbar.setNavigationIcon(R.drawable.back_image);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow finishes only this screen; purchase state is held by the view
                // model, not here.
                finish();
            }
        });

        productTitle = findViewById(R.id.product_title);
        productPrice = findViewById(R.id.product_price);
        purchaseState = findViewById(R.id.purchase_state);
        purchaseButton = findViewById(R.id.purchase_button);
        // Until the store lists the product, the price reads "Not available".
        productPrice.setText("Not available");
        purchaseState.setText("Not purchased");

        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new flow; once a purchase is saved, the observer below
                // disables the button, which stops a second one from being started.
                billingViewModel.repository.launchBillingFlow(ActivityRemoveAds.this);
            }
        });
        // Observers are added after the views are found because each callback writes straight into
        // these fields; LiveData hands over its held value once the activity is started.
        billingViewModel.skuDetails.observe(this, new Observer<ProductDetailsUpdate>() {
            @Override
            public void onChanged(ProductDetailsUpdate product) {
                productTitle.setText(product.title);
                productPrice.setText(product.price);
            }
        });
        billingViewModel.purchases.observe(this, new Observer<List<BillingEntity>>() {
            @Override
            public void onChanged(List<BillingEntity> purchases) {
                // A null or empty list reads as not purchased; any saved row, whatever its sku,
                // reads as purchased.
                boolean purchased = purchases != null && !purchases.isEmpty();
                purchaseState.setText(purchased ? "Purchased" : "Not purchased");
                purchaseButton.setEnabled(!purchased);
            }
        });
        // The repository keeps the last outcome; only a flow that ends while this screen is open
        // shows its toast.
        final PurchaseUpdate earlier = billingViewModel.purchaseState.getValue();
        billingViewModel.purchaseState.observe(this, new Observer<PurchaseUpdate>() {
            @Override
            public void onChanged(PurchaseUpdate update) {
                // The test is by reference: the value held before this screen opened is skipped
                // when it is redelivered on first observe, while each new PurchaseUpdate differs
                // even if its fields match. With no earlier value, every update shows.
                if (update != earlier) {
                    Toast.makeText(ActivityRemoveAds.this, update.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
