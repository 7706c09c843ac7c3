// Adapter: the invented name layout.ModalSheetScope of ColumnScope (names.md).
package layout

import androidx.compose.foundation.layout.ColumnScope

typealias ModalSheetScope = ColumnScope
