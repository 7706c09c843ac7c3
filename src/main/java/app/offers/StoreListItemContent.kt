package app.offers

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// index 0 is the mute/unmute button label; any other index is the list header row.
class StoreListItemContent(
    private val items: List<Any?>,
    private val target: Any?,
    private val index: Int
) : (Any?, Composer, Int) -> Unit {

    /**
     * target is a MutableState<String> for index 0 and a click handler otherwise; a mismatch
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
        when (index) {
            0 -> {
                val state = (target as MutableState<String>).value
                // contains uses equals, so the label shows "Unmute" only for an exact match in
                // items.
                val isMuted = items.contains(state)
                val text = if (isMuted) "Unmute this store" else "Mute this store"
                Text(text = text)
            }
            else -> {
                val onAction = target as (Any?) -> Any?
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The heading depends only on whether items is empty.
                    val inner = if (items.isNotEmpty()) "Use before they expire" else "Ready when you are"
                    Text(
                        text = inner,
                        modifier = Modifier.weight(1f),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Keyed on onAction, so onClick stays the same instance across recompositions
                    // until the handler changes.
                    val onClick = remember(onAction) { ButtonAction(onAction, 0) }
                    TextButton(
                        onClick = onClick,
                        content = headerButtonContent
                    )
                }
            }
        }
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The header row's button: runs the list's handler. */
class ButtonAction(private val action: (Any?) -> Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action(null)
    }
}

/** The label of the header row's button. */
val headerButtonContent: @Composable RowScope.() -> Unit = { Text("See all") }
