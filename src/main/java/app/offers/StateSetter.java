/*
 * Click action that writes its stored string into a MutableState when invoked.
 */
package app.offers;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {
    public final int variant;
    public final String value;
    public final MutableState state;

    public StateSetter(String value, MutableState state, int variant) {
        this.variant = variant;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches set the same value on the same state, so variant 0 and every other variant
        // have the same effect. For example, a stored value "a" leaves state holding "a" after
        // each call.
        switch (variant) {
            case 0:
                {
                    String value = this.value;
                    state.setValue(value);
                    break;
                }
            default:
                {
                    String value = this.value;
                    state.setValue(value);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
