/*
 * A Compose content lambda that calls OfferSheets.ConnectionSettings again with the six arguments
 * saved at construction, the given composer and flags derived from the saved changedFlags. It
 * keeps no state of its own, so every call repeats the same call with the same arguments.
 */
package app.offers;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final int mask;
    public final kotlin.jvm.functions.Function0 onBack;
    public final AccountApiClient owner;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;

    /**
     * changedFlags is the only source of the flags passed on, and mask goes to ConnectionSettings
     * unchanged.
     */
    public ScreenContentLambda(AccountApiClient owner, int mask, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, int changedFlags) {
        this.owner = owner;
        this.mask = mask;
        this.onBack = onBack;
        this.content = content;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on before v0.b_2.y derives the flags passed on. The int from changedArg is not
        // used.
        int updatedFlags = v0.b_2.y(this.changedFlags | 1);
        OfferSheets.ConnectionSettings(this.owner, this.mask, this.onBack, this.content, this.onConfirm, this.onCancel, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
