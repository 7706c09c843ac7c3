/*
 * Fills a text button's row with one of two labels chosen by variant. Only 0 gives the
 * icon-plus-text label. Every other value, negative included, falls to the plain text.
 */
package app.offers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Text-button contents, picked by variant.
internal class TextButtonLabel(@JvmField val variant: Int) {

    @Composable
    operator fun invoke(scope: RowScope) {
        when (variant) {
            0 -> {
                // "Connections & privacy" line with a leading icon
                Icon(
                    imageVector = pa.b_2.s(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                // The leading space separates the text from the 16dp icon, since nothing else sits
                // between them.
                Text(text = " Connections & privacy")
            }
            else -> Text(text = "Open original email")
        }
    }
}
