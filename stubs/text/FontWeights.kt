// Adapter: the invented holder text.FontWeights; `emphasized` is a FontWeight (no real member, names.md), taken as SemiBold.
package text

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    val emphasized = FontWeight.SemiBold
}
