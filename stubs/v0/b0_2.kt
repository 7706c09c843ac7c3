// Adapter: R8's name for androidx.compose.runtime.State.
package v0

typealias b0_2 = androidx.compose.runtime.State<Any?>
