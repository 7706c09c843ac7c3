package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

    private var layerPaint: Paint? = null

    private var alpha: Float = 1.0f

    private var colorFilter: ColorFilter? = null

    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Render the painter to the current [DrawScope]'s drawing surface.
     *
     * @param size The size, in pixels, of the area the painter is drawn into.
     */
    fun draw(drawScope: DrawScope, size: Size, alpha: Float, colorFilter: ColorFilter?) {
        val canvasScope = drawScope.canvasDrawScope
        // The cached values mean setAlpha and setColorFilter are only called when the value
        // differs from the previous draw, not on every frame.
        if (this.alpha != alpha) {
            setAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            setColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
        }

        // Shrink the drawing area to the requested size before drawing, and restore it afterwards.
        val right = canvasScope.size.width - size.width
        val bottom = canvasScope.size.height - size.height
        // The inset comes off the right and bottom edges only, so content stays anchored top-left.
        // For example, a 100x80 canvas drawn at 60x50 gives right 40 and bottom 30.
        canvasScope.drawContext.transform.inset(0f, 0f, right, bottom)
        try {
            // Zero alpha or an empty size skips onDraw, but the inset is still restored.
            if (alpha > 0f && size.width > 0f && size.height > 0f) onDraw(drawScope)
        } finally {
            // Running in finally means the inset is undone even when onDraw throws. The negated
            // values exactly reverse the earlier inset.
            canvasScope.drawContext.transform.inset(-0f, -0f, -right, -bottom)
        }
    }

    /**
     * onDraw is called when the [Painter] should render its content to the [DrawScope] when
     * invoking [draw].
     */
    abstract fun onDraw(drawScope: DrawScope)

    /**
     * Notifies the [Painter] when the alpha value changes when it is invoked with [Painter.draw].
     */
    abstract fun setAlpha(alpha: Float)

    /**
     * Notifies the [Painter] when the [ColorFilter] changes when it is invoked with
     * [Painter.draw].
     */
    abstract fun setColorFilter(colorFilter: ColorFilter?)

    /**
     * Size of the painter content.
     */
    abstract val intrinsicSize: Size
}
