// Adapter: R8's name for kotlinx.coroutines' CoroutineStart.
package he

typealias f0_2 = kotlinx.coroutines.CoroutineStart
