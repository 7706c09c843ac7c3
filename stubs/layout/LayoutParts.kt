// Adapters: the invented names layout.Arrangements (Arrangement.Top), layout.ColumnPolicies (columnMeasurePolicy, as
// d0.t_2 hands it on), layout.Boxes (Box) and layout.BoxPolicies (a box's measure policy), as ComposableLambda
// (reached by no job) names them.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

object Arrangements {
    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top
}

object ColumnPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        d0.t_2.a(arrangement, alignment, composer, changed)
}

object Boxes {
    /** `Box(modifier, alignment) { content() }`. */
    @JvmStatic
    fun box(modifier: Modifier, alignment: Alignment, content: ComposableLambda, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val inner = content as @Composable BoxScope.() -> Unit
        val body: @Composable () -> Unit = { Box(modifier, alignment, content = inner) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

object BoxPolicies {
    /** A box's measure policy: each child placed by [alignment], the box as large as its largest child. */
    @JvmStatic
    fun policyFor(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val childConstraints = if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(childConstraints) }
        val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
        layout(width, height) {
            placeables.forEach {
                val at = alignment.align(
                    androidx.compose.ui.unit.IntSize(it.width, it.height),
                    androidx.compose.ui.unit.IntSize(width, height),
                    layoutDirection,
                )
                it.place(at)
            }
        }
    }
}
