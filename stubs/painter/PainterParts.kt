// Adapters: the members the painter code reads under their internal names: a DrawScope's CanvasDrawScope (the scope
// itself draws) and an ImageBitmap's Android bitmap.
package painter

import androidx.compose.ui.graphics.asAndroidBitmap

internal val androidx.compose.ui.graphics.drawscope.DrawScope.canvasDrawScope: androidx.compose.ui.graphics.drawscope.DrawScope
    get() = this

internal val androidx.compose.ui.graphics.ImageBitmap.bitmap: android.graphics.Bitmap
    get() = asAndroidBitmap()
