// Stand-in: the code's merged lambda class fe.t_2 of the app's own lambdas; class id 3 is an Icon content lambda,
// `Icon(icon, null)`, the only one the code makes.
package fe

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

class t_2(private val icon: ImageVector, @Suppress("UNUSED_PARAMETER") classId: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Icon(icon, null) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
