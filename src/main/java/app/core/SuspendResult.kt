/*
 * Keeps the suspended state of GestureDetection.awaitPointer between resumptions, with label as
 * the resume point and scope and pointer holding values needed afterwards. Resuming stores the
 * value, sets the sign bit of label and calls awaitPointer again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class SuspendResult(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0

    var scope: AwaitPointerEventScope? = null

    var pointer: Ref.LongRef? = null

    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return GestureDetection.awaitPointer(null, 0L, this)
    }
}
