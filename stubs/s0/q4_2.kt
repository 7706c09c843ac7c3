// Adapter: the code's merged holder s0.q4_2 of ButtonKt, IconButtonKt and CardKt composables. `default` is the mask over the real
// 10 parameters; content is a button label (`@Composable RowScope.() -> Unit`) or a ComposableLambda of one.
package s0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object q4_2 {
    /** `Button(onClick, modifier, content = content)`; the code keeps 9 of its parameters. */
    @JvmStatic
    fun b(
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Any?,
        colors: Any?,
        elevation: Any?,
        border: Any?,
        contentPadding: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Button({ onClick() }, modifier.orDefault(default), enabled = default and 4 != 0 || enabled, content = label(content))
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** `OutlinedButton(onClick, modifier, content = content)`; the code keeps 8 of its parameters. */
    @JvmStatic
    fun i(
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Any?,
        colors: Any?,
        elevation: Any?,
        border: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            OutlinedButton({ onClick() }, modifier.orDefault(default), content = label(content))
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** `TextButton(onClick, modifier, content = content)`; the code keeps 7 of its parameters. */
    @JvmStatic
    fun l(
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Any?,
        colors: Any?,
        elevation: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            TextButton({ onClick() }, modifier.orDefault(default), content = label(content))
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** `TextButton(onClick, content = content)` as Kotlin callers call it. */
    @Composable
    fun l(onClick: () -> Any?, content: Any) = TextButton({ onClick() }, content = label(content))

    /**
     * `IconButton(onClick, modifier, content = content)`; the code keeps 5 of its parameters. The Boolean is false at every
     * call; enabled keeps IconButton's default (true).
     */
    @JvmStatic
    fun g(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            IconButton({ onClick() }, modifier ?: Modifier, content = unchecked<@Composable () -> Unit>(content))
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** `Card(modifier, shape, colors, elevation, border, content)`; `default` is the mask over the 6. */
    @JvmStatic
    fun c(modifier: Modifier?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Any, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            Card(if (default and 1 != 0) Modifier else modifier ?: Modifier, content = unchecked<@Composable ColumnScope.() -> Unit>(content))
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /**
     * The content as a button label. A ComposableLambda answers Kotlin's arity check of a cast as a
     * two-argument function, so the cast is left unchecked.
     */
    private fun label(content: Any): @Composable RowScope.() -> Unit = unchecked(content)

    private fun <T> unchecked(value: Any): T = value as T

    /** Bit 1 of the mask: no modifier given. */
    private fun Modifier?.orDefault(default: Int): Modifier = if (default and 2 != 0) Modifier else this ?: Modifier
}
