// Adapter: the code's holder of material3's internal `getString(Strings)` (DialogContentLambda): the string resource
// [id] in the composition's resources.
package t0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

object n_2 {
    @JvmStatic
    fun b(id: Int, composer: Composer): String {
        var text = ""
        val body: @Composable () -> Unit = { text = stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
        return text
    }
}
