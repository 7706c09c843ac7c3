// Adapter: the code's static bucket o6.f_2; `c` is material-icons' `_schedule` cache of `Icons.Filled.Schedule`, `b` `_lightMode`'s, `D` is
// `rememberScrollState()`, `E` is `horizontalScroll`.
package o6

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.ScrollState

object f_2 {
    @JvmField
    var c: ImageVector? = null

    /** material-icons' `_lightMode` cache of `Icons.Filled.LightMode`, which ThemeModeIcon fills. */
    @JvmField
    var b: ImageVector? = null

    /** `rememberScrollState()`. */
    @JvmStatic
    fun D(composer: Composer): ScrollState {
        lateinit var state: ScrollState
        val body: @Composable () -> Unit = { state = rememberScrollState() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
        return state
    }

    /** `modifier.horizontalScroll(state, reverseScrolling = reverse)`. */
    @JvmStatic
    fun E(modifier: Modifier, state: ScrollState, reverse: Boolean): Modifier = modifier.horizontalScroll(state, reverseScrolling = reverse)
}
