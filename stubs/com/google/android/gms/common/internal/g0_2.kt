// Adapter: the code's name for com.google.android.gms.common.internal.Preconditions.
package com.google.android.gms.common.internal

object g0_2 {
    /** `Preconditions.checkArgument(condition, message)`. */
    @JvmStatic
    fun a(message: String, condition: Boolean) = Preconditions.checkArgument(condition, message)

    /** `Preconditions.checkNotNull(value, message)`: a null throws NullPointerException with the message. */
    @JvmStatic
    fun <T : Any> h(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
