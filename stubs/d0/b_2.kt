// Adapter: R8's name d0.b_2 for androidx.compose.foundation.layout.Arrangement.Horizontal.
package d0

typealias b_2 = androidx.compose.foundation.layout.Arrangement.Horizontal
