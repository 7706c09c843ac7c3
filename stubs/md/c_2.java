// Adapter: the code's name for kotlin.coroutines.Continuation, as the Java coroutine lambdas (ConnectCoroutine) take it.
package md;

import kotlin.coroutines.Continuation;

public interface c_2 extends Continuation<Object> {
    /** [completion] as this type: itself when it is one, else a view handing every call on to it. */
    @SuppressWarnings("unchecked")
    static c_2 of(Continuation<?> completion) {
        if (completion == null || completion instanceof c_2) return (c_2) completion;
        Continuation<Object> target = (Continuation<Object>) completion;
        return new c_2() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return target.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                target.resumeWith(result);
            }
        };
    }
}
