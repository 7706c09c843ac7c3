// Adapters: R8's names for compose runtime's MutableState, its boolean form, and a State read.
package state

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias FlagValue = androidx.compose.runtime.MutableState<Boolean>
typealias ObservedValue = androidx.compose.runtime.State<Any?>
