/*
 * A no-argument action that hands a StoreLink's URL, a context and a Compose error state to one of
 * two WalletScreens helpers chosen by variant.
 */
package app.offers;

import android.content.Context;

public final class ShowOfferAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    /**
     * Only its url field is used.
     */
    public final StoreLink link;
    public final Context context;
    /**
     * Passed to both helpers; this action does not read it itself.
     */
    public final androidx.compose.runtime.MutableState error;

    public ShowOfferAction(StoreLink link, Context context, androidx.compose.runtime.MutableState error, int variant) {
        this.variant = variant;
        this.link = link;
        this.context = context;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // Variant 0 opens through the show-error path; every other value uses the report-error
        // path. Each passes the link's url and the error state.
        switch (this.variant) {
            case 0:
                WalletScreens.openUrlOrShowError(this.context, this.error, this.link.url);
                break;
            // Case 1 and the default make the same call.
            case 1:
                WalletScreens.openUrlOrReportError(this.context, this.error, this.link.url);
                break;
            default:
                WalletScreens.openUrlOrReportError(this.context, this.error, this.link.url);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
