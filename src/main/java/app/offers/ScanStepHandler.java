/*
 * Restart callback that calls a card composable again with the arguments captured when it was
 * built. Variant 0 calls AppearanceCard with the lambda as its content, and variant 1 calls
 * CouponSkinCard with the coupon. Both branches pass the stored modifier, enabled flag, click
 * handler and defaults. Both also derive flags from changed with its lowest bit set, passed
 * through v0.b_2.y.
 */
package app.offers;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by two card composables. The constructor used fixes variant, and content
 * holds either a androidx.compose.runtime.internal.ComposableLambda lambda or a Coupon to match it.
 */
public final class ScanStepHandler implements Function2 {
    /**
     * The two constructors assign only 0 or 1; invoke treats any value other than 0 as the Coupon
     * case.
     */
    public final int variant;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Typed as Object so one field can hold either kind; invoke casts it back according to
     * variant.
     */
    public final Object content;
    public final int changed;
    public final int defaults;

    public ScanStepHandler(Modifier modifier, boolean enabled, Function0 onClick, androidx.compose.runtime.internal.ComposableLambda content, int changed, int defaults) {
        // Variant 0 selects AppearanceCard, so content must be a androidx.compose.runtime.internal.ComposableLambda or the cast in invoke
        // fails.
        variant = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Restarts the composable selected by the constructor that was used
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.internal.ComposableLambda lambda = (androidx.compose.runtime.internal.ComposableLambda) this.content;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // changed | 1 sets the lowest bit, for example 6 becomes 7, before v0.b_2.y is
                    // applied.
                    int flags = v0.b_2.y(changed | 1);
                    AppearanceKt.AppearanceCard(modifier, this.enabled, onClick, (Function2) lambda, composer, flags, defaults);
                    break;
                }
            default:
                {
                    // With variant 1 the field was set by the Coupon constructor, so this cast
                    // matches.
                    Coupon coupon = (Coupon) this.content;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = v0.b_2.y(changed | 1);
                    AppearanceKt.CouponSkinCard(coupon, modifier, this.enabled, onClick, composer, flags, defaults);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets variant 1, so invoke takes the CouponSkinCard branch and casts content to Coupon.
     */
    public ScanStepHandler(Coupon coupon, Modifier modifier, boolean enabled, Function0 onClick, int changed, int defaults) {
        variant = 1;
        this.content = coupon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }
}
