// Adapter: the code's name f2.j for androidx.compose.ui.node.ComposeUiNode.Companion, the steps that emit a layout node. The
// code reads them both as fields (b Constructor, f SetMeasurePolicy, e SetResolvedCompositionLocals,
// g SetCompositeKeyHash, d SetModifier) and as methods (a(), c(), e(), b(), d()). Java, as ComposeUiNode is internal
// to Kotlin callers.
package f2;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j {
    /** {@code ComposeUiNode.Constructor}. */
    public static final Function0<Object> b = (Function0) ComposeUiNode.Companion.getConstructor();
    /** {@code ComposeUiNode.SetMeasurePolicy}. */
    public static final Function2<Object, Object, Unit> f = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    /** {@code ComposeUiNode.SetResolvedCompositionLocals}. */
    public static final Function2<Object, Object, Unit> e = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    /** {@code ComposeUiNode.SetCompositeKeyHash}. */
    public static final Function2<Object, Object, Unit> g = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
    /** {@code ComposeUiNode.SetModifier}. */
    public static final Function2<Object, Object, Unit> d = (Function2) ComposeUiNode.Companion.getSetModifier();

    private j() {
    }

    /** {@code ComposeUiNode.Constructor}. */
    public static Function0<Object> a() {
        return b;
    }

    /** {@code ComposeUiNode.SetCompositeKeyHash}. */
    public static Function2<Object, Object, Unit> b() {
        return g;
    }

    /** {@code ComposeUiNode.SetMeasurePolicy}. */
    public static Function2<Object, Object, Unit> c() {
        return f;
    }

    /** {@code ComposeUiNode.SetModifier}. */
    public static Function2<Object, Object, Unit> d() {
        return d;
    }

    /** {@code ComposeUiNode.SetResolvedCompositionLocals}. */
    public static Function2<Object, Object, Unit> e() {
        return e;
    }
}
