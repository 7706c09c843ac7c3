// Stand-ins and adapters for the o0 lambdas (ActionInvoker, DensityPositionLambda, DialogContentLambda,
// BackgroundTaskCoroutine; foundation's text selection and magnifier, material3's dialog, ripple, snackbar and
// FAB internals, reached by no job): the selection manager `u0_2` and composables `w0_2`, and the members those
// lambdas call on library types under the code's names, declared here where they look for them.
package o0

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Foundation's selection manager as ActionInvoker drives it: `b()` and `k()` fire its two press events. */
open class u0_2 {
    open fun b() {}

    open fun k() {}
}

/** Foundation's selection composables that DialogContentLambda modes 0 and 1 run. */
object w0_2 {
    /** `SelectionContainer(modifier, content)`. */
    @JvmStatic
    fun b(modifier: Modifier, content: Any?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = { SelectionContainer(modifier, content as @Composable () -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** The other selection composable (unidentified): [content] in [modifier]. */
    @JvmStatic
    fun f(modifier: Modifier, content: Any?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = { Box(modifier) { (content as @Composable () -> Unit)() } }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** `Density.roundToPx(dp)`, the Dp as its Float value. */
fun Density.K(dp: Float): Int = Dp(dp).roundToPx()

