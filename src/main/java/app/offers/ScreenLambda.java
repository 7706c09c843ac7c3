package app.offers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import v0.ChangedFlags;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;
import java.util.Set;

/**
 * Captures every argument of LiveMapContent so the same call can be re-run with the same values in
 * a later composition.
 */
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
     * i3 becomes the branch index, and i2 is not kept.
     */
    public ScreenLambda(ArrayList arrayList, Modifier layoutModifier, MapFocus mapFocus, String str, Set set, Function1 function1, Function1 function12, Function2 function2, boolean z, int i2, int i3) {
        this.index = i3;
        this.items = arrayList;
        this.modifier = layoutModifier;
        this.mapFocus = mapFocus;
        this.text = str;
        this.itemSet = set;
        this.firstHandler = function1;
        this.secondHandler = function12;
        this.pairHandler = function2;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from this fixed value run through ChangedFlags.update, not from the
        // incoming integer. That integer is only unboxed, so a non-Integer argument still fails
        // here.
        int i3 = 1572913;
        switch (i2) {
            case 0:
                WalletScreens.LiveMapContent(this.items, this.modifier, this.mapFocus, this.text, this.itemSet, this.firstHandler, this.secondHandler, this.pairHandler, this.flag, composer, ChangedFlags.update(i3));
                break;
            default:
                WalletScreens.LiveMapContent(this.items, this.modifier, this.mapFocus, this.text, this.itemSet, this.firstHandler, this.secondHandler, this.pairHandler, this.flag, (Composer) obj, ChangedFlags.update(i3));
                break;
        }
        return Unit.INSTANCE;
    }
}
