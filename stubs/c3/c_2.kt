// Adapter: the code's name for androidx.compose.ui.unit.Density.
package c3

typealias c_2 = androidx.compose.ui.unit.Density
