// Adapters: compose ui-unit's LayoutDirection, IntOffset and IntSize.
package unit

typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
typealias IntOffset = androidx.compose.ui.unit.IntOffset
typealias IntSize = androidx.compose.ui.unit.IntSize

/** `IntSize(width, height)`. */
fun IntSize(width: Int, height: Int): IntSize = androidx.compose.ui.unit.IntSize(width, height)
