/*
 * Draws one padded row for the offers-to-review notice. The row holds a leading icon, a column of
 * two texts with the count and a hint, and an 18dp trailing icon. offerCount is only interpolated
 * into the first line.
 */
package app.offers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FactCheck
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class SkinOffersPanel(@JvmField val offerCount: Int) {

    @Composable
    operator fun invoke(panel: ColumnScope) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both icons have a null contentDescription, so accessibility services skip them and
            // the two texts carry the meaning.
            Icon(
                imageVector = Icons.Filled.FactCheck,
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp),
            )
            // With weight(1f), the text column takes all the width left after both icons, which
            // pushes the trailing icon to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "$offerCount offers need review",
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = "Check codes, dates and terms.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Icon(
                imageVector = v8.a_2.p(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
        }
    }
}
