package app.offers

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Content drawn inside a BoxWithConstraints, sized from the box's constraints, or in a column (OfferDetailPanel);
 * an implementation draws in one of the two.
 */
interface ContentBuilder {
    @Composable
    operator fun invoke(BoxWithConstraints: BoxWithConstraintsScope) {}

    /** Content drawn in [scope]; [composer] and [flags] are the caller's. */
    @Composable
    fun invoke(scope: ColumnScope, composer: Composer?, flags: Int) {}
}
