// Adapter: the code's outline wi.l of a string concatenation (names.md), started with [a], [i] and [b].
package com.google.android.libraries.places.internal

object wi {
    @JvmStatic
    fun l(a: String, i: Int, b: String): StringBuilder = StringBuilder().append(a).append(i).append(b)
}
