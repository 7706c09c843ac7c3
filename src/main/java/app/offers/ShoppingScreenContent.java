package app.offers;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.renvavan.ShoppingActivity;

import callbacks.ActivityStateAction;

/**
 * Mode 0 wraps a mode-1 copy in AppearanceTheme. Mode 1 builds the shopping screen itself.
 */
public final class ShoppingScreenContent implements Function2 {
    public final int mode;
    public final ShoppingActivity activity;
    public final String url;
    public final String title;

    public ShoppingScreenContent(ShoppingActivity activity, String str, String str2, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = str;
        this.title = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Object unit = id.o_2.a;
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // reading the static field forces ShoppingActivity's class initialization
                int i = ShoppingActivity.classInitMarker;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The inner copy carries the same activity, url and title, so both modes show
                    // the same page.
                    AppearanceKt.AppearanceTheme((Function2) d1.l_2.d(971787597, new ShoppingScreenContent(this.activity, this.url, this.title, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                int i2 = ShoppingActivity.classInitMarker;
                // Each rememberedValue() returns the slot at its position. The remember blocks below must keep
                // this order on every composition.
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    Object cachedState = composer2.rememberedValue();
                    Object empty = v0.k.a;
                    if (cachedState == empty) {
                        // Starts null and is shared by the back action, the effect and the content
                        // lambdas.
                        cachedState = v0.b_2.s(null);
                        composer2.updateRememberedValue(cachedState);
                    }
                    MutableState mutableState = (MutableState) cachedState;
                    Object cachedHost = composer2.rememberedValue();
                    String str = this.url;
                    // The host is taken from url only on first composition; url is not a key. A
                    // URL without a host, e.g. "about:blank", gives "".
                    if (cachedHost == empty) {
                        String host = Uri.parse(str).getHost();
                        if (host == null) {
                            host = "";
                        }
                        cachedHost = v0.b_2.s(host);
                        composer2.updateRememberedValue(cachedHost);
                    }
                    MutableState mutableState2 = (MutableState) cachedHost;
                    Object cachedText = composer2.rememberedValue();
                    if (cachedText == empty) {
                        cachedText = v0.b_2.s("");
                        composer2.updateRememberedValue(cachedText);
                    }
                    MutableState mutableState3 = (MutableState) cachedText;
                    ShoppingActivity shoppingActivity = this.activity;
                    boolean activityChanged = composer2.changedInstance(shoppingActivity);
                    Object cachedBackAction = composer2.rememberedValue();
                    // Only the back action is keyed on the activity. The other slots are built
                    // once.
                    if (activityChanged || cachedBackAction == empty) {
                        cachedBackAction = new ActivityStateAction(8, shoppingActivity, mutableState);
                        composer2.updateRememberedValue(cachedBackAction);
                    }
                    p8.c_2.a(false, (Function0) cachedBackAction, composer2, 0, 1);
                    Object cachedEffect = composer2.rememberedValue();
                    if (cachedEffect == empty) {
                        cachedEffect = new StateUpdateHandler(mutableState, 24);
                        composer2.updateRememberedValue(cachedEffect);
                    }
                    // The key is the constant Unit, so it never changes across recompositions.
                    v0.b_2.d(unit, (Function1) cachedEffect, composer2);
                    // mutableState and mutableState3 are the same instances passed to every lambda
                    // here, so they all see each other's writes.
                    s0.w4_2.a(null, d1.l_2.d(994347025, new ComposeContentLambda(mutableState2, shoppingActivity, str, mutableState, mutableState3), composer2), d1.l_2.d(-2015557742, new ScreenContentLambda2(this.title, shoppingActivity, mutableState, mutableState3, 2), composer2), null, null, 0, 0L, 0L, null, d1.l_2.d(-767088804, new FilterPanelLambda(new FilterPanelContent(2, this.title, str, mutableState3, mutableState2, mutableState)), composer2), composer2, 805306800, 505);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
