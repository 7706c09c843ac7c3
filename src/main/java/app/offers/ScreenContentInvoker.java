/*
 * A Compose content lambda with two modes over one v0.c1_2 state. Mode 0 keeps a StateResetAction
 * of kind 2 in the current remembered slot and passes it, with SharedContent's
 * getCloseButtonLabel(), to s0.q4_2.l. Any other mode reads the state's value as a String and
 * passes it as the first argument of s0.j6_2.b.
 */
package app.offers;

public final class ScreenContentInvoker implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final v0.c1_2 state;

    public ScreenContentInvoker(v0.c1_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if (composer.shouldExecute((((Integer) changedArg).intValue() & 3) != 2, ((Integer) changedArg).intValue() & 1)) {
                    v0.c1_2 state = this.state;
                    boolean stateChanged = composer.changed(state);
                    Object remembered = composer.rememberedValue();
                    // state is the only key, so the action is rebuilt only when a different state
                    // object arrives or on the first composition, when the slot is empty.
                    if (stateChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new StateResetAction(state, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    s0.q4_2.l((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, SharedContent.INSTANCE.getCloseButtonLabel(), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer textComposer = (androidx.compose.runtime.Composer) composerArg;
                if (textComposer.shouldExecute((((Integer) changedArg).intValue() & 3) != 2, ((Integer) changedArg).intValue() & 1)) {
                    // The value must be a String or null, or the cast throws ClassCastException.
                    s0.j6_2.b((String) this.state.getValue(), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, textComposer, 0, 0, 131070);
                } else {
                    textComposer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
