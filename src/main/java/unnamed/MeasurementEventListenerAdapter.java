/*
 * Filters measurement events by name before relaying them.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Set;

// Relays an event to the helper's callback (secondary) when its name is subscribed (primary).
public class MeasurementEventListenerAdapter implements AppMeasurementSdk.OnEventListener {
    public final MultiTaskHelper helper;
    public final int kind;

    public MeasurementEventListenerAdapter(MultiTaskHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestamp) {
        // The helper's primary must be a Set of names and its secondary a
        // MeasurementEventCallback, or a ClassCastException is thrown. Events whose names are not
        // subscribed are dropped without a call.
        if (((Set) this.helper.primary).contains(name)) {
            ((MeasurementEventCallback) this.helper.secondary).onEvent(origin, name, params, timestamp);
        }
    }
}
