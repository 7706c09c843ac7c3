// Adapter: R8's name androidx.compose.foundation.a_2 for foundation's BackgroundKt and ClickableKt
// (pending/.../androidx/compose/foundation/a_2.java is a decompiled copy of the same members).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object a_2 {
    /** `modifier.background(color, shape)`, the color a packed long. */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** `modifier.clickable(onClickLabel, role, onClick = onClick)`; mask bit 1 = no label, bit 2 = no role. */
    @JvmStatic
    fun e(modifier: Modifier, label: String?, role: Role?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            onClickLabel = if (mask and 2 != 0) null else label,
            role = if (mask and 4 != 0) null else role,
            onClick = onClick,
        )
}
