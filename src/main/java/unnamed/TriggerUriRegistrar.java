/*
 * Records wait in a FIFO queue, and registerNextTrigger takes the head and hands its URI to
 * MeasurementManager. The outcome goes to a MultiTaskHelper callback that is run on this
 * registrar's handler, and so on the same looper. The registrationInProgress flag keeps at most
 * one registration outstanding at a time.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.OutcomeReceiver;

import java.util.ArrayDeque;
import java.util.Queue;

// Registers pending trigger URIs with the platform one at a time, on its worker looper.
public class TriggerUriRegistrar {
    public final MeasurementContext scope;
    public final Handler handler;
    /**
     * Set before the platform call and not cleared in this class; while it is true,
     * registerNextTrigger returns without dequeuing.
     */
    public boolean registrationInProgress;
    public boolean backgroundRestricted;
    /**
     * Starts at 1.
     */
    public int retryDelaySeconds = 1;
    public TriggerRetryTask retryTask;
    final ArrayDeque pendingTriggerUris = new ArrayDeque();

    public TriggerUriRegistrar(MeasurementContext scope, Looper looper) {
        this.scope = scope;
        this.handler = new Handler(looper);
    }

    /**
     * Returns the live queue itself, so records the caller adds are picked up by the next
     * registerNextTrigger.
     */
    public Queue getPendingTriggerUris() {
        return this.pendingTriggerUris;
    }

    public void checkOnWorkerThread() {
        // Compares by identity the looper of the calling thread with the handler's looper; any
        // other thread throws.
        if (Looper.myLooper() != this.handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void registerNextTrigger() {
        if (this.registrationInProgress) {
            return;
        }
        // The record leaves the queue here, before the outcome is known.
        TriggerUriRecord record = (TriggerUriRecord) this.pendingTriggerUris.poll();
        if (record == null) {
            return;
        }
        this.registrationInProgress = true;
        MultiTaskHelper callback = new MultiTaskHelper(0, record, this);
        // handler::post serves as the Executor, so onResult and onError run on the worker looper;
        // Uri.parse does not validate the string.
        MeasurementManager.get(this.scope.context).registerTrigger(Uri.parse(record.uri), this.handler::post, new OutcomeReceiver<Object, Exception>() {
            public void onResult(Object result) {
                callback.onSuccess(result);
            }

            public void onError(Exception error) {
                callback.onFailure(error);
            }
        });
    }
}
