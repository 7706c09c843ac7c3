package app.offers;

import android.content.Context;

/**
 * Composable that remembers one DialogLaunchAction and passes it to s0.q4_2.l as its action.
 */
public final class BrowserScreenContent implements wd.e_2 {
    public final v0.u0_2 state;
    public final wd.e_2 action;
    public final Context context;
    public final v0.u0_2 state2;
    public final d.m_2 launcher;
    public final AccountRepository repository;
    public final v0.u0_2 stateQ;
    public final v0.u0_2 stateR;
    public final v0.u0_2 stateS;

    /**
     * Parameters are shifted: state2 is stored in state, state3 in state2, and state4–state6 go to
     * stateQ, stateR and stateS.
     */
    public BrowserScreenContent(Context context, d.m_2 launcher, AccountRepository repository, v0.u0_2 state2, v0.u0_2 state3, v0.u0_2 state4, v0.u0_2 state5, v0.u0_2 state6, wd.e_2 function2) {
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
        v0.n_2 composer = (v0.n_2) obj;
        int changed = ((Integer) obj2).intValue();
        // Skips composition via R() when bit 0 and the low two bits of changed say nothing needs
        // redrawing.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            // stateR and stateS are not keys, so replacing only those reuses the cached action
            // that still holds the old ones.
            boolean stateChanged = composer.g(this.state) | composer.g(this.action);
            Context context = this.context;
            boolean contextChanged = stateChanged | composer.i(context);
            v0.u0_2 mutableState = this.state2;
            boolean state2Changed = contextChanged | composer.g(mutableState);
            d.m_2 launcher = this.launcher;
            boolean launcherChanged = state2Changed | composer.i(launcher);
            AccountRepository accountRepository = this.repository;
            boolean repositoryChanged = launcherChanged | composer.i(accountRepository);
            v0.u0_2 mutableState2 = this.stateQ;
            boolean stateQChanged = repositoryChanged | composer.g(mutableState2);
            Object remembered = composer.L();
            // Rebuilt when any key changed or nothing is remembered yet.
            if (stateQChanged || remembered == v0.k.a) {
                DialogLaunchAction dialogLaunchAction = new DialogLaunchAction(context, launcher, accountRepository, this.state, this.stateR, mutableState, mutableState2, this.stateS, this.action);
                composer.g0(dialogLaunchAction);
                remembered = dialogLaunchAction;
            }
            s0.q4_2.l((wd.a_2) remembered, null, false, null, null, null, WalletScreens.chunkType24, composer, 805306368, 510);
        } else {
            composer.R();
        }
        return id.o_2.a;
    }
}
