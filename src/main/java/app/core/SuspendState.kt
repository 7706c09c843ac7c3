/*
 * Keeps the suspended state of GestureDetection.awaitPointerChange, with label as the resume point
 * and holder, counter and owner holding the pointer change and two refs across suspension.
 * Resuming stores the resumed value in result, sets the sign bit of label and calls
 * awaitPointerChange again, passing this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import androidx.compose.ui.input.pointer.PointerInputChange

class SuspendState(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0

    var holder: PointerInputChange? = null

    var counter: Ref.ObjectRef<Any?>? = null

    var owner: Ref.BooleanRef? = null

    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return GestureDetection.awaitPointerChange(null, 0L, this)
    }
}
