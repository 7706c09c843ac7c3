/*
 * Restart callback for two composables, chosen by constructor. The four-argument form sets variant
 * 0, and invoke calls OfferSheets.SheetHeader with the title, the click handler and target cast to
 * Function3. The five-argument form sets variant 1, and invoke calls OfferScreens.StepItem with
 * number, the title, target as a Modifier and the click handler. target is typed as Object so it
 * can hold either kind, and invoke casts it back according to variant.
 */
package app.offers;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScanStepWrapper implements Function2 {
    public final int variant;
    public final int number;
    public final String title;
    public final Object target;
    public final Function0 onClick;

    public ScanStepWrapper(int number, String title, Modifier target, Function0 onClick, int flags) {
        variant = 1;
        this.number = number;
        this.title = title;
        this.target = target;
        this.onClick = onClick;
    }

    // Restarts the composable selected by the constructor that was used
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.internal.ComposableLambda lambda = (androidx.compose.runtime.internal.ComposableLambda) this.target;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // In this branch number carries the flags; ORing in 1 sets the lowest bit, for
                    // example 8 becomes 9.
                    int flags = v0.b_2.y(number | 1);
                    OfferSheets.SheetHeader(this.title, onClick, (kotlin.jvm.functions.Function3) lambda, composer, flags);
                    break;
                }
            default:
                {
                    Modifier modifier = (Modifier) this.target;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Every StepItem restart passes the same flags, built from the constant 49,
                    // whatever int was given to the constructor.
                    int flags = v0.b_2.y(49);
                    OfferScreens.StepItem(number, this.title, modifier, onClick, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the SheetHeader variant. target must be a androidx.compose.runtime.internal.ComposableLambda, and the last int is stored in
     * number and used as flags.
     */
    public ScanStepWrapper(String title, Function0 onClick, androidx.compose.runtime.internal.ComposableLambda target, int number) {
        variant = 0;
        this.title = title;
        this.onClick = onClick;
        this.target = target;
        this.number = number;
    }
}
