package app.offers;

/**
 * Mode 0 shows a clickable item backed by StateClickAction. Other modes show the state's value as
 * text.
 */
public final class ScreenContentInvoker implements wd.e_2 {
    public final int mode;
    public final v0.c1_2 state;

    public ScreenContentInvoker(v0.c1_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                v0.n_2 composer = (v0.n_2) obj;
                if (composer.O(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    v0.c1_2 state = this.state;
                    boolean stateChanged = composer.g(state);
                    Object remembered = composer.L();
                    // The action is rebuilt only when state changes or nothing is cached.
                    if (stateChanged || remembered == v0.k.a) {
                        remembered = new StateClickAction(state, 2);
                        composer.g0(remembered);
                    }
                    s0.q4_2.l((wd.a_2) remembered, null, false, null, null, null, WalletScreens.branchKey, composer, 805306368, 510);
                } else {
                    composer.R();
                }
                return id.o_2.a;
            default:
                v0.n_2 composer2 = (v0.n_2) obj;
                if (composer2.O(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // The cast needs a String (or null) in state. Any other type throws
                    // ClassCastException.
                    s0.j6_2.b((String) this.state.getValue(), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.R();
                }
                return id.o_2.a;
        }
    }
}
