// Adapters: the code's names for lifecycle's members that the copies of lifecycle internals (g_2, i_2, l_2, i1_2, j1_2)
// use: LifecycleOwner's `i()` getLifecycle, Lifecycle's `f` removeObserver and `c` currentState (d0_2.kt has the type
// and `a`); LifecycleEventObserver (`h`), DefaultLifecycleObserver (`l`, `b`, `r`) and ViewModelProvider.Factory
// (`a`, `b`, `c`) under the names the code overrides and calls.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** `getLifecycle()`. */
fun LifecycleOwner.i(): Lifecycle = lifecycle

/** `removeObserver`. */
fun Lifecycle.f(observer: LifecycleObserver) = removeObserver(observer)

/** `currentState`. */
val Lifecycle.c: Lifecycle.State get() = currentState

/** LifecycleEventObserver, its `onStateChanged` as `h`. */
interface z_2 : LifecycleEventObserver {
    fun h(source: LifecycleOwner, event: Lifecycle.Event)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = h(source, event)
}

/** DefaultLifecycleObserver, its `onStart`, `onResume` and `onStop` as `l`, `b` and `r`. */
interface j : DefaultLifecycleObserver {
    fun l(owner: LifecycleOwner) = onStart(owner)

    fun b(owner: LifecycleOwner) = onResume(owner)

    fun r(owner: LifecycleOwner) = onStop(owner)
}

/** ViewModelProvider.Factory, its three `create` forms as `a`, `b` and `c`. */
interface h1_2 : ViewModelProvider.Factory {
    fun a(c: Class<*>): f1_2

    fun b(c: Class<*>, extras: CreationExtras): f1_2

    fun c(modelClass: KClass<*>, extras: CreationExtras): f1_2

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = a(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = b(modelClass, extras) as T

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = c(modelClass, extras) as T
}
