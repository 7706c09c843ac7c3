/*
 * Composable callback that draws WalletScreens.ChatGptSettingsSection for the stored repo, taking
 * the Composer from its first argument.
 */
package app.offers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyStepComposable implements Function2 {

    public final AccountApiClient repo;
    public final int kind;


    public ApplyStepComposable(AccountApiClient repo, int changed, int kind) {
        this.kind = kind;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int i = this.kind;
        switch (i) {
            case 0:
                // Both branches make the same call with updateChangedFlags(9), so kind has no
                // effect. The changed value given to the constructor and the second invoke
                // argument are never read.
                WalletScreens.ChatGptSettingsSection(this.repo, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            default:
                WalletScreens.ChatGptSettingsSection(this.repo, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
        }
    }
}
