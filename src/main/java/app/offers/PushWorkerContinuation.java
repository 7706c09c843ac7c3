package app.offers;

import app.renvavan.PushWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of PushWorker.doWork across suspension. The client field keeps the AccountApiClient
 * between steps.
 */
public final class PushWorkerContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final PushWorker worker;
    public AccountApiClient client;


    public PushWorkerContinuation(PushWorker pushWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = pushWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
