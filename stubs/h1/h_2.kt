// Adapter: R8's name h1.h_2 for androidx.compose.ui.Alignment.Horizontal.
package h1

typealias h_2 = androidx.compose.ui.Alignment.Horizontal
