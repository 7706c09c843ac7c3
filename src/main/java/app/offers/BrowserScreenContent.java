/*
 * A Compose content lambda. Unless the composer skips it, it keeps one DialogLaunchAction in the
 * current remembered slot and hands that action, with WalletScreens.continueToGoogleLabel, to
 * s0.q4_2.l. The constructor only stores the nine values it is given. On each composition, invoke
 * compares seven of them with the previous composition to decide whether to rebuild the remembered
 * action from all nine.
 */
package app.offers;

import android.content.Context;

/**
 * Composable that remembers one DialogLaunchAction and passes it to a text button as its action.
 */
public final class BrowserScreenContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.MutableState dialogShown;
    public final kotlin.jvm.functions.Function2 action;
    public final Context context;
    public final androidx.compose.runtime.MutableState reconnect;
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    public final AccountRepository repository;
    public final androidx.compose.runtime.MutableState progress;
    public final androidx.compose.runtime.MutableState error;
    public final androidx.compose.runtime.MutableState result;

    /**
     * The states are GmailSection's: the consent dialog's flag, the account to reconnect, and the
     * scan's progress, error and result.
     */
    public BrowserScreenContent(Context context, androidx.activity.compose.ManagedActivityResultLauncher launcher, AccountRepository repository, androidx.compose.runtime.MutableState dialogShown, androidx.compose.runtime.MutableState reconnect, androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState error, androidx.compose.runtime.MutableState result, kotlin.jvm.functions.Function2 action) {
        this.dialogShown = dialogShown;
        this.action = action;
        this.context = context;
        this.reconnect = reconnect;
        this.launcher = launcher;
        this.repository = repository;
        this.progress = progress;
        this.error = error;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // When the low two bits of changed are exactly 2, shouldExecute may let the body be
        // skipped, and skipToGroupEnd then keeps the previous output. Any other value, such as 0
        // or 1, runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // error and result are not keys, so replacing only those reuses the cached action
            // that still holds the old ones.
            boolean dialogChanged = composer.changed(this.dialogShown) | composer.changed(this.action);
            Context context = this.context;
            // The checks are joined with | rather than ||, so all seven comparisons run on every
            // composition even after one returns true. Each comparison records its value in the
            // composer, so cutting one short would leave that stored value stale for the next
            // comparison.
            boolean contextChanged = dialogChanged | composer.changedInstance(context);
            androidx.compose.runtime.MutableState reconnect = this.reconnect;
            boolean reconnectChanged = contextChanged | composer.changed(reconnect);
            androidx.activity.compose.ManagedActivityResultLauncher launcher = this.launcher;
            boolean launcherChanged = reconnectChanged | composer.changedInstance(launcher);
            AccountRepository accountRepository = this.repository;
            boolean repositoryChanged = launcherChanged | composer.changedInstance(accountRepository);
            androidx.compose.runtime.MutableState progress = this.progress;
            boolean progressChanged = repositoryChanged | composer.changed(progress);
            Object remembered = composer.rememberedValue();
            // The action is rebuilt when any of the seven keys changed, or when the slot is empty
            // as on the first composition. Otherwise the instance cached by the earlier
            // composition is reused.
            if (progressChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                DialogLaunchAction dialogLaunchAction = new DialogLaunchAction(context, launcher, accountRepository, this.dialogShown, this.error, reconnect, progress, this.result, this.action);
                composer.updateRememberedValue(dialogLaunchAction);
                remembered = dialogLaunchAction;
            }
            // remembered is cast to Function0, so this slot must hold one. DialogLaunchAction is
            // the only value this code writes into it.
            s0.q4_2.l((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, WalletScreens.continueToGoogleLabel, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
