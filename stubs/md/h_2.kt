// Adapter: R8's name for kotlin.coroutines.CoroutineContext (androidx.lifecycle's k0_2).
package md

typealias h_2 = kotlin.coroutines.CoroutineContext
