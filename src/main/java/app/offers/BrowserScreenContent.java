package app.offers;

import android.content.Context;

/**
 * Composable that remembers one DialogLaunchAction and passes it to s0.q4_2.l as its action.
 */
public final class BrowserScreenContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.MutableState state;
    public final kotlin.jvm.functions.Function2 action;
    public final Context context;
    public final androidx.compose.runtime.MutableState state2;
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    public final AccountRepository repository;
    public final androidx.compose.runtime.MutableState stateQ;
    public final androidx.compose.runtime.MutableState stateR;
    public final androidx.compose.runtime.MutableState stateS;

    /**
     * Parameters are shifted: state2 is stored in state, state3 in state2, and state4–state6 go to
     * stateQ, stateR and stateS.
     */
    public BrowserScreenContent(Context context, androidx.activity.compose.ManagedActivityResultLauncher launcher, AccountRepository repository, androidx.compose.runtime.MutableState state2, androidx.compose.runtime.MutableState state3, androidx.compose.runtime.MutableState state4, androidx.compose.runtime.MutableState state5, androidx.compose.runtime.MutableState state6, kotlin.jvm.functions.Function2 function2) {
        this.state = state2;
        this.action = function2;
        this.context = context;
        this.state2 = state3;
        this.launcher = launcher;
        this.repository = repository;
        this.stateQ = state4;
        this.stateR = state5;
        this.stateS = state6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // Skips composition via R() when bit 0 and the low two bits of changed say nothing needs
        // redrawing.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // stateR and stateS are not keys, so replacing only those reuses the cached action
            // that still holds the old ones.
            boolean stateChanged = composer.changed(this.state) | composer.changed(this.action);
            Context context = this.context;
            boolean contextChanged = stateChanged | composer.changedInstance(context);
            androidx.compose.runtime.MutableState mutableState = this.state2;
            boolean state2Changed = contextChanged | composer.changed(mutableState);
            androidx.activity.compose.ManagedActivityResultLauncher launcher = this.launcher;
            boolean launcherChanged = state2Changed | composer.changedInstance(launcher);
            AccountRepository accountRepository = this.repository;
            boolean repositoryChanged = launcherChanged | composer.changedInstance(accountRepository);
            androidx.compose.runtime.MutableState mutableState2 = this.stateQ;
            boolean stateQChanged = repositoryChanged | composer.changed(mutableState2);
            Object remembered = composer.rememberedValue();
            // Rebuilt when any key changed or nothing is remembered yet.
            if (stateQChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                DialogLaunchAction dialogLaunchAction = new DialogLaunchAction(context, launcher, accountRepository, this.state, this.stateR, mutableState, mutableState2, this.stateS, this.action);
                composer.updateRememberedValue(dialogLaunchAction);
                remembered = dialogLaunchAction;
            }
            s0.q4_2.l((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, WalletScreens.chunkType24, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
