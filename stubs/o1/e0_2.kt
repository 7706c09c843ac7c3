// Adapter: the code's name for androidx.compose.ui.graphics.GraphicsLayerScope; `f`/`g` set scaleX/Y, `m`/`u`
// translationX/Y.
package o1

import androidx.compose.ui.graphics.GraphicsLayerScope

typealias e0_2 = GraphicsLayerScope

fun GraphicsLayerScope.f(value: Float) { scaleX = value }

fun GraphicsLayerScope.g(value: Float) { scaleY = value }

fun GraphicsLayerScope.m(value: Float) { translationX = value }

fun GraphicsLayerScope.u(value: Float) { translationY = value }
