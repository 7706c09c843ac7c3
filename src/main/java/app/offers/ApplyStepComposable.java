package app.offers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both kinds render the same section. The middle constructor argument is ignored, so kind changes
 * nothing.
 */
public final class ApplyStepComposable implements Function2 {

    public final AccountApiClient repo;
    public final int kind;


    public ApplyStepComposable(AccountApiClient accountDeleter, int i, int i2) {
        this.kind = i2;
        this.repo = accountDeleter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int i = this.kind;
        switch (i) {
            case 0:
                // Branches are identical, so any kind value gives the same output.
                WalletScreens.ChatGptSettingsSection(this.repo, composer, v0.b_2.y(9));
                return Unit.INSTANCE;
            default:
                WalletScreens.ChatGptSettingsSection(this.repo, composer, v0.b_2.y(9));
                return Unit.INSTANCE;
        }
    }
}
