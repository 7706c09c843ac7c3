// Adapter: R8's static bucket v8.a_2, members from several libraries.
package v8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Directions
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** `Icons.Filled.Favorite`. */
    fun t(): ImageVector = Icons.Filled.Favorite

    /** `ComparisonsKt.compareValues`: nulls first, then natural order. */
    @JvmStatic
    fun i(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)

    /** `Icons.AutoMirrored.Filled.KeyboardArrowRight`. */
    @JvmStatic
    fun p(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

    /** `Icons.Filled.Directions`. */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.Directions
}
