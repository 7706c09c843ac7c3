// Adapter: the code's name s0.e2_2 for material3's FloatingActionButtonKt; `a` is `FloatingActionButton`, its content
// specialised away (drawn here as the Add icon).
package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object e2_2 {
    /** `FloatingActionButton(onClick, modifier, shape, containerColor)`; a 0 colour keeps the default. */
    @JvmStatic
    fun a(onClick: () -> Any?, modifier: Modifier?, shape: Any?, containerColor: Long, contentColor: Long, elevation: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            FloatingActionButton({ onClick() }, modifier ?: Modifier, containerColor = Color(containerColor.toULong())) {
                Icon(Icons.Filled.Add, "Add coupon")
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
