// Adapters and stand-ins: the code's names for foundation's interactions (BackgroundTaskCoroutine kinds 2, 5, 12 and 13,
// reached by no job): MutableInteractionSource (`k`), Interaction (`i_2`), the two interactions kinds 12 and 13
// emit (`g_2`, `h_2`, unidentified) and the ripple's merged collector (`f_2(6, node, scope)`, which here draws nothing).
package b0

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

typealias k = androidx.compose.foundation.interaction.MutableInteractionSource
typealias i_2 = Interaction

/** An interaction kind 12 emits. */
class g_2 : Interaction

/** An interaction kind 13 emits. */
class h_2 : Interaction

/** The ripple node's collector of its interactions. */
class f_2(@JvmField val classId: Int, @JvmField val node: Any?, @JvmField val scope: CoroutineScope) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
