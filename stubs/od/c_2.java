// Adapter: the code's name for kotlin.coroutines.jvm.internal.ContinuationImpl, which the coroutine frames extend.
package od;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
