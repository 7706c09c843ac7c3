package app.offers;

import android.content.Context;

public final class ShowOfferAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final StoreLink $offer;
    public final Context $context;
    public final androidx.compose.runtime.MutableState $url;

    public ShowOfferAction(StoreLink result, Context context, androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.$offer = result;
        this.$context = context;
        this.$url = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 opens through the show-error path; every other value uses the report-error
        // path. Each passes the link's url and the $url state.
        switch (this.variant) {
            case 0:
                WalletScreens.openUrlOrShowError(this.$context, this.$url, this.$offer.url);
                break;
            case 1:
                WalletScreens.openUrlOrReportError(this.$context, this.$url, this.$offer.url);
                break;
            default:
                WalletScreens.openUrlOrReportError(this.$context, this.$url, this.$offer.url);
                break;
        }
        return id.o_2.a;
    }
}
