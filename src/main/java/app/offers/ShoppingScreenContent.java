/*
 * A Compose content lambda in two modes. Mode 0 wraps a new mode 1 instance, built from the same
 * activity, url and title, with d1.l_2.d and passes it to AppearanceKt.AppearanceTheme. Mode 1
 * creates three remembered states once: a nullable back value, the url's host and an empty text.
 * It also remembers a back action keyed on the activity and an effect handler. It then hands those
 * states to three content lambdas passed to s0.w4_2.a.
 */
package app.offers;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.renvavan.ShoppingActivity;

import callbacks.ActivityStateAction;

public final class ShoppingScreenContent implements Function2 {
    public final int mode;
    public final ShoppingActivity activity;
    public final String url;
    public final String title;

    public ShoppingScreenContent(ShoppingActivity activity, String url, String title, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Object unit = kotlin.Unit.INSTANCE;
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // reading the static field forces ShoppingActivity's class initialization
                int marker = ShoppingActivity.classInitMarker;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    AppearanceKt.AppearanceTheme((Function2) d1.l_2.d(971787597, new ShoppingScreenContent(this.activity, this.url, this.title, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer screenComposer = (Composer) composerArg;
                int screenChanged = ((Integer) changedArg).intValue();
                int screenMarker = ShoppingActivity.classInitMarker;
                // Each rememberedValue() returns the slot at its position. The remember blocks below must keep
                // this order on every composition.
                if (screenComposer.shouldExecute((screenChanged & 3) != 2, screenChanged & 1)) {
                    // First slot: a state made by v0.b_2.s from null. It has no key, so it is
                    // reused on every later composition.
                    Object cachedState = screenComposer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (cachedState == empty) {
                        cachedState = v0.b_2.s(null);
                        screenComposer.updateRememberedValue(cachedState);
                    }
                    MutableState backState = (MutableState) cachedState;
                    Object cachedHost = screenComposer.rememberedValue();
                    String url = this.url;
                    // The host is read only while this slot is empty, so later compositions keep
                    // the first host even if url differs. Uri.getHost returns null for a string
                    // with no authority, such as a bare path, and that null becomes an empty
                    // string.
                    if (cachedHost == empty) {
                        String host = Uri.parse(url).getHost();
                        if (host == null) {
                            host = "";
                        }
                        cachedHost = v0.b_2.s(host);
                        screenComposer.updateRememberedValue(cachedHost);
                    }
                    MutableState hostState = (MutableState) cachedHost;
                    Object cachedText = screenComposer.rememberedValue();
                    if (cachedText == empty) {
                        cachedText = v0.b_2.s("");
                        screenComposer.updateRememberedValue(cachedText);
                    }
                    // textState starts empty and goes to all three content lambdas. hostState goes
                    // only to ComposeContentLambda and FilterPanelContent.
                    MutableState textState = (MutableState) cachedText;
                    ShoppingActivity shoppingActivity = this.activity;
                    // The back action is rebuilt when a different activity instance arrives or on
                    // the first composition. It captures backState, the same state the content
                    // lambdas receive.
                    boolean activityChanged = screenComposer.changedInstance(shoppingActivity);
                    Object cachedBackAction = screenComposer.rememberedValue();
                    if (activityChanged || cachedBackAction == empty) {
                        cachedBackAction = new ActivityStateAction(8, shoppingActivity, backState);
                        screenComposer.updateRememberedValue(cachedBackAction);
                    }
                    p8.c_2.a(false, (Function0) cachedBackAction, screenComposer, 0, 1);
                    Object cachedEffect = screenComposer.rememberedValue();
                    // The StateUpdateHandler has no key, so it is created once. The same instance
                    // is then passed to v0.b_2.d, with Unit as the first argument, on each
                    // composition.
                    if (cachedEffect == empty) {
                        cachedEffect = new StateUpdateHandler(backState, 24);
                        screenComposer.updateRememberedValue(cachedEffect);
                    }
                    v0.b_2.d(unit, (Function1) cachedEffect, screenComposer);
                    // backState and textState are the same instances passed to every lambda
                    // here, so they all see each other's writes.
                    s0.w4_2.a(null, d1.l_2.d(994347025, new ComposeContentLambda(hostState, shoppingActivity, url, backState, textState), screenComposer), d1.l_2.d(-2015557742, new ScreenContentLambda2(this.title, shoppingActivity, backState, textState, 2), screenComposer), null, null, 0, 0L, 0L, null, d1.l_2.d(-767088804, new FilterPanelLambda(new FilterPanelContent(2, this.title, url, textState, hostState, backState)), screenComposer), screenComposer, 805306800, 505);
                } else {
                    screenComposer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
