/*
 * Click action whose variant picks one of two jobs built from a shared launcher, account client
 * and states. Variant 0 wraps the client and both states in a PreferenceToggleUpdate and passes it
 * to launcher. Any other variant builds a ForwardingLoader from the client and the first state and
 * runs it at once.
 */
package app.offers;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScanTask implements Function0 {
    public final int variant;
    public final Function1 launcher;
    public final AccountApiClient fetcher;
    public final MutableState firstState;
    public final MutableState secondState;

    public ScanTask(Function1 launcher, AccountApiClient fetcher, MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.launcher = launcher;
        this.fetcher = fetcher;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    PreferenceToggleUpdate update = new PreferenceToggleUpdate(fetcher, firstState, secondState);
                    launcher.invoke(update);
                    break;
                }
            default:
                {
                    // The adapter lambda drops its message argument and forwards only block to
                    // launcher, then returns Unit.
                    ForwardingLoader loader = new ForwardingLoader((message, block) -> { launcher.invoke(block); return Unit.INSTANCE; }, fetcher, firstState);
                    loader.invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
