package app.offers;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Renders one of two screens. The constructor used fixes the kind and the real types of input and
 * onComplete.
 */
public final class StepComposable implements Function2 {
    public final Object input;
    public final Function onComplete;
    public final Function0 onCancel;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final int kind;
    public final AccountApiClient repo;
    public final List steps;


    /**
     * The trailing int is ignored. This constructor always sets kind 1.
     */
    public StepComposable(Branch branch, AccountApiClient accountDeleter, List list, Function1 function1, Function1 function12, Function0 function0, Function0 function02, int i) {
        this.kind = 1;
        this.input = branch;
        this.repo = accountDeleter;
        this.steps = list;
        this.onSuccess = function1;
        // Here the first Function0 becomes onCancel and the second becomes onComplete.
        this.onFailure = function12;
        this.onCancel = function0;
        this.onComplete = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            case 0:
                String str = (String) this.input;
                // The cast is valid only because the String constructor stored a Function1 in
                // onComplete.
                CouponListScreen.CouponListContent(this.repo, this.steps, str, this.onSuccess, this.onFailure, (Function1) this.onComplete, this.onCancel, composer, v0.b_2.y(9));
                break;
            default:
                Branch branch = (Branch) this.input;
                // The cast is valid only because the Branch constructor stored a Function0 in
                // onComplete.
                WalletScreens.showStorePreview(branch, this.repo, this.steps, this.onSuccess, this.onFailure, this.onCancel, (Function0) this.onComplete, composer, v0.b_2.y(1769537));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets kind 0. The third Function1 becomes onComplete and the trailing int is ignored.
     */
    public StepComposable(AccountApiClient accountDeleter, List list, String str, Function1 function1, Function1 function12, Function1 function13, Function0 function0, int i) {
        this.kind = 0;
        this.repo = accountDeleter;
        this.steps = list;
        this.input = str;
        this.onSuccess = function1;
        this.onFailure = function12;
        this.onComplete = function13;
        this.onCancel = function0;
    }
}
