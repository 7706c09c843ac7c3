/*
 * Keeps the saved locals and resume point of the suspending q1_2.c between suspensions;
 * invokeSuspend stores the result and calls q1_2.c again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import app.core.q1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of the suspending q1_2.c; the high bit of [label] marks a resumed call.
 */
class ContinuationState(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0
    @JvmField
    var owner: q1_2? = null
    @JvmField
    var dataRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    @JvmField
    var flagRef: kotlin.jvm.internal.Ref.FloatRef? = null
    @JvmField
    var target: ScrollingLogic? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the resume point in the lower
        // bits.
        this.label = this.label or Integer.MIN_VALUE
        return q1_2.c(null, null, null, null, null, 0L, this)
    }

    @JvmField
    var countRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    @JvmField
    var result: Any? = null
}
