/*
 * Composable content whose form is chosen by the constructor. The two-argument constructor makes
 * kind 0, which draws AppearanceKt.AppearanceSheet with the content callback. The one-argument
 * constructor makes kind 1, which passes the callback and WalletScreens.iconButtonContent to
 * s0.q4_2.g.
 */
package app.offers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenCompose implements Function2 {

    public final Function0 content;
    public final int kind;


    /**
     * The changed argument is not stored.
     */
    public ScreenCompose(int changed, Function0 content) {
        this.kind = 0;
        this.content = content;
    }

    public ScreenCompose(Function0 content) {
        this.kind = 1;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Function0 content = this.content;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (this.kind) {
            case 0:
                // Kind 0 never reads changedArg. Kind 1 reads its low bits to decide whether to draw or
                // skip.
                AppearanceKt.AppearanceSheet(content, composer, v0.b_2.y(1));
                return Unit.INSTANCE;
            default:
                int flags = (Integer) changedArg;
                // As in ScreenComposable, flags whose low two bits equal 2 give false as the first
                // argument. When shouldExecute returns false, the group is skipped.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    s0.q4_2.g(content, null, false, null, WalletScreens.iconButtonContent, composer, 196608);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
