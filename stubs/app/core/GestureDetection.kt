// Stand-ins: foundation's drag-detection helpers awaitDragOrCancellation and awaitLongPressOrCancellation, whose
// frames SuspendResult and SuspendState are (reached by no job: no pointer input comes here, so nothing is awaited);
// and the unidentified foundation.gestures node `t0_2` and value `v_2.a` that StateCheckLambda reads.
package app.core

import kotlin.coroutines.Continuation

object GestureDetection {
    @JvmStatic
    fun awaitPointer(scope: androidx.compose.ui.input.pointer.AwaitPointerEventScope?, pointerId: Long, completion: Continuation<*>): Any? = null

    @JvmStatic
    fun awaitPointerChange(scope: Any?, pointerId: Long, completion: Continuation<*>): Any? = null
}

/** A delegate of the node that takes a value. */
fun interface NodeDelegate {
    fun h(value: Any?)
}

abstract class t0_2 {
    @JvmField
    var E: NodeDelegate? = null

    abstract fun R0(): Boolean
}

object v_2 {
    @JvmField
    val a: Any? = null
}
