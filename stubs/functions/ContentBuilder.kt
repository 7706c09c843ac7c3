// Adapter: the invented name functions.ContentBuilder of a composable content lambda with a receiver (a layout
// scope, or none), as classes like ReviewComposables implement it.
package functions

import androidx.compose.runtime.Composable

/** Content drawn in [receiver]'s layout scope (ColumnScope, RowScope...). */
interface ContentBuilder {
    @Composable
    operator fun invoke(receiver: Any?)
}
