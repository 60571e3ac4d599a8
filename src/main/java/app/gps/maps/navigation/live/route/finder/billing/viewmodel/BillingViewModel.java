/*
 * Ties billing work to a ViewModel's lifetime. The constructor gets the process-wide
 * BillingRepository and gives it a new Play Billing client built on the application context. It
 * then connects that client, attaches the local billing database and copies five repository
 * LiveData streams into public fields for screens to observe. onCleared() tears down whatever
 * client the repository holds at that moment, meaning its purchaseUpdates, its service binding and
 * its executor. It then cancels the job behind viewModelScope, while the shared repository
 * instance itself is kept.
 */
package app.gps.maps.navigation.live.route.finder.billing.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import com.pelsatra.gps.maps.navigation.live.routefinder.Billing.billingrepo.localdb.LocalBillingDb;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingServiceConnection;
import com.google.android.gms.internal.play_billing.BillingLog;
import com.pelsatra.gps.maps.navigation.live.routefinder.Billing.billingrepo.BillingRepository;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.BillingEntity;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.ProductDetailsUpdate;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.PurchaseStatus;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.PurchaseUpdate;
import app.gps.maps.navigation.live.route.finder.ScopeFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Connects to the [BillingRepository] and exposes its billing data as LiveData.
 */

public final class BillingViewModel extends AndroidViewModel {

    public final LiveData<List<BillingEntity>> purchases;
    public final LiveData<ProductDetailsUpdate> skuDetails;
    public final LiveData<List<BillingEntity>> purchaseHistory;
    public final LiveData<PurchaseUpdate> purchaseState;
    public final String tag;
    public final LiveData<PurchaseStatus> billingFlow;
    /**
     * Runs coroutines on Dispatchers.Main under the job made in the constructor; onCleared()
     * cancels that job, which stops them all.
     */
    public final CoroutineScope viewModelScope;
    public final BillingRepository repository;

    public BillingViewModel(Application application) {
        super(application);
        tag = "BillingViewModel";
        CompletableJob job = ScopeFactory.createJob(null, 1, null);
        viewModelScope = ScopeFactory.createScope(job.plus(Dispatchers.getMain()));

        // Double-checked creation of the shared repository instance.
        BillingRepository.Companion companion = BillingRepository.Companion;
        BillingRepository instance = BillingRepository.INSTANCE;
        if (instance == null) {
            synchronized (companion) {
                instance = BillingRepository.INSTANCE;
                if (instance == null) {
                    // The repository is given the Application, whose lifetime matches that of the
                    // static INSTANCE that keeps it.
                    instance = new BillingRepository(application, null);
                    BillingRepository.INSTANCE = instance;
                }
            }
        }
        repository = instance;

        Log.d("BillingRepository", "startDataSourceConnections");
        Context applicationContext = repository.application.getApplicationContext();
        if (applicationContext == null) {
            // Construction stops here, before any client exists, when the application yields no
            // context.
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Each construction builds a fresh client and stores it on the shared repository before
        // connecting, replacing any client an earlier ViewModel put there; onCleared() ends
        // whichever client is stored at that time.
        BillingClientImpl billingClient = new BillingClientImpl(null, applicationContext, repository);
        repository.playStoreBillingClient = billingClient;
        repository.connectToPlayBillingService();
        repository.localDb = LocalBillingDb.Companion.getInstance(repository.application);

        this.skuDetails = repository.getProductDetailsLiveData();
        // getValue() on each repository holder must yield a LiveData. The raw casts are unchecked,
        // so a non-LiveData fails here with ClassCastException, while a wrong element type would
        // fail only when an observer reads a value.
        this.purchaseState = (LiveData) repository.purchaseUpdateLiveData.getValue();
        this.billingFlow = (LiveData) repository.purchaseStatusLiveData.getValue();
        this.purchases = (LiveData) repository.purchasesLiveData.getValue();
        this.purchaseHistory = (LiveData) repository.purchaseHistoryLiveData.getValue();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Log.d(tag, "onCleared");
        BillingClientImpl client = (BillingClientImpl) repository.playStoreBillingClient;
        // Ends the billing client connection.
        try {
            client.purchaseUpdates.destroy();
            BillingServiceConnection connection = client.serviceConnection;
            if (connection != null) {
                // The reference and the flag change together under the lock on connection.lock.
                synchronized (connection.lock) {
                    connection.listener = null;
                    connection.ended = true;
                }
            }
            // Unbinding needs both serviceConnection and service to be set. service is cleared either way.
            if (client.serviceConnection != null && client.service != null) {
                BillingLog.debug("BillingClient", "Unbinding from service.");
                client.context.unbindService(client.serviceConnection);
                client.serviceConnection = null;
            }
            client.service = null;
            ExecutorService executor = client.executorService;
            if (executor != null) {
                // shutdownNow() interrupts running tasks and drops queued ones; nulling the field
                // afterward records that no executor is left.
                executor.shutdownNow();
                client.executorService = null;
            }
        } catch (Exception e) {
            // Teardown failures are only logged, not rethrown, so the scope is still cancelled
            // below.
            BillingLog.warn("BillingClient", "There was an exception while ending connection: " + e);
        } finally {
            // Placed in finally, so clientState becomes 3 whether teardown finished or threw part
            // way.
            client.clientState = 3;
        }
        Log.d("BillingRepository", "endDataSourceConnections");
        // If the scope's context has no element under Job.Key, nothing is cancelled.
        Job job = viewModelScope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            // Cancelling the parent job also cancels every coroutine started in viewModelScope,
            // including ones still running.
            job.cancel(null);
        }
    }
}
