// Adapter: R8's name for androidx.compose.runtime.CompositionLocalMap.
package v0

typealias g1_2 = androidx.compose.runtime.CompositionLocalMap
