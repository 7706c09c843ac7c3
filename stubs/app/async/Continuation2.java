// Adapter: a readable name the code gives kotlin.coroutines.jvm.internal.ContinuationImpl (RetryContinuation).
package app.async;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class Continuation2 extends ContinuationImpl {
    public Continuation2(Continuation<Object> completion) {
        super(completion);
    }
}
