// Adapter: the invented holder layout.AlignmentKeys; `vertical` is a vertical Arrangement (no 1:1 API, names.md),
// taken as a small spacing between lines.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object AlignmentKeys {
    val vertical: Arrangement.Vertical = Arrangement.spacedBy(4.dp)
}
