// Adapter: R8's name for kotlinx.coroutines' CoroutineScope.
package he

typealias e0_2 = kotlinx.coroutines.CoroutineScope
