/*
 * Zero-argument action that updates two states and then hands a task built on the stored
 * LazyListState to he.h0_2.z with the scope. Kind 0 clears the selection to an empty list and
 * stores the Branch in flagState. Other kinds store the Branch in selectedState and true in
 * flagState. Because the same fields take different types per kind, each instance must be built
 * with states that accept those types.
 */
package app.offers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LaunchSetupAction implements Function0 {

    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final Branch item;
    public final androidx.compose.runtime.MutableState selectedState;
    public final androidx.compose.runtime.MutableState flagState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final int kind;


    public LaunchSetupAction(Branch item, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState selectedState, androidx.compose.runtime.MutableState flagState, androidx.compose.foundation.lazy.LazyListState listState, int kind) {
        this.kind = kind;
        this.item = item;
        this.scope = scope;
        this.selectedState = selectedState;
        this.flagState = flagState;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.selectedState.setValue(CollectionsKt.emptyList());
                this.flagState.setValue(this.item);
                // The third argument to f0.w_2 is 1 here and 2 in the other branch. Both tasks go
                // to he.h0_2.z with the same other arguments.
                f0.w_2 task = new f0.w_2(this.listState, null, 1);
                he.h0_2.z(this.scope, null, null, task, 3);
                return Unit.INSTANCE;
            default:
                this.selectedState.setValue(this.item);
                this.flagState.setValue(Boolean.TRUE);
                f0.w_2 task2 = new f0.w_2(this.listState, null, 2);
                he.h0_2.z(this.scope, null, null, task2, 3);
                return Unit.INSTANCE;
        }
    }
}
