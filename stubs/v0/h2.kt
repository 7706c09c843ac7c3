// Adapter: the code's name for androidx.compose.runtime.State.
package v0

typealias h2 = androidx.compose.runtime.State<Any?>
