// Adapter: R8's name for kotlin.coroutines.jvm.internal.SuspendLambda, whose subclasses create their copies from an
// md.c_2; the library's create(Continuation) hands on to that one.
package od;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class j extends SuspendLambda implements md.c_2 {
    public j(int arity, md.c_2 completion) {
        super(arity, completion);
    }

    public abstract md.c_2 create(md.c_2 completion);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Object) create(md.c_2.of(completion));
    }
}
