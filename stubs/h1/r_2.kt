// Adapter: R8's name for androidx.compose.ui.Modifier.
package h1

typealias r_2 = androidx.compose.ui.Modifier
