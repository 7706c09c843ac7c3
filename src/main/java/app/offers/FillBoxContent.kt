/*
 * Hosts a column body chosen by kind when invoked: kind 0 inside AppearanceTheme, kind 1 inside
 * StoreIcon, and any other kind in a plain full-size Column.
 */
package app.offers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class FillBoxContent(
    private val content: @Composable ColumnScope.() -> Unit,
    private val kind: Int,
) {
    /**
     * Defaults kind to 2, so the body fills the available size.
     */
    constructor(content: @Composable ColumnScope.() -> Unit) : this(content, 2)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> AppearanceTheme { Column { content() } }
            1 -> StoreIcon { Column { content() } }
            else -> Column(Modifier.fillMaxSize()) { content() }
        }
    }
}
