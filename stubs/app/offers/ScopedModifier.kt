// Adapter: RowScope's `scopedModifier`, its `weight(1f)`, for the callers in app.offers.
package app.offers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** The modifier taking the row's remaining width. */
fun RowScope.scopedModifier(modifier: Modifier): Modifier = modifier.weight(1f)
