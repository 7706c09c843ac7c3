// Adapter: the code's static bucket g8.b_2; `l()` is the trailing chevron, `Icons.Filled.ExpandMore`.
package g8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** The text-input session's start for a request (BackgroundTaskCoroutine kind 0, unidentified): the request itself. */
    @JvmStatic
    fun D(request: q2.g_2): Any? = request

    @JvmStatic
    fun l(): ImageVector = Icons.Filled.ExpandMore
}
