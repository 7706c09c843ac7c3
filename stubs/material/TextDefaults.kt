// Adapter: the invented holder material.TextDefaults of material3's Text (names.md): for Java callers with the code's 13 kept
// parameters and the mask (app.material.TextDefaults.text), for Kotlin callers with the arguments they name.
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

object TextDefaults {
    /** `Text(text, …)` with the code's 13 kept parameters and the mask over the 17. */
    @JvmStatic
    fun Text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, mask: Int,
    ) = app.material.TextDefaults.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, mask)

    @Composable
    fun Text(text: String?, modifier: Modifier = Modifier, fontWeight: FontWeight? = null, style: TextStyle = LocalTextStyle.current) =
        androidx.compose.material3.Text(text.orEmpty(), modifier, fontWeight = fontWeight, style = style)
}
