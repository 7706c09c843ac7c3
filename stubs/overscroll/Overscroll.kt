// Adapter: the invented name overscroll.OverscrollKt.rememberOverscrollEffect of foundation's
// `clipScrollableContainer`, the clip a scrolling container (a_2.h) puts before its element.
package overscroll

import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier

fun rememberOverscrollEffect(modifier: Modifier, orientation: Orientation): Modifier =
    modifier.clipScrollableContainer(orientation)
