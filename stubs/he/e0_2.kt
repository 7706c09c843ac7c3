// Adapter: the code's name he.e0_2 for kotlinx.coroutines.CoroutineScope.
package he

typealias e0_2 = kotlinx.coroutines.CoroutineScope
