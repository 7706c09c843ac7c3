// Adapter: the invented name layout.ButtonScope of RowScope (names.md); its `scopedModifier` is in app/offers/ScopedModifier.kt.
package layout

import androidx.compose.foundation.layout.RowScope

typealias ButtonScope = RowScope
