// Stand-in for the measurement service of Play services: holds its measurement scope.
package com.google.android.gms.measurement.internal;

import unnamed.MeasurementContext;

public class AppMeasurementDynamiteService {
    public MeasurementContext a;
}
