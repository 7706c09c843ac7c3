// Adapter: the code's name d0.g_2 for Arrangement's SpacedAligned; `g_2(n)` = `Arrangement.spacedBy(n.dp)`.
package d0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

fun g_2(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** `Arrangement.spacedBy(space.dp)`, for callers that give a Float. */
fun g_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
