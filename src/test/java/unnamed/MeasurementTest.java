/*
 * Exercises measurement helpers: forwarding an event to an interceptor, relaying only subscribed
 * SDK events, and the success and failure callbacks of a trigger-URI registration. The
 * registration tests share the registrar and record built in the fields. After each callback they
 * read the registrar's queue, backoff delay and flags. Failures are sorted by exception type
 * unless CLASSIFY_TRIGGER_ERRORS is off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    final MeasurementContext scope = new MeasurementContext(RuntimeEnvironment.getApplication(), "app");
    final TriggerUriRegistrar registrar = new TriggerUriRegistrar(scope, Looper.getMainLooper());
    /**
     * The 4 is the key and the 1000 the timestamp that the assertions later find in the stored
     * trigger-URI timestamps.
     */
    final TriggerUriRecord record = new TriggerUriRecord("https://example.test/trigger", 4, 1000);
    final MultiTaskHelper outcome = new MultiTaskHelper(0, record, registrar);

    @Test
    public void forwardsAnEventToTheInterceptorAndLogsItsRemoteException() {
        ArrayList names = new ArrayList();
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        service.a = scope;
        new MultiTaskHelper(0, (EventInterceptorService) (origin, name, params, timestamp) -> names.add(name), service).forwardEventToInterceptor("app", "purchase", new Bundle(), 1);
        assertEquals(List.of("purchase"), names);
        new MultiTaskHelper(0, (EventInterceptorService) (origin, name, params, timestamp) -> {
            throw new RemoteException();
        }, service).forwardEventToInterceptor("app", "purchase", new Bundle(), 1);
        // The second interceptor throws RemoteException, and forwarding catches it and logs it
        // under the FA tag, so the call returns normally and the test carries on.
        assertTrue(ShadowLog.getLogsForTag("FA").get(0).msg.startsWith("Event interceptor threw exception"));
    }

    @Test
    public void relaysOnlySubscribedEvents() {
        AppMeasurementSdk sdk = new AppMeasurementSdk();
        ArrayList names = new ArrayList();
        // Building the relay registers its listener on the SDK, which the loop below calls
        // directly; primary is the set of event names the relay lets through, so screen_view is
        // dropped.
        MultiTaskHelper relay = new MultiTaskHelper(sdk, (origin, name, params, timestamp) -> names.add(name));
        ((Set) relay.primary).add("purchase");
        for (Object listener : sdk.listeners) {
            ((AppMeasurementSdk.OnEventListener) listener).onEvent("app", "purchase", new Bundle(), 1);
            ((AppMeasurementSdk.OnEventListener) listener).onEvent("app", "screen_view", new Bundle(), 2);
        }
        assertEquals(List.of("purchase"), names);
    }

    @Test
    public void storesTheTimestampAndRegistersTheNextUriOnSuccess() {
        registrar.retryDelaySeconds = 8;
        registrar.getPendingTriggerUris().add(new TriggerUriRecord("https://example.test/next", 2, 2000));
        // Success stores 1000 under key 4, resets the raised delay of 8 to 1, and starts
        // registering the queued next URI, taking it off the queue.
        outcome.onSuccess(null);
        assertEquals(Long.valueOf(1000), new MeasurementPreferences(RuntimeEnvironment.getApplication()).getTriggerUriTimestamps().get(4));
        assertEquals(1, registrar.retryDelaySeconds);
        assertTrue(registrar.registrationInProgress);
        assertTrue(registrar.getPendingTriggerUris().isEmpty());
        // the platform answers IllegalStateException here: a retriable failure, queued again
        ShadowLooper.idleMainLooper();
        assertFalse(registrar.registrationInProgress);
        assertEquals(1, registrar.getPendingTriggerUris().size());
    }

    @Test
    public void requeuesRetriesWithBackoffOrDropsAFailedUri() {
        outcome.onFailure(new IllegalStateException("Background restricted"));
        assertTrue(registrar.backgroundRestricted);
        assertEquals(1, registrar.getPendingTriggerUris().size());
        // Trace of the delay: the background failure leaves it at 1, then each busy failure
        // doubles it, to 2 and then 4, while requeuing the record, so three entries wait.
        outcome.onFailure(new RuntimeException("busy"));
        outcome.onFailure(new RuntimeException("busy"));
        assertEquals(4, registrar.retryDelaySeconds);
        assertEquals(3, registrar.getPendingTriggerUris().size());
        registrar.retryDelaySeconds = 64;
        outcome.onFailure(new RuntimeException("busy"));
        // At 64, a further busy failure sets the delay back to 1 instead of doubling it.
        assertEquals(1, registrar.retryDelaySeconds);
        registrar.getPendingTriggerUris().clear();
        // A SecurityException drops the URI instead of requeuing it, yet its timestamp is still
        // stored, as the next assertion reads.
        outcome.onFailure(new SecurityException("denied"));
        assertTrue(registrar.getPendingTriggerUris().isEmpty());
        assertEquals(Long.valueOf(1000), scope.preferences.getTriggerUriTimestamps().get(4));
    }

    @Test
    public void retriesWithBackoffWhenClassifyingIsTurnedOff() {
        MeasurementFlags.CLASSIFY_TRIGGER_ERRORS.value = false;
        try {
            outcome.onFailure(new SecurityException("denied"));
        } finally {
            MeasurementFlags.CLASSIFY_TRIGGER_ERRORS.value = true;
        }
        // With classifying off, the SecurityException is retried like any failure: the delay
        // doubles from 1 to 2, the record is requeued and no timestamp is stored.
        assertEquals(2, registrar.retryDelaySeconds);
        assertEquals(1, registrar.getPendingTriggerUris().size());
        assertNull(scope.preferences.getTriggerUriTimestamps().get(4));
    }
}
