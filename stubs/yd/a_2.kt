// Adapter: the code's static bucket yd.a_2; `K` is `listOf(vararg)`, `J` `listOf(element)`.
package yd

import kotlinx.coroutines.tasks.await

object a_2 {
    /** `kotlinx.coroutines.tasks.await(task, cancellationTokenSource)`. */
    @JvmStatic
    suspend fun <T> o(task: com.google.android.gms.tasks.Task<T>, cancellation: com.google.android.gms.tasks.CancellationTokenSource?): T =
        if (cancellation == null) task.await() else task.await(cancellation)

    /** `listOf(*elements)`. */
    @JvmStatic
    fun <T> K(elements: Array<T>): List<T> = listOf(*elements)

    /** `listOf(element)`. */
    @JvmStatic
    fun <T> J(element: T): List<T> = listOf(element)
}
