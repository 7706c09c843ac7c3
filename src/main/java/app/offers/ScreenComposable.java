/*
 * Composable content that shows a control whose action is a LoadMapAction. The action captures the
 * context, scope, session and seven MutableStates. It is cached in the composition and rebuilt
 * only when a checked input changes, then passed to s0.q4_2.l together with
 * WalletScreens.chatGptContinueLabel.
 */
package app.offers;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {

    public final Context context;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ChatGptSession session;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState emailState;
    public final androidx.compose.runtime.MutableState selectedState;
    public final androidx.compose.runtime.MutableState phoneState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState resultState;


    public ScreenComposable(Context context, kotlinx.coroutines.CoroutineScope coroutineScope, ChatGptSession chatGptSession, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState emailState, androidx.compose.runtime.MutableState phoneState, androidx.compose.runtime.MutableState selectedState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState resultState) {
        this.nameState = nameState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.scope = coroutineScope;
        this.session = chatGptSession;
        this.selectedState = selectedState;
        this.context = context;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = (Integer) changedArg;
        // shouldExecute gets true as its first argument unless the low two bits of flags equal 2,
        // so flags 2 or 6 give false while 0, 1 or 3 give true. The second argument is bit 0.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // The non-short-circuit | makes every changed call run, because each one records its
            // argument in the composition and a skipped call would shift later slots. Only these
            // seven inputs are checked, so a new loadingState, errorState or resultState alone
            // keeps the cached action that holds the earlier ones.
            boolean changed = composer.changed(this.nameState) | composer.changed(this.emailState) | composer.changed(this.phoneState) | composer.changedInstance(this.scope) | composer.changedInstance(this.session) | composer.changed(this.selectedState) | composer.changedInstance(this.context);
            Object action = composer.rememberedValue();
            // The action is rebuilt only when a checked input changed or the cached slot holds
            // Composer.Empty. Otherwise the same instance is reused.
            if (changed || action == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                LoadMapAction loadMapAction = new LoadMapAction(this.context, this.scope, this.session, this.nameState, this.emailState, this.phoneState, this.selectedState, this.loadingState, this.errorState, this.resultState);
                composer.updateRememberedValue(loadMapAction);
                action = loadMapAction;
            }
            s0.q4_2.l((Function0) action, null, false, null, null, null, WalletScreens.chatGptContinueLabel, composer, 805306368, 510);
        } else {
            // With nothing to redraw, skipToGroupEnd moves past this group's stored content, so
            // the cached action stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
