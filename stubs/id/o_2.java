// Adapter: R8's name for kotlin.Unit, as Java reads it.
package id;

import kotlin.Unit;

public final class o_2 {
    public static final Unit a = Unit.INSTANCE;

    private o_2() {
    }
}
