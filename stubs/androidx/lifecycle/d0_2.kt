// Adapter: the code's name androidx.lifecycle.d0_2 for androidx.lifecycle.Lifecycle, and its addObserver under the
// code's name `a`, as an extension.
package androidx.lifecycle

typealias d0_2 = Lifecycle

/** `addObserver(observer)`. */
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
