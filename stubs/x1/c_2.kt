// Adapter: the code's static bucket x1.c_2, members from several libraries.
package x1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** The `_storefront` cache of `Icons.Filled.Storefront`, built by StorefrontIcon. */
    @JvmField
    var e: ImageVector? = null

    /** `Icons.Filled.Add`. */
    fun j(): ImageVector = Icons.Filled.Add

    /** `Icons.Filled.OpenInNew`. */
    fun m(): ImageVector = Icons.Filled.OpenInNew

    /** `value.sp`, packed as TextUnit packs it: the sp type bit over the float's bits. */
    @JvmStatic
    fun p(value: Int): Long = 0x1_0000_0000L or (value.toFloat().toRawBits().toLong() and 0xFFFF_FFFFL)
}
