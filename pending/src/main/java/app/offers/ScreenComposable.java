package app.offers;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that wraps LoadMapAction in a clickable element with a fixed content lambda.
 */
public final class ScreenComposable implements Function2 {

    public final Context context;
    public final he.e0_2 scope;
    public final ChatGptSession session;
    public final v0.u0_2 nameState;
    public final v0.u0_2 emailState;
    public final v0.u0_2 selectedState;
    public final v0.u0_2 phoneState;
    public final v0.u0_2 loadingState;
    public final v0.u0_2 errorState;
    public final v0.u0_2 resultState;


    /**
     * Argument order matters: the third state becomes phoneState and the fourth becomes
     * selectedState.
     */
    public ScreenComposable(Context context, he.e0_2 coroutineScope, ChatGptSession chatGptSession, v0.u0_2 mutableState, v0.u0_2 mutableState2, v0.u0_2 mutableState3, v0.u0_2 mutableState4, v0.u0_2 mutableState5, v0.u0_2 mutableState6, v0.u0_2 mutableState7) {
        this.nameState = mutableState;
        this.emailState = mutableState2;
        this.phoneState = mutableState3;
        this.scope = coroutineScope;
        this.session = chatGptSession;
        this.selectedState = mutableState4;
        this.context = context;
        this.loadingState = mutableState5;
        this.errorState = mutableState6;
        this.resultState = mutableState7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.n_2 composer = (v0.n_2) obj;
        int intValue = (Integer) obj2;
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            // loadingState, errorState and resultState are not in this check. Passing new
            // instances of only those keeps the cached action, which still refers to the old
            // states.
            boolean changed = composer.g(this.nameState) | composer.g(this.emailState) | composer.g(this.phoneState) | composer.i(this.scope) | composer.i(this.session) | composer.g(this.selectedState) | composer.i(this.context);
            Object action = composer.L();
            // The action is rebuilt only when a checked input changed or the cached slot holds
            // v0.k.a. Otherwise the same instance is reused.
            if (changed || action == v0.k.a) {
                LoadMapAction loadMapAction = new LoadMapAction(this.context, this.scope, this.session, this.nameState, this.emailState, this.phoneState, this.selectedState, this.loadingState, this.errorState, this.resultState);
                composer.g0(loadMapAction);
                action = loadMapAction;
            }
            s0.q4_2.l((Function0) action, null, false, null, null, null, WalletScreens.WalletSwitchLambda, composer, 805306368, 510);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
