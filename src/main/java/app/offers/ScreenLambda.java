/*
 * Composable callback that redraws the live map content with everything it captured: the item
 * list, layout modifier, map focus, text, item set, two single-argument handlers, a two-argument
 * handler and a flag. invoke casts the first argument to a Composer, ignores the changed integer
 * it is given, and calls WalletScreens.LiveMapContent with a fixed flags value passed through
 * ChangedFlags.update.
 */
package app.offers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import v0.ChangedFlags;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;
import java.util.Set;

public final class ScreenLambda implements Function2 {
    public final int index;
    public final ArrayList items;
    public final Modifier modifier;
    public final MapFocus mapFocus;
    public final String text;
    public final Set itemSet;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function2 pairHandler;
    public final boolean flag;

    /**
     * index becomes the branch index, and changed is not kept.
     */
    public ScreenLambda(ArrayList items, Modifier layoutModifier, MapFocus mapFocus, String text, Set itemSet, Function1 firstHandler, Function1 secondHandler, Function2 pairHandler, boolean flag, int changed, int index) {
        this.index = index;
        this.items = items;
        this.modifier = layoutModifier;
        this.mapFocus = mapFocus;
        this.text = text;
        this.itemSet = itemSet;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.pairHandler = pairHandler;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags depend neither on changedArg nor on the constructor's changed argument, which
        // is not kept; every call uses this same constant.
        int flags = 1572913;
        // Both branches make the same call with the same arguments, because composer and
        // composerArg are the same object, so index does not change the result.
        switch (index) {
            case 0:
                WalletScreens.LiveMapContent(this.items, this.modifier, this.mapFocus, this.text, this.itemSet, this.firstHandler, this.secondHandler, this.pairHandler, this.flag, composer, ChangedFlags.update(flags));
                break;
            default:
                WalletScreens.LiveMapContent(this.items, this.modifier, this.mapFocus, this.text, this.itemSet, this.firstHandler, this.secondHandler, this.pairHandler, this.flag, (Composer) composerArg, ChangedFlags.update(flags));
                break;
        }
        return Unit.INSTANCE;
    }
}
