// Adapters: compose ui-geometry's Size and ui-unit's IntSize.toSize(), as the painter code names them.
package geometry

typealias Size = androidx.compose.ui.geometry.Size

fun androidx.compose.ui.unit.IntSize.toSize(): Size = androidx.compose.ui.geometry.Size(width.toFloat(), height.toFloat())
