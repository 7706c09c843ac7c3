// Adapter: the code's name s0.l2_2 for material3's MaterialThemeKt; `a` is `MaterialTheme(colorScheme, shapes, typography, content)`.
package s0

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object l2_2 {
    @JvmStatic
    fun a(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, content: Any, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = { MaterialTheme(colorScheme, shapes, typography, content as @Composable () -> Unit) }
        // Ignores changed and always passes 1, whereas the compiled MaterialTheme uses the
        // caller's changed bits.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
