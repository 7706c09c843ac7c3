// Adapter: compose ui-graphics' Paint.
package paint

typealias Paint = androidx.compose.ui.graphics.Paint
