/*
 * Keeps the resume point, the result and a GmailMessageFetcher for MaintenanceWorker.doWork
 * between suspensions, and calls doWork again with this object when the coroutine resumes.
 */
package app.offers;

import app.renvavan.MaintenanceWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MaintenanceWorkerContinuation extends ContinuationImpl {
    public GmailMessageFetcher fetcher;
    public Object result;
    public int label;
    public final MaintenanceWorker worker;

    /**
     * completion is resumed once doWork completes.
     */
    public MaintenanceWorkerContinuation(MaintenanceWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resuming
        label |= 0x80000000;
        return worker.doWork(this);
    }
}
