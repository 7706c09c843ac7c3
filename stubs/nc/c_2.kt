// Adapter: the code's static bucket nc.c_2, which is also the type of androidx.core's WindowInsetsControllerCompat.Impl
// (ApplySystemBarsAction): its status and navigation bar appearance setters, `B` and `A`.
package nc

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector

open class c_2 {
    /** Light status bar appearance (dark icons). */
    open fun B(light: Boolean) {}

    /** Light navigation bar appearance. */
    open fun A(light: Boolean) {}

    companion object {
        /** `Image(bitmap, contentDescription, modifier)`. */
        @JvmStatic
        fun c(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) {
            val body: @Composable () -> Unit = { Image(bitmap, contentDescription, modifier) }
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit)(composer, 1)
        }

        /** `Icons.Filled.Language`, the website icon (the exact icon is not known). */
        @JvmStatic
        fun q(): ImageVector = Icons.Filled.Language

        /** `JvmClassMappingKt.getJavaClass(kclass)`. */
        @JvmStatic
        fun o(kclass: kotlin.reflect.KClass<*>): Class<*> = kclass.java
    }
}
