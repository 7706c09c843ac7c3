package app.offers

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

/** Content drawn inside a BoxWithConstraints, sized from the box's constraints. */
interface ContentBuilder {
    @Composable
    operator fun invoke(BoxWithConstraints: BoxWithConstraintsScope)
}
