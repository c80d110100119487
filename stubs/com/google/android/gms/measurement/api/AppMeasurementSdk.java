// Stand-in for Google Analytics' measurement SDK: without Play services it delivers no events itself.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.ArrayList;

public class AppMeasurementSdk {
    // the measurement service calls these listeners with each logged event
    public final ArrayList listeners = new ArrayList();

    public void registerOnMeasurementEventListener(OnEventListener listener) {
        this.listeners.add(listener);
    }

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }
}
