// Adapter: the code's name for androidx.compose.ui.graphics.Canvas.
package o1

typealias n_2 = androidx.compose.ui.graphics.Canvas
