// Adapter: the code's static bucket v8.a_2, members from several libraries.
package v8

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Directions
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** `Icons.Filled.Favorite`. */
    fun t(): ImageVector = Icons.Filled.Favorite

    /** `Icons.AutoMirrored.Filled.KeyboardArrowRight`. */
    @JvmStatic
    fun p(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

    /** `Icons.Filled.Directions`. */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.Directions

    /** Places' `isInitialized()`: the replacement client (places.search.Places) needs no setup, so it always is. */
    @JvmStatic
    fun v(): Boolean = true

    /** Places' setup from a context: the replacement client has none. */
    @JvmStatic
    fun H(context: Context) {}

    /** Places' `createClient` with the SDK's component: the replacement client. */
    @JvmStatic
    fun I(context: Context, component: Any?): Any = places.search.Places.createClient(context)
}
