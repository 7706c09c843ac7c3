// Adapter: R8's name for androidx.compose.runtime.MutableState.
package v0

typealias u0_2<T> = androidx.compose.runtime.MutableState<T>
