/*
 * Keeps the resume point, the result, a GmailScanner and a string for GmailScanWorker.doWork
 * between suspensions, and calls doWork again with this object when the coroutine resumes.
 */
package app.offers;

import app.renvavan.GmailScanWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanWorkerContinuation extends ContinuationImpl {
    public GmailScanner scanner;
    public String text;
    public Object result;
    public int label;
    public final GmailScanWorker worker;

    /**
     * completion is resumed once doWork completes.
     */
    public ScanWorkerContinuation(GmailScanWorker worker, ContinuationImpl completion) {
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
