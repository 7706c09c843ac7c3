// Adapter: the invented holder material.TextStyleKey; `local.current.detail` is a Typography style (no real API,
// names.md), taken as material3's bodySmall.
package material

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

object TextStyleKey {
    val local = Local

    /** The styles of the current theme. */
    object Local {
        val current: Styles @Composable get() = Styles(MaterialTheme.typography.bodySmall)
    }

    class Styles(val detail: TextStyle)
}
