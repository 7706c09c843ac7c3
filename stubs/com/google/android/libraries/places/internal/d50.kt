// Stand-in: an internal class of the Places SDK that 6.0.2 does not have under this name: the SDK's report of an
// error thrown while it sets up (androidx.lifecycle's g_2 kind 10), which the caller then rethrows.
package com.google.android.libraries.places.internal

object d50 {
    @JvmStatic
    fun b(error: Throwable) {}
}
