package app.gps.maps.navigation.live.route.finder;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Builds the billing view model's job and coroutine scope.
 */
public class ScopeFactory {

    /** A new job under parent (null for none); mask and marker are unused. */
    public static CompletableJob createJob(Job parent, int mask, Object marker) {
        return JobKt.Job(parent);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
