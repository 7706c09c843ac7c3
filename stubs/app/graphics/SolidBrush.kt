// Adapter: the invented name app.graphics.SolidBrush for androidx.compose.ui.graphics.SolidColor. Kotlin, as
// SolidColor takes an inline Color that Java cannot pass.
package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** `SolidColor(Color(color))`, from a packed colour long; the real brush is [brush]. */
class SolidBrush(color: Long) {
    val brush: SolidColor = SolidColor(Color(color.toULong()))
}
