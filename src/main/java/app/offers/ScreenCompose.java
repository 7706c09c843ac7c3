package app.offers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The one-argument constructor gives kind 1. The two-argument one gives kind 0 and ignores its
 * int.
 */
public final class ScreenCompose implements Function2 {

    public final Function0 content;
    public final int kind;


    public ScreenCompose(int i, Function0 function0) {
        this.kind = 0;
        this.content = function0;
    }

    public ScreenCompose(Function0 function0) {
        this.kind = 1;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.content;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            case 0:
                // Kind 0 never reads obj2. Kind 1 reads its low bits to decide whether to draw or
                // skip.
                AppearanceKt.AppearanceSheet(function0, composer, v0.b_2.y(1));
                return Unit.INSTANCE;
            default:
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    s0.q4_2.g(function0, null, false, null, WalletScreens.iconButtonContent, composer, 196608);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
