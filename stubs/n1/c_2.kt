// Adapter: the code's name for androidx.compose.ui.geometry.Rect.
package n1

typealias c_2 = androidx.compose.ui.geometry.Rect
