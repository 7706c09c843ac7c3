// Adapter: the code's name androidx.lifecycle.d0_2 for androidx.lifecycle.Lifecycle, and its members under the code's names
// gave them, as extensions (`a` addObserver).
package androidx.lifecycle

typealias d0_2 = Lifecycle

/** `addObserver(observer)`. */
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
