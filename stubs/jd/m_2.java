// Adapter: R8's name jd.m_2 for kotlin.collections.CollectionsKt; c0 = listOf(vararg).
package jd;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {
    }

    /** {@code listOf(elements)}. */
    public static <T> List<T> c0(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
