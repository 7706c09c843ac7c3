// Adapter: the invented name scrolling.Scrolls.scroll of foundation's `verticalScroll(state, enabled)` (names.md).
package scrolling

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

object Scrolls {
    @JvmStatic
    fun scroll(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)
}
