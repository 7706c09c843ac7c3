// Adapter: the code's name for kotlin.coroutines.jvm.internal.SuspendLambda, whose subclasses create their copies from an
// md.c_2; the library's create(Continuation) hands on to that one.
package od;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class j extends SuspendLambda implements md.c_2 {
    public j(int arity, md.c_2 completion) {
        super(arity, completion);
    }

    /** The copy a lambda without an argument makes; one that takes its argument makes its copy in the other create. */
    public md.c_2 create(md.c_2 completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    /** The copy of a lambda that takes an argument, holding it. */
    public md.c_2 create(Object value, md.c_2 completion) {
        throw new UnsupportedOperationException("create(Any?, Continuation) has not been overridden");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Object) create(value, md.c_2.of(completion));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Object) create(md.c_2.of(completion));
    }
}
