/*
 * Composable content whose form is set by the constructor used. The String-title constructor gives
 * kind 0, which draws CouponListScreen.CouponListContent. The Branch constructor gives kind 1,
 * which draws WalletScreens.showStorePreview. Both pass the repo, steps and callbacks. Neither
 * uses the changed value given to its constructor or the second invoke argument.
 */
package app.offers;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StepComposable implements Function2 {
    public final Object input;
    /**
     * Typed as Function because kind 0 stores a Function1 and kind 1 stores a Function0. invoke
     * casts it back by kind, so kind and stored type must match.
     */
    public final Function onComplete;
    public final Function0 onCancel;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final int kind;
    public final AccountApiClient repo;
    public final List steps;


    public StepComposable(Branch branch, AccountApiClient repo, List steps, Function1 onSuccess, Function1 onFailure, Function0 onCancel, Function0 onComplete, int changed) {
        this.kind = 1;
        this.input = branch;
        this.repo = repo;
        this.steps = steps;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onCancel = onCancel;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (this.kind) {
            case 0:
                String title = (String) this.input;
                // Kind 0 passes onComplete before onCancel, while kind 1 passes onCancel first.
                // The fixed flags come from v0.b_2.y(9) here and from v0.b_2.y(1769537) below.
                CouponListScreen.CouponListContent(this.repo, this.steps, title, this.onSuccess, this.onFailure, (Function1) this.onComplete, this.onCancel, composer, v0.b_2.y(9));
                break;
            default:
                Branch branch = (Branch) this.input;
                WalletScreens.showStorePreview(branch, this.repo, this.steps, this.onSuccess, this.onFailure, this.onCancel, (Function0) this.onComplete, composer, v0.b_2.y(1769537));
                break;
        }
        return Unit.INSTANCE;
    }

    public StepComposable(AccountApiClient repo, List steps, String title, Function1 onSuccess, Function1 onFailure, Function1 onComplete, Function0 onCancel, int changed) {
        this.kind = 0;
        this.repo = repo;
        this.steps = steps;
        this.input = title;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onComplete = onComplete;
        this.onCancel = onCancel;
    }
}
