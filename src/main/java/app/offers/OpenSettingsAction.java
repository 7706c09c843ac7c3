/*
 * A Function0 callback that opens one of two fixed web links through WalletScreens.openSecureLink
 * with the stored Context, then returns Unit.
 */
package app.offers;

import android.content.Context;

import kotlin.Unit;

public final class OpenSettingsAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Context context;

    public OpenSettingsAction(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 open the same link, and every other mode, negative ones included, opens
        // the second link.
        switch (mode) {
            case 0:
                WalletScreens.openSecureLink(context, "https://chatgpt.com/settings/usage");
                break;
            case 1:
                WalletScreens.openSecureLink(context, "https://chatgpt.com/settings/usage");
                break;
            default:
                WalletScreens.openSecureLink(context, "https://chatgpt.com/#settings/DataControls");
                break;
        }
        return Unit.INSTANCE;
    }
}
