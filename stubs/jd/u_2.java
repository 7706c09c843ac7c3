// Adapter: R8's name jd.u_2 for kotlin.collections.EmptyList; `a` is the empty list.
package jd;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class u_2 {
    private u_2() {
    }

    /** {@code emptyList()}. */
    public static final List<Object> a = CollectionsKt.emptyList();
}
