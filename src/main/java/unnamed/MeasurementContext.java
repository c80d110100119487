/*
 * Holds a measurement scope's Android context, logger, config, preferences and app id; checkReady
 * and checkInitialized throw IllegalStateException when given a null component.
 */
package unnamed;

import android.content.Context;

// The measurement scope: its components, and the app info (getAppInfo) that names the app id.
public class MeasurementContext {
    public Context context;
    public MeasurementLogger logger = new MeasurementLogger();
    public MeasurementConfig config = new MeasurementConfig();
    public MeasurementPreferences preferences;
    public String appId;

    public MeasurementContext(Context context, String appId) {
        this.context = context;
        // The preferences open their shared file through the context, so a null context fails
        // here.
        this.preferences = new MeasurementPreferences(context);
        this.appId = appId;
    }

    public static void checkReady(MeasurementLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkInitialized(MeasurementPreferences preferences) {
        if (preferences == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Returns this object itself, so getAppInfo().getAppId() reads the appId field.
     */
    public MeasurementContext getAppInfo() {
        return this;
    }

    public String getAppId() {
        return this.appId;
    }
}
