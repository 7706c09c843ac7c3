/*
 * Zero-argument action whose kind, chosen at construction, decides what it writes into its one
 * MutableState. Each kind writes a fixed value: false, true, "Nearby", "", null or an empty list.
 * The exceptions are kinds 7, 8 and 28, which flip the current Boolean. Nothing is read except by
 * those three kinds.
 */
package app.offers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;


    public StateResetAction(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 5, 9, 11, 15, 17, 21, 26 and 27 all write false. The Boolean is boxed
                // because setValue takes an Object.
                this.state.setValue(false);
                break;
            case 1:
                this.state.setValue(false);
                break;
            case 2:
                this.state.setValue(false);
                break;
            case 3:
                this.state.setValue(false);
                break;
            case 4:
                this.state.setValue(false);
                break;
            case 5:
                this.state.setValue(false);
                break;
            case 6:
                // Kinds 6 and 23 write "Nearby", the start value of ComposerViewModel.filterMode.
                this.state.setValue("Nearby");
                break;
            case 7:
                // The toggle kinds need the state to hold a non-null Boolean. A null fails on
                // unboxing, and any other type fails the cast. For example, a state holding true
                // ends up holding false.
                boolean it = ((Boolean) this.state.getValue()).booleanValue();
                this.state.setValue(Boolean.valueOf(!it));
                break;
            case 8:
                boolean it2 = ((Boolean) this.state.getValue()).booleanValue();
                this.state.setValue(Boolean.valueOf(!it2));
                break;
            case 9:
                this.state.setValue(false);
                break;
            case 10:
                // Kinds 10, 12, 13, 14, 22, 24 and 25 write true.
                this.state.setValue(true);
                break;
            case 11:
                this.state.setValue(false);
                break;
            case 12:
                this.state.setValue(true);
                break;
            case 13:
                this.state.setValue(true);
                break;
            case 14:
                this.state.setValue(true);
                break;
            case 15:
                this.state.setValue(false);
                break;
            case 16:
                this.state.setValue("");
                break;
            case 17:
                this.state.setValue(false);
                break;
            case 18:
                // Kinds 18 to 20 clear the state to null.
                this.state.setValue(null);
                break;
            case 19:
                this.state.setValue(null);
                break;
            case 20:
                this.state.setValue(null);
                break;
            case 21:
                this.state.setValue(false);
                break;
            case 22:
                this.state.setValue(true);
                break;
            case 23:
                this.state.setValue("Nearby");
                break;
            case 24:
                this.state.setValue(true);
                break;
            case 25:
                this.state.setValue(true);
                break;
            case 26:
                this.state.setValue(false);
                break;
            case 27:
                this.state.setValue(false);
                break;
            case 28:
                boolean it3 = ((Boolean) this.state.getValue()).booleanValue();
                this.state.setValue(Boolean.valueOf(!it3));
                break;
            default:
                // Every kind from 29 up, and any negative kind, writes an empty list.
                this.state.setValue(kotlin.collections.CollectionsKt.emptyList());
                break;
        }
        return Unit.INSTANCE;
    }
}
