// Stand-in for Crashlytics' workers: c is the worker that runs on the given executor b.
package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.ExecutorService;

public class CrashlyticsWorkers {
    public final Worker c;

    public CrashlyticsWorkers(ExecutorService executor) {
        this.c = new Worker(executor);
    }

    public static class Worker {
        public final ExecutorService b;

        Worker(ExecutorService b) {
            this.b = b;
        }
    }
}
