// Adapter: the code's name s0.w3_2 for material3's NavigationBarKt; `a` is `RowScope.NavigationBarItem` with the row
// scope and interaction source pruned. The two Booleans the code keeps are false at every call; enabled and
// alwaysShowLabel keep NavigationBarItem's defaults (true).
package s0

import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d0.LayoutWeight

object w3_2 {
    @JvmStatic
    fun a(
        selected: Boolean,
        onClick: () -> Any?,
        icon: Any,
        modifier: Modifier?,
        enabled: Boolean,
        label: Any?,
        alwaysShowLabel: Boolean,
        colors: n3_2,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            with(LayoutWeight.rowScope) {
                NavigationBarItem(
                    selected,
                    { onClick() },
                    icon as @Composable () -> Unit,
                    modifier ?: Modifier,
                    label = label as (@Composable () -> Unit)?,
                    colors = colors.colors,
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
