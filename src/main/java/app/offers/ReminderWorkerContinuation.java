package app.offers;

import app.renvavan.ReminderWorker;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

/**
 * Frame for ReminderWorker.doWork. The message fields and items list are kept so a resumed
 * run continues with the same reminder.
 */
public final class ReminderWorkerContinuation extends ContinuationImpl {
    public String body;
    public String id;
    public List items;
    public Object result;
    public AccountApiClient session;
    public String sender;
    public int label;
    public JSONObject json;
    public String subject;
    public String title;
    public final ReminderWorker worker;

    public ReminderWorkerContinuation(ReminderWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed rather than a new call to doWork.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
