// Adapter: compose ui-graphics' DrawScope, as the painter code names it.
package node

typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
