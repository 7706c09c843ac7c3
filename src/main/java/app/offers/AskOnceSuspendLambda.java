/*
 * Coroutine body that calls WalletScreens.requestLocationAccess only when showState is not empty
 * and the shared preference "asked" is not true. create copies every captured field into a fresh
 * instance for a new continuation. invoke builds that instance and runs its body at once.
 */
package app.offers;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AskOnceSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState askedState;
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    public final SharedPreferences prefs;
    public final androidx.compose.runtime.MutableState permissionState;
    public final androidx.compose.runtime.MutableState showState;
    public final Context context;
    public final v0.z0_2 count;


    public AskOnceSuspendLambda(SharedPreferences prefs, androidx.compose.runtime.MutableState showState, Context context, androidx.activity.compose.ManagedActivityResultLauncher launcher, androidx.compose.runtime.MutableState permissionState, androidx.compose.runtime.MutableState askedState, v0.z0_2 count, Continuation continuation) {
        super(2, continuation);
        this.prefs = prefs;
        this.showState = showState;
        this.context = context;
        this.launcher = launcher;
        this.permissionState = permissionState;
        this.askedState = askedState;
        this.count = count;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.compose.runtime.MutableState askedState = this.askedState;
        v0.z0_2 count = this.count;
        return new AskOnceSuspendLambda(this.prefs, this.showState, this.context, this.launcher, this.permissionState, askedState, count, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Always returns Unit and not the body's result, because the body returns without ever
        // suspending.
        AskOnceSuspendLambda lambda = (AskOnceSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the check below runs only after
        // a normal start.
        kotlin.ResultKt.throwOnFailure(obj);
        // A missing "asked" key reads as false, so with no stored key the request is reached. Once
        // the key is true the call is skipped, whatever showState holds. Both conditions must
        // pass, and showState is tested first.
        if (!WalletScreens.isEmptyValue(this.showState) && !this.prefs.getBoolean("asked", false)) {
            WalletScreens.requestLocationAccess(this.context, this.prefs, this.launcher, this.permissionState, this.askedState, this.showState, this.count);
        }
        return Unit.INSTANCE;
    }
}
