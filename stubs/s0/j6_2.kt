// Adapter: the code's name s0.j6_2 for androidx.compose.material3.TextKt.
package s0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object j6_2 {
    /**
     * `Text(text, …)` with the 13 of its 17 parameters the code keeps (fontStyle, textDecoration, textAlign and
     * onTextLayout pruned); `default` is the mask over the 17. Colors are packed longs, sizes packed sp (their low 32 bits the value). The callers give
     * the text and at most the modifier, color, font size, font weight and line height; the rest keep Text's defaults.
     */
    @JvmStatic
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontFamily: Any?,
        letterSpacing: Long,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Text(
                text,
                modifier = if (default and 2 != 0) Modifier else modifier ?: Modifier,
                color = if (default and 4 != 0) Color.Unspecified else Color(color.toULong()),
                fontSize = if (default and 8 != 0) TextUnit.Unspecified else Float.fromBits(fontSize.toInt()).sp,
                fontWeight = if (default and 32 != 0) null else fontWeight,
                lineHeight = if (default and 1024 != 0) TextUnit.Unspecified else Float.fromBits(lineHeight.toInt()).sp,
                style = if (default and 65536 != 0) LocalTextStyle.current else style ?: LocalTextStyle.current,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
