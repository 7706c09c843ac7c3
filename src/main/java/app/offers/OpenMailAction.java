/*
 * Runs one of two coupon actions on invoke. It either copies the coupon code through
 * WalletScreens.copyCouponCode, or opens the Gmail web message the coupon came from through
 * WalletScreens.openSecureLink.
 */
package app.offers;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenMailAction implements Function0 {
    public final int kind;
    public final Context context;
    public final Coupon payload;

    public OpenMailAction(Context context, Coupon payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        String code;
        String url;
        // Kinds 1 and 2 open the message; 0 and any other value copy the code.
        switch (kind) {
            case 0:
                code = payload.getCode();
                WalletScreens.copyCouponCode(context, code);
                break;
            case 1:
                // Both JSON values pass through Uri.encode, so separators inside them stay
                // literal: a message id of m/1 is sent as m%2F1 after #all/.
                url = "https://mail.google.com/mail/?authuser=" + Uri.encode(payload.json.optString("sourceEmail")) + "#all/" + Uri.encode(payload.json.optString("sourceMessageId"));
                WalletScreens.openSecureLink(context, url);
                break;
            case 2:
                url = "https://mail.google.com/mail/?authuser=" + Uri.encode(payload.json.optString("sourceEmail")) + "#all/" + Uri.encode(payload.json.optString("sourceMessageId"));
                WalletScreens.openSecureLink(context, url);
                break;
            default:
                code = payload.getCode();
                WalletScreens.copyCouponCode(context, code);
                break;
        }
        return Unit.INSTANCE;
    }
}
