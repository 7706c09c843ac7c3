// Adapter: the code's name d1.l_2 for androidx.compose.runtime.internal.ComposableLambdaKt.
package d1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

object l_2 {
    /** `rememberComposableLambda(key, tracked = true, block)`. */
    @JvmStatic
    fun d(key: Int, block: Any, composer: Composer): ComposableLambda {
        lateinit var lambda: ComposableLambda
        val body: @Composable () -> Unit = { lambda = rememberComposableLambda(key, true, block) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
        return lambda
    }
}
