package app.offers

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

// Sets the selected semantics flag on the receiver.
class SemanticsToggle(
    val isSelected: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Accessibility services read this flag to announce the item as selected or not.
        receiver.selected = isSelected
    }
}
