// Adapters: compose ui-graphics' ColorFilter, FilterQuality and ImageBitmap, as the painter code names them.
package graphics

typealias ColorFilter = androidx.compose.ui.graphics.ColorFilter
typealias FilterQuality = androidx.compose.ui.graphics.FilterQuality
typealias ImageBitmap = androidx.compose.ui.graphics.ImageBitmap
