// Adapter: the invented holder ui.AlignmentValues; `horizontal` is an Alignment.Horizontal (no 1:1 API, names.md),
// taken as Start.
package ui

import androidx.compose.ui.Alignment

object AlignmentValues {
    val horizontal: Alignment.Horizontal = Alignment.Start
}
