/*
 * A Runnable that asks its registrar to register the next pending trigger. schedule posts it on
 * the registrar's handler after the given number of milliseconds, so it runs on that handler's
 * looper.
 */
package unnamed;

public class TriggerRetryTask implements Runnable {
    public final TriggerUriRegistrar registrar;
    public final MeasurementContext scope;
    public final int kind;

    public TriggerRetryTask(TriggerUriRegistrar registrar, MeasurementContext scope, int kind) {
        this.registrar = registrar;
        this.scope = scope;
        this.kind = kind;
    }

    public void schedule(long millis) {
        this.registrar.handler.postDelayed(this, millis);
    }

    @Override
    public void run() {
        this.registrar.registerNextTrigger();
    }
}
