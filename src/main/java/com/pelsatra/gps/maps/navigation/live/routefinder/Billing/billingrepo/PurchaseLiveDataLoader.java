/*
 * Wraps a no-argument function that returns a LiveData list of billing entities from the
 * repository's DAO, first setting the repository's local database if it is still null. The holder
 * is cast to BillingRepository in both branches, so it must be one: mode 0 reads the default
 * entities and mode 1 the alternate ones.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.Billing.billingrepo;

import androidx.lifecycle.LiveData;

import app.gps.maps.navigation.live.route.finder.billing.repository.entities.BillingEntity;
import com.pelsatra.gps.maps.navigation.live.routefinder.Billing.billingrepo.localdb.LocalBillingDb;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Loads a list from the local billing database as LiveData; {@link #mode} selects the query.
 */
public final class PurchaseLiveDataLoader extends Lambda<LiveData<List<? extends BillingEntity>>> implements Function0<LiveData<List<? extends BillingEntity>>> {
    public final int mode;
    /**
     * Kept as Object and cast only when invoked, so a holder of another type fails with
     * ClassCastException at invoke time.
     */
    public final Object holder;

    @Override
    public final LiveData<List<? extends BillingEntity>> invoke() {
        int mode = this.mode;
        // Stays false only when localDb is null, so getInstance is called just in that case.
        boolean dbOpen = false;
        if (mode != 0) {
            if (mode != 1) {
                // Only modes 0 and 1 are handled; any other value ends here with an exception.
                throw null;
            }
            BillingRepository repository = (BillingRepository) this.holder;
            if (repository.localDb != null) {
                dbOpen = true;
            }
            // Open the database lazily on first use
            if (!dbOpen) {
                repository.localDb = LocalBillingDb.Companion.getInstance(repository.context);
            }
            // Read after the assignment above, so the DAO comes from the instance just set.
            return BillingRepository.getLocalDb(repository).billingDao().getAlternateEntities();
        } else {
            BillingRepository repository = (BillingRepository) this.holder;
            if (repository.localDb != null) {
                dbOpen = true;
            }
            if (!dbOpen) {
                repository.localDb = LocalBillingDb.Companion.getInstance(repository.context);
            }
            return BillingRepository.getLocalDb(repository).billingDao().getDefaultEntities();
        }
    }

    public PurchaseLiveDataLoader(int mode, Object holder) {
        // Arity 0 matches Function0.
        super(0);
        this.mode = mode;
        this.holder = holder;
    }
}
