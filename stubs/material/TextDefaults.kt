// Adapter: the invented holder material.TextDefaults of material3's Text (names.md), with the arguments its callers name.
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

object TextDefaults {
    @Composable
    fun Text(text: String?, modifier: Modifier = Modifier, fontWeight: FontWeight? = null, style: TextStyle = LocalTextStyle.current) =
        androidx.compose.material3.Text(text.orEmpty(), modifier, fontWeight = fontWeight, style = style)
}
