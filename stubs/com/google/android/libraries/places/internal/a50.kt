// Stand-in: an internal class of the Places SDK that 6.0.2 does not have under this name: the component built from
// a context (`a50.a(context)`) whose `a()` the Places client lazy (androidx.lifecycle's g_2 kind 10) hands to
// createClient, and which DependencyProvider kind 3 takes.
package com.google.android.libraries.places.internal

import android.content.Context

class a50(@JvmField val context: Context) {
    /** What the client is created with: here the application context. */
    fun a(): Any = context

    companion object {
        @JvmStatic
        fun a(context: Context) = a50(context.applicationContext ?: context)
    }
}
