// Adapter: foundation's background and clickable modifiers in a form Java calls, for its copied members
// (androidx/compose/foundation/a_2.java): their elements' constructors and the public functions' names are not
// callable from Java (a Color or a Role in the signature).
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object FoundationModifiers {
    /** A background of [brush], or else of the packed [color], in [shape] (BackgroundElement). */
    @JvmStatic
    fun background(color: Long, brush: Brush?, shape: Shape): Modifier =
        if (brush != null) Modifier.background(brush, shape) else Modifier.background(Color(color.toULong()), shape)

    /** A click target (ClickableElement, or the library's composed one for an indication that is no node factory). */
    @JvmStatic
    @JvmName("clickable")
    fun clickable(
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit,
    ): Modifier = Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)

    /** A click target with the indication the composition provides (LocalIndication). */
    @JvmStatic
    @JvmName("clickable")
    fun clickable(enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit): Modifier =
        Modifier.clickable(enabled, onClickLabel, role, onClick)
}
